/*
 * Shows level 47 on the shared task layout and checks a typed answer, which is only trimmed and
 * not cleaned, against two accepted spellings. A match writes 48 to "LevelTask" in "SaveTask" when
 * the level read at startup is 47 or lower, then opens the end dialog, whose continue button
 * starts Task48. A mismatch selects the input and shows util's wrong-answer dialog. Next advances
 * only once the stored level is above 47, and menu and back return to TasksLevel.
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

public class Task47 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private String text;
    /**
     * Accepted answers are a decimal and a percentage. Input is compared after trim only, so it
     * must match exactly apart from surrounding whitespace.
     */
    private final String otvet = "0.63";
    private final String otvet1 = "63%";
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        // The hint button starts disabled and is handed to util.initialize with the activity.
        util.initialize(Task47.this, btnHint);
        SharedPreferences infoLevel = getSharedPreferences ("SaveTask", MODE_PRIVATE);
        // Highest unlocked level, 1 if none was saved. It is read once and reused by the answer
        // check below.
        final int levelTask = infoLevel.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Создание диалог
        dialogWrong = util.wrongDialog(Task47.this);

        // Both dialogs have no title and a transparent window background, and neither is
        // cancelable, so only the buttons wired below close them.
        dialogEnd = new Dialog(Task47.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(Task47.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        //Присвоение значение
        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_47);
        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_forty_seven);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        //Определение диалоговых окон
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Worked example: " 63% " trims to "63%" and matches otvet1, but "63 %",
                    // "0,63" or ".63" differ character by character and fail. Empty input trims to
                    // "" and matches neither.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                        // A saved level of 47 or less becomes 48, and a higher one such as 52 is
                        // kept, so progress never drops. commit writes synchronously, so Next sees
                        // the new value at once.
                        if (levelTask <= 47) {
                            SharedPreferences.Editor editor = infoLevel.edit();
                            editor.putInt("LevelTask", 48);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is reassigned on every correct answer, so one
                        // handler stays attached.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Task48 is started and this activity is finished, so back from
                                // Task48 skips it. The dialog is dismissed so it is not left open
                                // on a finishing window.
                                Intent next = new Intent(Task47.this, Task48.class);
                                startActivity(next);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {

                        // Selecting all input lets the next keystrokes overwrite the rejected
                        // answer. The wrong dialog's continue button, from util.wrongDialog's
                        // layout, only dismisses it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){}
            }
        });

        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu opens the level list and finishes this screen.
                Intent level = new Intent(Task47.this, TasksLevel.class);
                startActivity(level);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Based on the level at tap time: solving now enables Next on this
                // screen, and the end dialog's continue also moves on.
                if (infoLevel.getInt("LevelTask", 1) > 47) {
                    Intent next = new Intent(Task47.this, Task48.class);
                    startActivity(next);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player here with progress already saved, so Next now
        // leads to Task48.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });

        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_forty_seven_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd. Its close button is rewired on
                // each tap and only dismisses it.
                util.DisplayRewardedAd(Task47.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Back opens TasksLevel and finishes this screen rather than returning to the previous
     * activity.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent next = new Intent(this, TasksLevel.class);
            startActivity(next);
            finish();
        } catch (Exception e) {

        }
    }

}
