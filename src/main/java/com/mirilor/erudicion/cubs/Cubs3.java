/*
 * Shows cubes task 3 on the shared task layout and checks the typed answer against the fixed
 * string "16". A correct answer raises the stored "Level" in the "Save1" preferences to 4 when it
 * is 3 or lower, then shows the end dialog, whose Continue opens Cubs4. A wrong answer selects the
 * input and shows the dialog built by util.wrongDialog. Next rereads the same preference and opens
 * Cubs4 only once a level above 3 is stored, while Menu and the back key both return to
 * HowManyCubesLevel and finish this screen.
 */
package com.mirilor.erudicion.cubs;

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

public class Cubs3 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private EditText editText;
    /**
     * One Util per screen; it sets up the hint button, builds the wrong-answer dialog and is
     * handed the hint dialog when Hint is pressed.
     */
    Util util = new Util();
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private String text;
    /**
     * Compared with the trimmed input, so " 16 " matches while "016" or "16." do not.
     */
    private final String otvet = "16";
    private Button enterAnswer;
    private Button btnHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and nothing in this file enables it; util.initialize is
        // the only call here that receives it before its listener is set.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The "Save1" file and its "Level" key are the same ones the other task screens read and
        // write.
        SharedPreferences shared = getSharedPreferences("Save1", MODE_PRIVATE);
        // Level is read once and kept in a final local for the write guard; the Next check below
        // rereads the store, so solving the task here unlocks Next at once.
        // A fresh install reads the default 1.
        final int level = shared.getInt("Level", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, the back key and taps outside do not close the dialog, so only
        // its close control or Continue leaves it.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        //Уровень для заданий
        TextView level_txt = findViewById(R.id.level);
        level_txt.setText(R.string.Level_3);
        //Картинка для заданий
        ImageView image = findViewById(R.id.img_task);  //Описание задания
        image.setImageResource(R.drawable.cubs3);
        TextView textView_task = findViewById(R.id.tasks_view); //Описание для рисунка
        textView_task.setText(R.string.cubs_task3);
        //Проверка ответа
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        //Кнопку Закрыть, Continue
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnC = dialogEnd.findViewById(R.id.btn_continue);
        btnC.setText(R.string.text_continue);
        //Проверяем ответ
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // For a digits-only answer, ignoring case gives the same result as equals; an
                    // empty field trims to "" and takes the wrong branch.
                    if (otvet.equalsIgnoreCase(text)) {
                        // The guard only raises progress: a stored 2 or 3 becomes 4, while a
                        // stored 9 is left as it is, so replaying an earlier task never lowers
                        // Level.
                        if (level <= 3) {
                            SharedPreferences.Editor editor = shared.edit();
                            editor.putInt("Level", 4);
                            // commit writes to disk synchronously on the UI thread before the
                            // dialog appears.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The Continue listener is attached on every correct answer, and each call
                        // replaces the one before, so it always opens Cubs4.
                        btnC.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Cubs3.this, Cubs4.class);
                                startActivity(i);
                                // finish removes this screen, so leaving Cubs4 does not bring task
                                // 3 back.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole text lets the next keystrokes replace the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // The button is found by id in the dialog util built, so that layout must
                        // contain btn_continue; if it does not, the lookup gives null and the
                        // resulting exception ends in the catch below with nothing shown.
                        Button btn = dialogWrong.findViewById(R.id.btn_continue);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
        //Выход в Меню
        Button exit = findViewById(R.id.btn_un_btn_menu);
        exit.setText(R.string.menu);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Cubs3.this, HowManyCubesLevel.class);
                startActivity(i);
                finish();
            }
        });
        //Кнопка для следующего задания
        Button p = findViewById(R.id.btn_un_btn_next);
        p.setText(R.string.next);
        p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Cubs4 only if level 3 has been solved, here or earlier (stored
                // Level 4 or more).
                if (shared.getInt("Level", 1) > 3) {
                    Intent i = new Intent(Cubs3.this, Cubs4.class);
                    startActivity(i);
                    finish();
                }
            }
        });
        //Закрываем DialogEnd
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        //Диалоговое окно c подсказками
        //Текст подсказки из string.xml
        TextView level_hint_txt = dialogHint.findViewById(R.id.textView_hint);
        level_hint_txt.setText(R.string.cubs_task3_hint);
        //Закрываем окно подсказок
        final TextView textView = dialogHint.findViewById(R.id.btn_close);
        //Кнопку подсказки
        btnHint.setText(R.string.hint);
        // Each press of Hint attaches a fresh close listener to the hint dialog's close control,
        // replacing any earlier one.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Cubs3.this, dialogHint);
                textView.setOnClickListener(new View.OnClickListener() {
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
        // super is not called, so back never returns to whatever screen came before; it always
        // opens the level list and finishes this one.
        try {
            Intent i = new Intent(Cubs3.this, HowManyCubesLevel.class);
            startActivity(i);
            finish();
        } catch (Exception e) {
        }
    }
}
