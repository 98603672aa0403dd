/*
 * Runs riddle 19 with the same flow as the other riddle screens: the riddle and hint come from
 * string resources, and the trimmed answer is compared to four accepted words ignoring case. On a
 * match, LevelRidl in the "SaveRidl" preferences goes up to 20 unless it is already higher, and
 * the end dialog's continue button opens Riddle20. On a miss, the Util-built wrong dialog appears.
 * Menu and back lead to RiddlesLevels, Next opens Riddle20 only after the stored level passes 19,
 * and the hint tap hands the hint dialog to Util.DisplayRewardedAd.
 */
package com.mirilor.erudicion.riddles;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle19 extends AppCompatActivity {

    /**
     * One Russian word in two forms and two English words; a typed answer must equal one of them
     * after trimming, ignoring case, so " Sleep " passes.
     */
    private final String otvet="сон";
    private final String otvet1="сны";
    private final String otvet2="sleep";
    private final String otvet3="dreams";

    private String text;
    private EditText editText;
    Util util = new Util();
    private TextView textView;
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private Button btnHint, enterAnswer;
	private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        // Util.initialize receives the hint button while it is disabled; this class never enables
        // it.
        util.initialize(this, btnHint);
        SharedPreferences save;
        save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // A snapshot taken when the screen is created; the default 1 covers a fresh install, and
        // the answer handler uses this value rather than rereading it.
        final int level = save.getInt("LevelRidl", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, only the close view or continue button can dismiss the end
        // dialog.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level_display = findViewById(R.id.level);
        level_display.setText(R.string.Level_19);

        TextView tasks_view = findViewById(R.id.tasks_view);
        tasks_view.setText(R.string.riddle_nineteen);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        textView =  dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinued =  dialogEnd.findViewById(R.id.btn_continue);
        btnContinued.setText(R.string.text_continue);

        //// Кнопка ввода ответа! //////////////////////////////////////////////////////////////////
        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Errors thrown inside this handler are swallowed, so a failed check changes
                // nothing on screen.
                try {
                    text = editText.getText().toString();
                    // No other cleanup: punctuation or inner extra spaces make the input differ
                    // from every accepted word.
                    text = text.trim();

                    if (
                           !otvet.equalsIgnoreCase(text) &&
                           !otvet1.equalsIgnoreCase(text) &&
						   !otvet2.equalsIgnoreCase(text) &&
                           !otvet3.equalsIgnoreCase(text)
                    ) {

                        // Selecting the entry lets the next attempt overwrite the wrong text
                        // directly.
                        editText.selectAll();

                        dialogWrong.show();
                        Button btnContinue1 = dialogWrong.findViewById(R.id.btn_continue);
                        // Rewired on each wrong answer, replacing the earlier listener; the tap
                        // only dismisses the dialog.
                        btnContinue1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialogWrong.dismiss();

                            }
                        });
                    } else {

                        // The level is written only if it is 19 or less, so a player at 19 moves
                        // to 20 while one already at 24 keeps 24.
                        if (level <= 19) {

                            SharedPreferences.Editor ed;
                            ed = save.edit();
                            ed.putInt("LevelRidl", 20);
                            // Synchronous write, so the level is on disk before the end dialog
                            // shows and before the Next button checks it.
                            ed.commit();

                        }

                        dialogEnd.show();
                        // Continue is wired only after a correct answer, the only path that shows
                        // this dialog.
                        btnContinued.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle19.this, Riddle20.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed after finish(), which does not destroy
                                // the activity immediately.
                                dialogEnd.dismiss();
                            }
                        });

                    }
                } catch (Exception ignored) { }

            }

        });

        //// Находим кнопки!  ////////////////////////////////////////////////////////////////////////

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Menu starts the level list and finishes this riddle, so it does not remain
                // underneath.
                Intent intent = new Intent(Riddle19.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The stored level is read on each tap, so a correct answer here counts at once.
                // Next opens Riddle20 once the riddle is solved, on this screen or before it was
                // created; the end dialog's continue button also leads on.
                if (save.getInt("LevelRidl", 1) > 19) {
                    Intent intent = new Intent(Riddle19.this, Riddle20.class);
                    startActivity(intent);
                    finish();
                }
            }

        });

        //// Закрыть диалог!   ///////////////////////////////////////////////////////////////////////
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismissing only closes the dialog; the player stays here, and Next works
                    // because the level was saved.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView dialog_hint = dialogHint.findViewById(R.id.textView_hint);
        dialog_hint.setText(R.string.riddle_nineteen_hint);

        final TextView textViewClose =  dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Util.DisplayRewardedAd is given the hint dialog, and the close listener is set
				// after the call on each tap.
				util.DisplayRewardedAd(Riddle19.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            // Back is redirected to the level list and this screen is finished; any exception is
            // ignored.
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }

}
