/*
 * Runs math task 6 full screen, checking the typed answer against a fixed string; a match stores
 * level 7 under LevelMathTask in the SaveMath preferences and shows an end dialog whose Continue
 * opens MathTask7. onCreate builds the wrong, end and hint dialogs and attaches every listener,
 * each capturing the preferences or dialogs it needs. Next reaches MathTask7 only after the stored
 * level passes 6, and Menu and the back key return to MathTasksLevel. No interstitial ad is
 * requested here.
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

public class MathTask6 extends AppCompatActivity {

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
     * Expected answer; input such as "5 " passes once trimmed, while "five" or "05" fails.
     */
    final String son = "5";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before being handed to util.initialize; nothing in this class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);


// сохранение уровня
        final SharedPreferences save=getSharedPreferences("SaveMath",MODE_PRIVATE);
        // Read once, then captured. The save on a correct answer leaves this value unchanged, so
        // Next reads the stored level again. A fresh install gives 1.
        final int LevelMathTask = save.getInt("LevelMathTask", 1);

// скрыть панель
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

//проверяем неверно
        dialogWrong = util.wrongDialog(this);

//диалоговое окно с концовкой
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel off, neither back nor an outside tap closes it; only its own buttons do.
        dialogEnd.setCancelable(false);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Likewise, the hint dialog closes only through its close button.
        dialogHint.setCancelable(false);

        //Устанавливаем изображение и текст

        TextView titleLevel = findViewById(R.id.level);
        // Task 6 fills the shared layout with its own title, picture and question.
        titleLevel.setText(R.string.Level_6);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.math_task6);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task6);

// находим поле для ввода ответа
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // закрытие диалога с концовкой
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Closing keeps the player on task 6; a level stored on the correct answer
                    // still lets Next proceed.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        // Receives its click listener only in the correct-answer branch.
        btnContinue.setText(R.string.text_continue);

        //проверяем на маленьких или больших букв
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Leading and trailing spaces are dropped; an empty field gives an empty
                    // string and never matches.
                    text = text.trim();

                    if (son.equalsIgnoreCase(text)) {
                        // Only raises progress: a stored 6 becomes 7, a stored 15 stays 15.
                        if(LevelMathTask<=6){
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask",7);
                            // commit() writes synchronously, so the new level is stored before the
                            // dialog shows.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Each correct answer sets this again; the new listener replaces the old
                        // one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Continue advances to MathTask7 instead of returning to the level
                                // list.
                                Intent intent = new Intent(MathTask6.this, MathTask7.class);
                                startActivity(intent);
                                finish();
                                // Dismissed after finish() but before destruction, so no dialog
                                // window is left behind.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting all lets a retry type straight over the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up on every wrong answer; the layout from util.wrongDialog must
                        // include btn_continue.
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
                    Intent intent = new Intent(MathTask6.this, MathTasksLevel.class);
                    // finish() keeps this task from staying under the level list.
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
                    // Opens MathTask7 only if the stored level is 7 or more.
                    if(save.getInt("LevelMathTask", 1)>6) {
                        Intent intent = new Intent(MathTask6.this, MathTask7.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        //кнопка подсказки

        final TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.math_task6_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd; this class never calls
                // dialogHint.show() directly.
                util.DisplayRewardedAd(MathTask6.this, dialogHint);

                // Set on every hint tap; since it only dismisses, repeated wiring acts the same.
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
        // Back leads to the level list and skips super.onBackPressed().
        try {
            Intent intent = new Intent(MathTask6.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
