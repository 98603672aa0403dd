/*
 * Runs riddle 22: it puts the riddle into tasks_universal, checks the typed answer against two
 * accepted strings and saves progress as LevelRidl in SaveRidl. Everything is wired in onCreate,
 * and the listeners capture the save preferences and the level read at start. A right answer
 * raises the stored level to 23 and opens the end dialog, whose continue button moves to Riddle23.
 * Next reaches Riddle23 only after that. Menu and back finish this screen and open RiddlesLevels.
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

public class Riddle22 extends AppCompatActivity {
    Util util = new Util();
    private EditText editText;
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;

    /**
     * Accepted answers; a match ignores case and surrounding spaces, so "COCK" passes, and any
     * other text shows the wrong-answer dialog.
     */
    private final String
            otvet = "Петух",
            otvet1 = "cock";

    private Dialog dialogEnd,dialogHint, dialogWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is not enabled again in this class; the button is then passed to
        // util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // save and levelRidl are captured by the anonymous listeners, so they must stay
        // effectively final.
        SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once. The answer check keeps this snapshot, while Next reads the saved level
        // each time. With no saved key, the level is 1.
        int levelRidl = save.getInt("LevelRidl", 1); // 1 - значение по умолчанию

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Android requires requestWindowFeature before setContentView on the dialog, or it throws.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE); //Удаление заголовка с диалогового окна
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//прозрачный фон диалогового окна
        // Back and outside taps cannot close it; only the close view or the continue button do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE); //Удаление заголовка с диалогового окна
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//прозрачный фон диалогового окна
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_22);
        TextView textViewText = findViewById(R.id.tasks_view);
        textViewText.setText(R.string.riddle_twenty_two);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The end dialog's close view; its listener dismisses the dialog and keeps riddle 22 on
        // screen.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button dialogContinue = dialogEnd.findViewById(R.id.btn_continue);
        dialogContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Outer spaces are dropped but inner ones are kept, and an empty entry counts
                    // as a wrong answer.
                    text = text.trim(); // убираем пробелы по краям

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {

                        // Only raises progress: a stored 22 becomes 23, while a stored 40 is left
                        // as it is.
                        if (levelRidl <= 22) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRidl", 23);
                            // commit stores 23 before the end dialog shows, so Next, which rereads
                            // the preferences on each tap, opens Riddle23 straight away.
                            editor.commit();
                        }

                        dialogEnd.show(); // вызываем диалоговое окно

                        // The continue listener exists only after a correct answer and is replaced
                        // on each later one.
                        dialogContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle22.this, Riddle23.class);
                                startActivity(intent);
                                // finish only schedules the end of the activity, so the following
                                // dismiss still runs.
                                Riddle22.this.finish();// текущее активити закрываем
                                dialogEnd.dismiss(); // закрываем диалоговое окно
                            }
                        });
                    } else {
                        // The whole wrong entry is selected so that new typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // получаем кнопку с диалогового окна
                        Button goBack = dialogWrong.findViewById(R.id.btn_continue);
                        // Bound again on each wrong answer; the latest listener replaces the
                        // previous one.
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
                // Finishing here means a later visit runs onCreate and reads the level again.
                Intent intent = new Intent(Riddle22.this,RiddlesLevels.class);
                startActivity(intent);
                Riddle22.this.finish();// текущее активити закрываем
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Riddle23 only if the saved level is above 22.
                if (save.getInt("LevelRidl", 1) > 22) {
                    Intent intent = new Intent(Riddle22.this, Riddle23.class);
                    startActivity(intent);
                    Riddle22.this.finish();// текущее активити закрываем
                }
            }
        });

        // Closing the end dialog stays on riddle 22; the saved level already unlocks Next.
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
        textView1.setText(R.string.riddle_twenty_two_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd; this class never calls show on
                // it.
                util.DisplayRewardedAd(Riddle22.this,dialogHint);
                // Set on each hint tap; it only closes the hint dialog.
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
            Intent intent = new Intent(Riddle22.this, RiddlesLevels.class);
            startActivity(intent);
            Riddle22.this.finish(); // текущее активити закрываем
        }catch (Exception e){
        }
    }
}
