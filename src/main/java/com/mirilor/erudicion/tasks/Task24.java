/*
 * Runs level 24 of the quiz as a full-screen activity on the shared tasks_universal layout.
 * onCreate builds a wrong-answer dialog through util and its own end and hint dialogs, then
 * attaches handlers to the check, menu, next and hint buttons. A trimmed answer of "2" or "6" sets
 * "LevelTask" in the "SaveTask" preferences to 25 unless it is already higher, and the end dialog
 * offers Task25. Next re-reads that value on each tap; menu and back return to TasksLevel and
 * finish this screen.
 */
package com.mirilor.erudicion.tasks;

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

public class Task24 extends AppCompatActivity {

    //для проверки ответа
    private String text;
    /**
     * Two accepted answers; input is only trimmed, so "02" or "2 " with other text after it
     * doesn't match, and ignoring case has no effect on digits.
     */
    private final String otvet = "2";
    private final String otvet1 = "6";
    private Button enterAnswer;
    private EditText editText;

    //для диалогов
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled first and handed to util.initialize with this activity; this class itself never
        // enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences myPref = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read a single time and captured by the check listener for its write decision.
        final int levelTask = myPref.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Диалог неправильно
        dialogWrong = util.wrongDialog(this);

        //Диалог в конце уровня
        dialogEnd = new Dialog(Task24.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled by back or an outside tap; the close text and continue button handle
        // closing.
        dialogEnd.setCancelable(false);

        //Диалог Подсказка
        dialogHint = new Dialog(Task24.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        //задаём уровень задания
        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_24);

        //сам текст задания
        TextView tvText = findViewById(R.id.tasks_view);
        tvText.setText(R.string.task_twenty_four);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        //диалог Правильно!
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Trimming is the only clean-up here: " 6 " is accepted, "six" is not.
                    if (!otvet.equalsIgnoreCase(text) && !otvet1.equalsIgnoreCase(text)) {
                        // Selecting the text lets the player overwrite it at once.
                        editText.selectAll();
                        dialogWrong.show();
                        final Button buttonContinue = dialogWrong.findViewById(R.id.btn_continue);
                        // Attached anew after each wrong answer, replacing the earlier listener.
                        buttonContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // A stored 24 or less becomes 25; 25 and above is kept, so solving again
                        // never lowers progress.
                        if (levelTask <= 24) {
                            SharedPreferences.Editor myEditor = myPref.edit();
                            //Открываем уровень 25
                            myEditor.putInt("LevelTask", 25);
                            // commit writes synchronously, so the value is saved before the end
                            // dialog is shown.
                            myEditor.commit();
                        }
                        dialogEnd.show();
                        // Wired only after a correct answer; it leads to Task25.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task24.this, Task25.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed as well rather than left showing as the
                                // activity finishes.
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });

        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Task24.this, TasksLevel.class);
                startActivity(intent);
                // Finishing removes this task screen before the level list is shown.
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is read again on each tap, so solving the task now unlocks Next. It
                // only works if progress is past 24 when tapped.
                if (myPref.getInt("LevelTask", 1) > 24) {
                    Intent intent = new Intent(Task24.this, Task25.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        //Диалог правильно
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Keeps the player on level 24, where Next can then proceed because progress
                    // is now past 24.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        final TextView tvHint = dialogHint.findViewById(R.id.textView_hint);
        tvHint.setText(R.string.task_twenty_four_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd with this activity; it is
                // not shown here directly.
                util.DisplayRewardedAd(Task24.this, dialogHint);
                // Re-set on each hint tap, replacing the old listener; since the hint dialog isn't
                // cancelable, this closes it.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    //По нажатию back возврат к списку уровней
    public void onBackPressed() {
        // super is not called, so back opens the level list and finishes this screen instead of
        // its default behaviour.
        try {
            Intent intent = new Intent(Task24.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
