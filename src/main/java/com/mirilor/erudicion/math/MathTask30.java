/*
 * Runs math task 30 as a full-screen activity: it shows the question, compares the typed answer
 * with a fixed string and, on a match, raises the shared LevelMathTask value in the SaveMath
 * preferences to 31 before opening an end dialog. Everything is wired in onCreate, where anonymous
 * listeners capture the preferences, the three dialogs and the buttons, so later taps act on state
 * set up there. Continue, Menu, Next and the back key all lead to MathTasksLevel, Next only once
 * the stored level is past 30. An interstitial ad is requested through util at the start of every
 * onCreate.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class MathTask30 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Button btnHint;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    /**
     * Expected answer. Input is trimmed and compared ignoring case, so " 25 " matches while "025"
     * or "25.0" does not.
     */
    final String son = "25";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it; no line in this class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);


        util.DisplayInterstitialAd(MathTask30.this);

// сохранение уровня
        SharedPreferences save=getSharedPreferences("SaveMath",MODE_PRIVATE);
        // Read only once, then captured by the answer check. A fresh install gives 1, so Next
        // does nothing until the stored level is above 30.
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
        // Not cancelable, so the back key and outside taps leave it open; only its close and
        // continue buttons end it.
        dialogEnd.setCancelable(false);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same for the hint: only the close button wired in the hint listener dismisses it.
        dialogHint.setCancelable(false);

        //Устанавливаем изображение и текст

        TextView titleLevel = findViewById(R.id.level);
        // The shared tasks_universal layout gets task 30's own title, picture and question here.
        titleLevel.setText(R.string.Level_30);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.math_task30);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task30);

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
        btnContinue.setText(R.string.text_continue);

        //проверяем на маленьких или больших букв
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    text = editText.getText().toString();
                    // Trimming drops stray spaces; an empty field becomes an empty string and
                    // takes the wrong branch.
                    text = text.trim();

                    // A correct answer here stores the next level in SaveMath and shows the end
                    // dialog.
                    if (son.equalsIgnoreCase(text)) {

                        // Only raises progress: a stored 12 becomes 31, while a stored 40 stays
                        // 40.
                        if (LevelMathTask <= 30) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask", 31);
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background.
                            editor.apply();
                        }

                        dialogEnd.show();

                        // Set anew on each correct answer; setOnClickListener replaces the earlier
                        // listener instead of adding one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Task 30 continues to the level list instead of another task.
                                Intent intent = new Intent(MathTask30.this, MathTasksLevel.class);
                                startActivity(intent);
                                finish();
                                // Dismissed after finish() but before the activity is destroyed,
                                // so the dialog window is not left behind.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting all lets the next typed answer replace the wrong one in one
                        // go.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up on every wrong answer, so the dialog from util.wrongDialog
                        // must contain a btn_continue view.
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
                    // Finishing here keeps this task out of the back stack behind the level list.
                    Intent intent = new Intent(MathTask30.this, MathTasksLevel.class);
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
                    // Uses the level stored at the time of the tap, including a value stored here.
                    if(save.getInt("LevelMathTask", 1)>30) {
                        // There is no task after 30, so Next goes to the level list as well.
                        Intent intent = new Intent(MathTask30.this, MathTasksLevel.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        //кнопка подсказки

        final TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.math_task30_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the hint is handed to util.DisplayRewardedAd along with the dialog; this
                // class never calls dialogHint.show() itself.
                util.DisplayRewardedAd(MathTask30.this, dialogHint);

                // Rewired on each hint tap; since it only dismisses, every wiring behaves the
                // same.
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
        // Back is replaced by a jump to the level list; super.onBackPressed() is not called.
        try {
            Intent intent = new Intent(MathTask30.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
