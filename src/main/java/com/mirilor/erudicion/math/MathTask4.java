/*
 * Runs math task 4 as a full-screen activity: it shows the question, compares the trimmed answer
 * with a fixed string and, on a match, stores level 5 under LevelMathTask in the SaveMath
 * preferences, then shows an end dialog whose Continue opens MathTask5. onCreate builds the
 * dialogs and hooks every button; the listeners share the preferences object and the dialogs
 * through captured final variables. Next opens MathTask5 only when the stored level is above 4,
 * while Menu and the back key return to MathTasksLevel. No interstitial ad is requested on this
 * screen.
 */
package com.mirilor.erudicion.math;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class MathTask4 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    /**
     * Expected answer; "1" and " 1 " both pass the trimmed, case-ignoring check, "01" does not.
     */
    final String son = "1";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Left disabled for util.initialize, which is given the button; nothing in this class
        // turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);


// сохранение уровня
        final SharedPreferences save=getSharedPreferences("SaveMath",MODE_PRIVATE);
        // Read once. The write on a correct answer does not update this copy, but Next reads the
        // stored value on each tap, so it unlocks at once. A fresh install gives 1.
        final int LevelMathTask = save.getInt("LevelMathTask", 1);

// скрыть панель
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

//диалоговое окно с концовкой
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, back and outside taps cannot close it; the close and continue
        // buttons can.
        dialogEnd.setCancelable(false);

//проверяем неверно
        dialogWrong = util.wrongDialog(this);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise stays open until its close button is pressed.
        dialogHint.setCancelable(false);

        //Устанавливаем изображение и текст
        TextView titleLevel = findViewById(R.id.level);
        // Task 4's title, image and question fill the layout shared by these task screens.
        titleLevel.setText(R.string.Level_4);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.math_task4);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task4);

// находим поле для ввода ответа
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // закрытие диалога с концовкой
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        // Gets its click listener only inside the correct-answer branch.
        btnContinue.setText(R.string.text_continue);

        //проверяем на маленьких или больших букв
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Surrounding spaces are dropped before the compare; an empty field gives an
                    // empty string, which never matches.
                    text = text.trim();

                    if (son.equalsIgnoreCase(text)) {
                        // Progress only moves up: a stored 1 or 4 becomes 5, a stored 9 is kept.
                        if(LevelMathTask<=4){
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask",5);
                            // commit() writes synchronously, so the level is on disk before the
                            // end dialog appears.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Replaced, not added, on each correct answer, so tapping Check twice
                        // still leaves one handler.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Continue goes straight on to the next task rather than to the
                                // level list.
                                Intent intent = new Intent(MathTask4.this, MathTask5.class);
                                startActivity(intent);
                                finish();
                                // Runs after finish() but before destruction, so the dialog window
                                // is not left attached.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting all the text lets a retry overwrite the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Fetched on every wrong answer; the dialog made by util.wrongDialog must
                        // hold a btn_continue view.
                        Button btnContinueWrong =  dialogWrong.findViewById(R.id.btn_continue);
                        btnContinueWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) { }
            }
        });

        //Кнопка меню

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Finishing keeps this task from sitting under the level list in the back
                    // stack.
                    Intent intent = new Intent(MathTask4.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {
                }
            }
        });

        //Кнопка следующее задание

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens MathTask5 only if the level read at the tap is 5 or more.
                    if(save.getInt("LevelMathTask", 1)>4) {
                        Intent intent = new Intent(MathTask4.this, MathTask5.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        //кнопка подсказки

        final TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.math_task4_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd; this class has no direct
                // dialogHint.show() call.
                util.DisplayRewardedAd(MathTask4.this, dialogHint);

                // Set again on every hint tap; it only dismisses, so repeats change nothing.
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
        // Replaces default back handling with a return to the level list; super is not called.
        try {
            Intent intent = new Intent(MathTask4.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
