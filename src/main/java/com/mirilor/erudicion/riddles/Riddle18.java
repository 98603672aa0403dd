/*
 * Runs riddle 18: shows the riddle and its hint from string resources in the shared task layout
 * and checks the typed answer against a fixed set of accepted strings. Progress lives in the
 * "SaveRidl" preferences under "LevelRidl". A correct answer raises that level to 19 unless it is
 * already higher, then shows an end dialog whose continue button opens Riddle19. A wrong answer
 * shows the dialog built by Util.wrongDialog. Menu and back return to RiddlesLevels, Next opens
 * Riddle19 only once the level passes 18, and the hint button passes the hint dialog to
 * Util.DisplayRewardedAd.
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

public class Riddle18 extends AppCompatActivity {

    /**
     * Accepted answers in Russian and English. After trimming, the input passes if it equals any
     * of the seven ignoring case, so "  Спишь? " becomes "Спишь?" and matches otvet2.
     */
    private final String otvet="ты спишь?";
    private final String otvet1="ты спишь";
    private final String otvet2="спишь?";
    private final String otvet3="спишь";
    private final String otvet4="sleeping?";
    private final String otvet5="sleeping";
    private final String otvet6="do you sleep";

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
        // The hint button starts disabled and is handed to Util.initialize with this activity;
        // nothing else in this class enables it.
        util.initialize(this, btnHint);
        SharedPreferences save;
        save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // The level is read once here, with 1 as the default when nothing is saved yet, and the
        // answer handler compares against this snapshot.
        int level = save.getInt("LevelRidl", 1);
        // FLAG_FULLSCREEN hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The wrong-answer dialog comes ready-made from Util; its continue button is wired below
        // on each wrong answer.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside taps leave the end dialog open; only its
        // close view or continue button dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level_display = findViewById(R.id.level);
        level_display.setText(R.string.Level_18);

        TextView tasks_view = findViewById(R.id.tasks_view);
        tasks_view.setText(R.string.riddle_eighteen);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        textView =  dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinued =  dialogEnd.findViewById(R.id.btn_continue);
        btnContinued.setText(R.string.text_continue);

        //// Кнопка ввода ответа! //////////////////////////////////////////////////////////////////
        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any exception while checking the answer or showing a dialog is caught and
                // dropped, leaving the screen unchanged with no message.
                try {
                    text = editText.getText().toString();
                    // Only surrounding whitespace is removed; inner spaces and the question mark
                    // must match one of the strings exactly, apart from case.
                    text = text.trim();

                    if (
                            !otvet.equalsIgnoreCase(text) &&
                                    !otvet1.equalsIgnoreCase(text) &&
                                    !otvet2.equalsIgnoreCase(text) &&
                                    !otvet3.equalsIgnoreCase(text) &&
                                    !otvet4.equalsIgnoreCase(text) &&
                                    !otvet5.equalsIgnoreCase(text) &&
                                    !otvet6.equalsIgnoreCase(text)
                    ) {

                        editText.selectAll();

                        dialogWrong.show();
                        Button btnContinue1 = dialogWrong.findViewById(R.id.btn_continue);
                        // Setting the listener on each wrong answer replaces the previous one, so
                        // a tap just closes the dialog.
                        btnContinue1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialogWrong.dismiss();

                            }
                        });
                    } else {

                        // Progress only moves forward: with 18 or less stored, LevelRidl becomes
                        // 19; with 25 stored, nothing is written, so replaying this riddle never
                        // lowers it.
                        if (level <= 18) {

                            SharedPreferences.Editor ed;
                            ed = save.edit();
                            ed.putInt("LevelRidl", 19);
                            // commit() writes synchronously, so the new level is stored before the
                            // end dialog appears and before Next reads it.
                            ed.commit();

                        }

                        dialogEnd.show();
                        btnContinued.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle18.this, Riddle19.class);
                                startActivity(intent);
                                // finish() only schedules destruction, so the dialog can still be
                                // dismissed after it.
                                finish();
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
                Intent intent = new Intent(Riddle18.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // LevelRidl is read again here, so a correct answer on this screen also lets
                // Next open Riddle19.
                if (save.getInt("LevelRidl", 1) > 18) {
                    Intent intent = new Intent(Riddle18.this, Riddle19.class);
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
                    // Closing the end dialog keeps the player on this riddle; the level is already
                    // saved, so Next now opens Riddle19.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView dialog_hint = dialogHint.findViewById(R.id.textView_hint);
        dialog_hint.setText(R.string.riddle_eighteen_hint);

        final TextView textViewClose =  dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The close listener is attached after Util.DisplayRewardedAd receives the hint
				// dialog, and again on every tap.
				util.DisplayRewardedAd(Riddle18.this, dialogHint);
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
            // Back goes to the level list instead of the previous screen and finishes this
            // activity; a failure here is ignored.
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }

}
