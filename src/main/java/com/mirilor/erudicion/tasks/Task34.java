/*
 * Shows quiz level 34 on the shared tasks_universal layout and checks the typed answer against two
 * accepted strings. A correct answer raises stored progress under "LevelTask" in the "SaveTask"
 * preferences to 35. It then opens an end dialog whose continue button starts Task35. A wrong
 * answer shows the wrong-answer dialog that Util builds. The Next button reads the same stored
 * value, so it stays blocked until progress passes this level, while Menu and the back key return
 * to TasksLevel. All wiring happens once in onCreate, and the listeners share the dialogs and the
 * preferences object through fields and captured locals.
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

public class Task34 extends AppCompatActivity {
    /**
     * Compared after trimming and ignoring case, so " 20 " is accepted but "20." is not; otvet1 is
     * the second accepted form.
     */
    private final String otvet = "20";
    private final String otvet1 = "двадцать";

    /**
     * Built once in onCreate and reused for every answer check, hint tap and close.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Holds the latest trimmed input and is overwritten on each check.
     */
    private String text;
    /**
     * One Util instance serves ad setup, the wrong-answer dialog and the rewarded hint for this
     * screen.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed to util.initialize; nothing else in
        // this class enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences ( "SaveTask", MODE_PRIVATE);
        // Read once per onCreate, and a missing key means level 1. The answer check keeps this
        // snapshot, so saving level 35 after a correct answer does not change it while this
        // activity lives.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Enable full-screen mode

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // The transparent window background lets the dialog layout's own background show.
        // setCancelable(false) means only the dialog's own controls close it.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level); // уровень
        level.setText(R.string.Level_34);
        TextView viewTask =findViewById(R.id.tasks_view); //текст задания
        viewTask.setText(R.string.task_thirty_four);
        editText = findViewById(R.id.et_search); //поле ввода
        enterAnswer = findViewById(R.id.btn_check); // кнопка проверки

        // The end dialog's close label only dismisses the dialog, so the player stays on this
        // task.
        textView = dialogEnd.findViewById(R.id.btn_close); // закрыть диалоговое окно
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue); // продолжить
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // trim strips only leading and trailing whitespace, so anything typed inside
                    // the answer must match exactly.
                    text = text.trim(); //проверка на пробелы

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)){
                        // Writes only while stored progress has not passed this task, so replaying
                        // an earlier level never lowers it. A stored 40 stays 40, while a stored
                        // 34 or a missing key (read as 1) becomes 35.
                        if (levelTask <= 34){
                            SharedPreferences.Editor prefEditor = save.edit();
                            prefEditor.putInt("LevelTask", 35);
                            // commit writes synchronously, so a tap on Next right after this
                            // already reads 35.
                            prefEditor.commit();
                        }
                        dialogEnd.show();
                        // The continue action is attached only after a right answer, so the end
                        // dialog can lead on only from here.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Starts Task35 and finishes this activity so it does not stay
                                // under the next task. The dialog is closed as the activity
                                // finishes.
                                Intent intent = new Intent(Task34.this, Task35.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole wrong entry lets the next typing replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog comes from Util; its continue button is found by the
                        // shared btn_continue id and only closes that dialog.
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
                // Menu opens the level list and finishes this task screen.
                Intent intent = new Intent(Task34.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only if the stored level, read on tap, shows this task passed (35
                // or more). A task solved during this visit unblocks it, and the end dialog's
                // continue button is also a way forward.
                if (save.getInt("LevelTask", 1) > 34){
                    Intent intent = new Intent(Task34.this, Task35.class);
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
        // The hint text for this level goes into the hint dialog up front, before any ad runs.
        TextView issueHint = dialogHint.findViewById(R.id.textView_hint);
        issueHint.setText(R.string.task_thirty_four_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util.DisplayRewardedAd, which controls when it
                // appears. The close label's listener is set on each tap.
                util.DisplayRewardedAd(Task34.this, dialogHint);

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
            // Back opens TasksLevel instead of returning to the previous screen, and finishes this
            // one.
            Intent intent = new Intent(Task34.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){
        }
    }

}
