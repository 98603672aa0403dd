/*
 * Runs riddle 2: the screen shows the riddle and hint from string resources, normalizes the typed
 * answer and accepts any of six strings, both digits and words, ignoring case. A correct answer
 * moves LevelRidl in the "SaveRidl" preferences up to 3 unless it is already higher, and the end
 * dialog's continue button opens Riddle3. A wrong answer shows Util's wrong dialog. Menu and back
 * return to RiddlesLevels, Next opens Riddle3 once the stored level is above 2, and the hint
 * button passes the hint dialog to Util.DisplayRewardedAd.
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

public class Riddle2 extends AppCompatActivity {

    /**
     * Accepted answers are compared after inner spaces and punctuation are stripped, which is why
     * the multi-word forms are written without spaces.
     */
    private final String otvet="28";
    private final String otvet1="12";
    private final String otvet2="все";
    private final String otvet3="всемесяцы";
	private final String otvet4="all";
	private final String otvet5="allmonths";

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
        // The hint button is disabled before Util.initialize receives it; this class does not
        // enable it.
        util.initialize(this, btnHint);
        SharedPreferences save;
        save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once at creation with default 1; the answer handler uses this captured value.
        final int level = save.getInt("LevelRidl", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Util builds the wrong-answer dialog; its continue button is wired each time it is shown
        // below.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and outside taps do not close the end dialog.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level_display = findViewById(R.id.level);
        level_display.setText(R.string.Level_2);

        TextView tasks_view = findViewById(R.id.tasks_view);
        tasks_view.setText(R.string.riddle_two);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        textView =  dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinued =  dialogEnd.findViewById(R.id.btn_continue);
        btnContinued.setText(R.string.text_continue);

        //// Кнопка ввода ответа! //////////////////////////////////////////////////////////////////
        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Every exception in the check is caught and ignored, leaving the screen
                // unchanged.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Everything except Latin letters, the Russian letters in the А-я range and
                    // digits is removed. "Все месяцы!" becomes "Всемесяцы" and matches otvet3
                    // ignoring case, and " 28 " becomes "28". Input made only of punctuation
                    // becomes empty and matches none.
                    text = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");

                    if (
                            !otvet.equalsIgnoreCase(text) &&
                                    !otvet1.equalsIgnoreCase(text) &&
                                    !otvet2.equalsIgnoreCase(text) &&
                                    !otvet3.equalsIgnoreCase(text) &&
							!otvet4.equalsIgnoreCase(text) &&
									!otvet5.equalsIgnoreCase(text)
                    ) {

                        // The wrong entry is selected so the next attempt replaces it.
                        editText.selectAll();

                        dialogWrong.show();
                        Button btnContinue1 = dialogWrong.findViewById(R.id.btn_continue);
                        // Each wrong answer replaces this listener, which only dismisses the
                        // dialog.
                        btnContinue1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialogWrong.dismiss();

                            }
                        });
                    } else {

                        // Progress never goes backward: a stored 1 or 2 becomes 3, while a stored
                        // 10 is left untouched.
                        if (level <= 2) {

                            SharedPreferences.Editor ed;
                            ed = save.edit();
                            ed.putInt("LevelRidl", 3);
                            // commit() blocks until written, so Next sees level 3 as soon as the
                            // dialog is up.
                            ed.commit();

                        }

                        dialogEnd.show();
                        // The continue listener is attached on each correct answer, the only path
                        // that shows the end dialog.
                        btnContinued.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle2.this, Riddle3.class);
                                startActivity(intent);
                                // finish() defers destruction, so dismissing the dialog afterwards
                                // still reaches a live window.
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
                // Menu opens the level list and finishes this riddle so it is not kept behind it.
                Intent intent = new Intent(Riddle2.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // LevelRidl is read on each tap, so the save on a correct answer counts at once.
                // Next opens Riddle3 only when LevelRidl is above 2.
                if (save.getInt("LevelRidl", 1) > 2) {
                    Intent intent = new Intent(Riddle2.this, Riddle3.class);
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
                    // Closing the dialog leaves the player here; the saved level lets Next open
                    // Riddle3.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView dialog_hint = dialogHint.findViewById(R.id.textView_hint);
        dialog_hint.setText(R.string.riddle_two_hint);

        final TextView textViewClose =  dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// The hint dialog goes to Util.DisplayRewardedAd, and its close listener is set
				// after that call on every tap.
				util.DisplayRewardedAd(Riddle2.this, dialogHint);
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
            // Back opens the level list instead of the previous screen and finishes this one;
            // exceptions are dropped.
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }

}
