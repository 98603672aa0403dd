/*
 * Handles quiz level 37 on the shared tasks_universal layout and checks the typed answer against a
 * number and its spelled-out form. On a match it raises the stored "LevelTask" value in "SaveTask"
 * to 38 and shows an end dialog whose continue button opens Task38. On a mismatch it shows Util's
 * wrong-answer dialog. Next looks up the saved value each time it is tapped, so it works only
 * after this level is passed; Menu and the back key both return to TasksLevel. onCreate wires
 * everything once, and the listeners share dialogs and preferences through fields and captured
 * locals.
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

public class Task37 extends AppCompatActivity {
    private final String otvet = "35";
    /**
     * Matched ignoring case after trimming; the inner single space must be typed exactly, since
     * trim does not touch it.
     */
    private final String otvet1 = "тридцать пять";

    /**
     * Each dialog is built a single time in onCreate and reused on later taps.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Overwritten on each check with the trimmed input.
     */
    private String text;
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button begins disabled and goes to util.initialize; nothing in this class turns
        // it on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences ( "SaveTask", MODE_PRIVATE);
        // Taken once in onCreate, and a missing key means 1. The answer check keeps this copy, so
        // writing 38 below leaves it as it was.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Enable full-screen mode

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Must be called before setContentView, because Android forbids window feature requests
        // after content is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelling turned off, the back key and outside taps are ignored and only the
        // dialog's buttons close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        TextView level = findViewById(R.id.level); // уровень
        level.setText(R.string.Level_37);
        TextView viewTask =findViewById(R.id.tasks_view); //текст задания
        viewTask.setText(R.string.task_thirty_seven);
        editText = findViewById(R.id.et_search); //поле ввода
        enterAnswer = findViewById(R.id.btn_check); // кнопка проверки

        // The end dialog's close label only dismisses it, so the player remains on this level.
        textView = dialogEnd.findViewById(R.id.btn_close); // закрыть диалоговое окно
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue); // продолжить
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Only the ends are trimmed, so " 35" passes but "3 5" does not.
                    text = text.trim(); //проверка на пробелы

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)){
                        // Saves only if progress is not already past this task, so replaying an
                        // earlier level cannot push it back. A stored 37 or a missing key (read as
                        // 1) becomes 38, while a stored 42 is kept.
                        if (levelTask <= 37){
                            SharedPreferences.Editor prefEditor = save.edit();
                            prefEditor.putInt("LevelTask", 38);
                            // commit writes synchronously, so an immediate tap on Next reads 38.
                            prefEditor.commit();
                        }
                        dialogEnd.show();
                        // The continue action is set only once the answer is right, so leaving
                        // through the end dialog depends on this branch.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens Task38 and finishes this screen so it does not stay on the
                                // back stack, then closes the dialog.
                                Intent intent = new Intent(Task37.this, Task38.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong input means the next typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Util supplies this dialog; its continue button, found by the shared
                        // btn_continue id, only dismisses it.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){
                }
            }
        });

        Button exit= findViewById(R.id.btn_un_btn_menu);
        exit.setText(R.string.menu);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu goes to the level list and finishes this task.
                Intent intent = new Intent(Task37.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task38 only when the level read on tap is 38 or more, that is, when
                // this task was passed. Solving it now unblocks Next at once, and
                // continue in the end dialog also moves on.
                if (save.getInt("LevelTask", 1) > 37){
                    Intent intent = new Intent(Task37.this, Task38.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e){
                }
            }
        });
        // The hint dialog gets this level's hint text before any ad can show it.
        TextView issueHint = dialogHint.findViewById(R.id.textView_hint);
        issueHint.setText(R.string.task_thirty_seven_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd receives the hint dialog and controls its display. The
                // close listener is set again on each tap.
                util.DisplayRewardedAd(Task37.this, dialogHint);

                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            // Back opens TasksLevel instead of the previous screen and finishes this activity.
            Intent intent = new Intent(Task37.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){
        }
    }

}
