/*
 * Runs riddle 21 with the same flow as the other riddle screens: it shows the task in
 * tasks_universal, checks the typed answer and keeps progress as LevelRidl in SaveRidl. The
 * listeners built in onCreate capture the save preferences and the level read at start. A correct
 * answer lifts the stored level to 22 and shows the end dialog, whose continue button opens
 * Riddle22. Next reaches Riddle22 only with a stored level above 21. Menu and the back key both
 * finish this screen and open RiddlesLevels.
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

public class Riddle21 extends AppCompatActivity {
    Util util = new Util();
    private EditText editText;
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;

    /**
     * The two accepted answers; the check ignores case and outer spaces, so " SPARE " passes and
     * anything else shows the wrong-answer dialog.
     */
    private final String
            otvet = "Запасное",
            otvet1 = "spare";

    private Dialog dialogEnd,dialogHint, dialogWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here and never enabled again by this class; the button goes to util.initialize
        // next.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // The listeners capture save and levelRidl, so these locals must remain effectively final.
        SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once in onCreate. The answer check keeps this value; Next reads the stored level
        // itself, so saving 22 below unlocks it at once. A missing key means level 1.
        int levelRidl = save.getInt("LevelRidl", 1); // 1 - значение по умолчанию
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature must precede setContentView on the dialog, or Android throws.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE); //Удаление заголовка с диалогового окна
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//прозрачный фон диалогового окна
        // With cancel off, only the close view or the continue button shuts the end dialog.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE); //Удаление заголовка с диалогового окна
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//прозрачный фон диалогового окна
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_21);
        TextView textViewText = findViewById(R.id.tasks_view);
        textViewText.setText(R.string.riddle_twenty_one);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The end dialog's close view, used below to dismiss the dialog without leaving riddle 21.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button dialogContinue = dialogEnd.findViewById(R.id.btn_continue);
        dialogContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // trim removes only leading and trailing whitespace; inner characters must
                    // match exactly, and an empty entry is treated as wrong.
                    text = text.trim(); // убираем пробелы по краям

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {

                        // Never lowers progress: a stored 30 stays 30 on a repeat solve, while a
                        // stored 21 becomes 22.
                        if (levelRidl <= 21) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRidl", 22);
                            // commit stores the level before the dialog shows, so Next, which
                            // rereads the preferences, can open Riddle22 right after.
                            editor.commit();
                        }

                        dialogEnd.show(); // вызываем диалоговое окно

                        // Attached only after a correct answer, so before that the continue button
                        // has no listener from this class.
                        dialogContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle21.this, Riddle22.class);
                                startActivity(intent);
                                // finish only schedules the end of the activity, so the dismiss on
                                // the next line still runs.
                                Riddle21.this.finish();// текущее активити закрываем
                                dialogEnd.dismiss(); // закрываем диалоговое окно
                            }
                        });
                    } else {
                        // Selects the wrong entry so that typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // получаем кнопку с диалогового окна
                        Button goBack = dialogWrong.findViewById(R.id.btn_continue);
                        // Rebound on each wrong answer; the new listener replaces the earlier one.
                        goBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss(); // закрываем диалоговое окно
                            }
                        });
                    }
                }catch (Exception e){
                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing here means a later return rebuilds the screen and reads the level
                // again.
                Intent intent = new Intent(Riddle21.this,RiddlesLevels.class);
                startActivity(intent);
                Riddle21.this.finish();// текущее активити закрываем
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Riddle22 only if this riddle was already solved, on this screen or before
                // it was created.
                if (save.getInt("LevelRidl", 1) > 21) {
                    Intent intent = new Intent(Riddle21.this, Riddle22.class);
                    startActivity(intent);
                    Riddle21.this.finish();// текущее активити закрываем
                }
            }
        });

        // Dismissing the end dialog leaves riddle 21 open; Next already works because the level
        // was saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss(); // закрываем диалоговое окно

                }catch (Exception e){
                }
            }
        });

        // кнопка для получения подсказки
        TextView textView1 = dialogHint.findViewById(R.id.textView_hint);
        textView1.setText(R.string.riddle_twenty_one_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd gets the hint dialog; this class never shows it directly.
                util.DisplayRewardedAd(Riddle21.this,dialogHint);
                // Set again on every hint tap; it only dismisses the hint dialog.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss(); // закрываем диалоговое окно
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Riddle21.this, RiddlesLevels.class);
            startActivity(intent);
            Riddle21.this.finish(); // текущее активити закрываем
        }catch (Exception e){
        }
    }
}
