/*
 * Presents quiz level 36 on the shared tasks_universal layout and checks the input against a
 * number and a two-word spelling. A match raises the "LevelTask" value stored in "SaveTask" to 37
 * and opens an end dialog whose continue button leads to Task37. A miss shows the wrong-answer
 * dialog supplied by Util. Next reads the stored value each time it is tapped, so it opens Task37
 * only after this level is passed, while Menu and the back key lead to TasksLevel. All wiring is
 * done once in onCreate, with dialogs and preferences shared among the listeners through fields
 * and captured locals.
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

public class Task36 extends AppCompatActivity {
    private final String otvet = "48";
    /**
     * The two-word form has one inner space; trim only strips the ends, so a doubled inner space
     * fails. Case is ignored, so a capitalised first letter still matches.
     */
    private final String otvet1 = "сорок восемь";

    /**
     * Set up once in onCreate and reused on every check, hint tap and close.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Last trimmed input, overwritten on each check.
     */
    private String text;
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled at first and passed to util.initialize; this class never re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences ( "SaveTask", MODE_PRIVATE);
        // Read a single time, and an absent key counts as level 1. The answer check captures this
        // value, so storing 37 below does not update it during this visit.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Enable full-screen mode

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // This call has to come before setContentView, since Android refuses window features once
        // content exists.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be cancelled by back or an outside tap; only its own buttons close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level); // уровень
        level.setText(R.string.Level_36);
        TextView viewTask =findViewById(R.id.tasks_view); //текст задания
        viewTask.setText(R.string.task_thirty_six);
        editText = findViewById(R.id.et_search); //поле ввода
        enterAnswer = findViewById(R.id.btn_check); // кнопка проверки

        // The end dialog's close label just hides the dialog, leaving the player here.
        textView = dialogEnd.findViewById(R.id.btn_close); // закрыть диалоговое окно
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue); // продолжить
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Whitespace is cut only at the ends, so "  48 " is accepted.
                    text = text.trim(); //проверка на пробелы

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)){
                        // Writes only if progress has not already passed this task, so replaying
                        // never reduces it. A stored 36 or a missing key (read as 1) becomes 37,
                        // while a stored 45 stays 45.
                        if (levelTask <= 36){
                            SharedPreferences.Editor prefEditor = save.edit();
                            prefEditor.putInt("LevelTask", 37);
                            // commit finishes the write before returning, so Next reads 37 right
                            // away.
                            prefEditor.commit();
                        }
                        dialogEnd.show();
                        // The continue action is attached only after a correct answer, so the end
                        // dialog can move on only from this branch.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Launches Task37 and finishes this activity so it is not left
                                // underneath, then closes the dialog.
                                Intent intent = new Intent(Task36.this, Task37.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong text is selected so the next input replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This dialog is built by Util; its continue button, found by the shared
                        // btn_continue id, only closes it.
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
                // Menu opens the level list and ends this screen.
                Intent intent = new Intent(Task36.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next proceeds only if the level stored at tap time is 37 or more, meaning this
                // task was passed, during this visit or before. The end dialog's continue button
                // also moves on.
                if (save.getInt("LevelTask", 1) > 36){
                    Intent intent = new Intent(Task36.this, Task37.class);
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

        // This level's hint text is loaded into the hint dialog ahead of any ad.
        TextView issueHint = dialogHint.findViewById(R.id.textView_hint);
        issueHint.setText(R.string.task_thirty_six_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog goes to util.DisplayRewardedAd, which controls when it appears.
                // The close listener is attached anew on each tap.
                util.DisplayRewardedAd(Task36.this, dialogHint);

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
            // Back leads to TasksLevel, not the previous screen, and finishes this activity.
            Intent intent = new Intent(Task36.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){
        }
    }

}
