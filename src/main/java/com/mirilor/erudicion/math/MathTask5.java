/*
 * Runs math task 5 full screen: the typed answer is trimmed and compared with a fixed string, and
 * a match stores level 6 under LevelMathTask in the SaveMath preferences before an end dialog
 * offers Continue to MathTask6. onCreate first requests an interstitial ad through util, then
 * builds the three dialogs and hooks the buttons, whose anonymous listeners share the captured
 * preferences and dialogs. Next opens MathTask6 only once the stored level exceeds 5; Menu and the
 * back key go to MathTasksLevel.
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

public class MathTask5 extends AppCompatActivity {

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
     * Expected answer; " 79" passes after trimming, while "7 9" keeps its inner space and fails.
     */
    final String son = "79";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is handed to util.initialize; this class has no line that enables
        // it.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);


        // Requested on every onCreate, before the preferences are read.
        util.DisplayInterstitialAd(MathTask5.this);

// сохранение уровня
        final SharedPreferences save=getSharedPreferences("SaveMath",MODE_PRIVATE);
        // Captured once by the answer check below. Saving 6 later does not change it, but Next
        // reads the stored level on each tap. A fresh install reads 1.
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
        // Cancel is off, so back and outside taps do not close it; its close and continue buttons
        // do.
        dialogEnd.setCancelable(false);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog can also only be closed by its close button.
        dialogHint.setCancelable(false);

        //Устанавливаем изображение и текст

        TextView titleLevel = findViewById(R.id.level);
        // Task 5's title, image and question go into the shared tasks_universal layout.
        titleLevel.setText(R.string.Level_5);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.math_task5);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task5);

// находим поле для ввода ответа
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // закрытие диалога с концовкой
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Closing keeps the player on task 5; a level saved just before still unlocks
                    // Next.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        // No click listener is attached until the first correct answer.
        btnContinue.setText(R.string.text_continue);

        //проверяем на маленьких или больших букв
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    text = editText.getText().toString();
                    // Spaces at both ends are dropped; an empty field yields an empty string and
                    // takes the wrong branch.
                    text = text.trim();

                    if (son.equalsIgnoreCase(text)) {
                        // Never lowers progress: a stored 5 becomes 6, a stored 12 stays 12.
                        if(LevelMathTask<=5){
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask",6);
                            // commit() writes synchronously, so the level is stored before the end
                            // dialog shows.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Each correct answer swaps in a fresh listener; setOnClickListener keeps
                        // only the last one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask5.this, MathTask6.class);
                                startActivity(intent);
                                finish();
                                // Dismissed after finish() yet before destruction, so the dialog
                                // window does not outlive the activity.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the whole text means the next keystroke replaces the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up on every wrong answer; the util.wrongDialog layout must
                        // provide btn_continue.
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
                    Intent intent = new Intent(MathTask5.this, MathTasksLevel.class);
                    // finish() drops this task from the back stack behind the level list.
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
                    // Opens MathTask6 only when the stored level at the tap is 6 or more.
                    if(save.getInt("LevelMathTask", 1)>5) {
                        Intent intent = new Intent(MathTask5.this, MathTask6.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        //кнопка подсказки

        final TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.math_task5_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd; there is no direct
                // dialogHint.show() in this class.
                util.DisplayRewardedAd(MathTask5.this, dialogHint);

                // Rewired on each hint tap; it only dismisses, so the result is the same every
                // time.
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
        // Back is routed to the level list without super.onBackPressed().
        try {
            Intent intent = new Intent(MathTask5.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }

}
