/*
 * Runs riddle 20: it shows the riddle in the shared tasks_universal layout, checks the typed
 * answer against fixed accepted strings and records progress as LevelRidl in the SaveRidl
 * preferences. onCreate builds everything at once: the wrong-answer dialog from Util, the end and
 * hint dialogs, and the click listeners. The listeners share the save preferences and the
 * levelRidl snapshot by capturing them. A correct answer raises the stored level to 21 and shows
 * the end dialog, whose continue button opens Riddle21. Next opens Riddle21 only once the stored
 * level is past 20, while Menu and the back key return to RiddlesLevels.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle20 extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    Util util = new Util();
    private EditText editText;
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;

    /**
     * Accepted answers, compared after trimming and ignoring case; input equal to any one of the
     * ten passes, so a new answer needs both a constant here and a term in the if condition below.
     */
    private final String
            otvet = "3 \u0447\u0435\u043b\u043e\u0432\u0435\u043a\u0430",
            otvet1 = "3",
    otvet2 = "\u0442\u0440\u0438 \u0447\u0435\u043b\u043e\u0432\u0435\u043a\u0430",
            otvet3 = "\u0442\u0440\u0438",            // три
    otvet4 = "\u0432\u0442\u0440\u043e\u0451\u043c",            // втроём
    otvet5 = "\u0432\u0442\u0440\u043e\u0435\u043c",
            otvet6 = "3 persons",
            otvet8 = "three persons",
            otvet9 = "three",
            otvet10 = "threesome";

    private Dialog dialogEnd,dialogHint, dialogWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled, and nothing in this class enables it again; the button
        // is then handed to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        util.DisplayInterstitialAd(this);

        // save and levelRidl are locals captured by the anonymous listeners below, so both must
        // stay effectively final; reassigning either would not compile.
        SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read only once. The answer check below sees this value for the life of the activity, not
        // the value saved after a correct answer. A missing key counts as level 1.
        int levelRidl = save.getInt("LevelRidl", 1); // 1 - значение по умолчанию

        // FLAG_FULLSCREEN hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature has to run before setContentView, or Android throws; dialogHint
        // below keeps the same order.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE); //Удаление заголовка с диалогового окна
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//прозрачный фон диалогового окна
        // Not cancelable, so back and outside taps leave it open; it closes only through its close
        // view or the continue button.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE); //Удаление заголовка с диалогового окна
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//прозрачный фон диалогового окна
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_20);
        TextView textViewText = findViewById(R.id.tasks_view);
        textViewText.setText(R.string.riddle_twenty);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The end dialog's close view; its listener below only dismisses the dialog and leaves the
        // player on this riddle.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button dialogContinue = dialogEnd.findViewById(R.id.btn_continue);
        dialogContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Only outer whitespace goes: " three " matches, but "three  persons" with two
                    // inner spaces matches nothing, and an empty entry falls to the wrong-answer
                    // branch.
                    text = text.trim(); // убираем пробелы по краям

                    // equalsIgnoreCase lets "THREE" or "Threesome" pass as well.
                    if (otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text) || otvet.equalsIgnoreCase(text) ||
                            otvet4.equalsIgnoreCase(text) || otvet5.equalsIgnoreCase(text) || otvet6.equalsIgnoreCase(text) || otvet8.equalsIgnoreCase(text) ||
                            otvet9.equalsIgnoreCase(text) || otvet10.equalsIgnoreCase(text)) {
                        // Keeps a higher saved level: with 25 stored, solving this riddle again
                        // leaves 25, while with 20 stored it becomes 21.
                        if (levelRidl <= 20) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRidl", 21);
                            // commit saves the new level before the end dialog opens, and Next
                            // rereads the preferences on each tap, so Next unlocks at once.
                            editor.commit();
                        }

                        dialogEnd.show(); // вызываем диалоговое окно

                        // The continue listener is attached only here, after a correct answer;
                        // answering correctly again replaces it with an equal listener.
                        dialogContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle20.this, Riddle21.class);
                                startActivity(intent);
                                // finish only schedules the end of the activity, so the dismiss on
                                // the next line still runs.
                                Riddle20.this.finish();// текущее активити закрываем
                                dialogEnd.dismiss(); // закрываем диалоговое окно
                            }
                        });
                    } else {
                        // Selecting the whole entry lets the next typing replace the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // получаем кнопку с диалогового окна
                        Button goBack = dialogWrong.findViewById(R.id.btn_continue);
                        // Bound again on every wrong answer; setOnClickListener replaces the
                        // earlier listener.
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
                // Leaving through Menu finishes this screen, so coming back runs onCreate again
                // and takes a new level snapshot.
                Intent intent = new Intent(Riddle20.this,RiddlesLevels.class);
                startActivity(intent);
                Riddle20.this.finish();// текущее активити закрываем
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only when the stored level, read on each tap, is past 20, meaning this
                // riddle was solved on this visit or an earlier one.
                if (save.getInt("LevelRidl", 1) > 20) {
                    Intent intent = new Intent(Riddle20.this, Riddle21.class);
                    startActivity(intent);
                    Riddle20.this.finish();// текущее активити закрываем
                }
            }
        });

        // Closing the end dialog keeps riddle 20 on screen; because the level was already saved,
        // Next works from here.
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
        textView1.setText(R.string.riddle_twenty_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd; nothing in this class calls
                // show on it.
                util.DisplayRewardedAd(Riddle20.this,dialogHint);
                // Attached on each hint tap; it only dismisses the hint dialog.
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
            Intent intent = new Intent(Riddle20.this, RiddlesLevels.class);
            startActivity(intent);
            Riddle20.this.finish(); // текущее активити закрываем
        }catch (Exception e){
        }
    }
}
