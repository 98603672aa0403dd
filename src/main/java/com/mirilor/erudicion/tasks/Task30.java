/*
 * Runs task 30 of a chain of answer-entry screens on the shared tasks_universal layout, and stores
 * progress under "LevelTask" in the "SaveTask" preferences. onCreate builds three dialogs (wrong
 * answer from Util, end and hint built here) and wires every button, so all later work runs in
 * click listeners. A correct answer raises the stored level to 31 when it was 30 or lower and
 * shows the end dialog, whose continue button opens Task31. A wrong answer selects the input and
 * shows the wrong-answer dialog. Next opens Task31 only once the stored level exceeds 30, while
 * Menu and Back return to TasksLevel.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task30 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    /**
     * Accepted answers, two Cyrillic forms and one Latin. A match against any one of them counts,
     * compared case-insensitively with the cleaned input in the check listener.
     */
    private final String otvet = "спичку";
    private final String otvet1 = "спичка";
    private final String otvet2 = "match";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then handed to util.initialize. Nothing in this
        // class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);
        // The check listener writes to this same file and key, and the Next listener reads from
        // them.
        SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Highest unlocked task, or 1 when nothing is stored yet. It is read only once, so the
        // write guard on this screen sees this snapshot, not the value written after a correct
        // answer.
        final int savedLevel = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);

        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, Back and outside touches leave it open. Only its
        // close view or its continue button, both wired below, dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);

        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also not cancelable, so only the close view that the hint listener wires can dismiss it.
        dialogHint.setCancelable(false);

        TextView levelTask = findViewById(R.id.level);
        levelTask.setText(R.string.Level_30);

        TextView tasksTask = findViewById(R.id.tasks_view);
        tasksTask.setText(R.string.task_thirty);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is the close view inside the end dialog, not on the screen. Tapping it dismisses
        // the dialog and keeps the user on this task.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // Removes every character outside Latin letters, the basic Cyrillic range А–я
                    // and digits, so spaces and punctuation anywhere are ignored. Example: " Спи
                    // чку! " trims to "Спи чку!", then becomes "Спичку", which equalsIgnoreCase
                    // accepts against "спичку". The letter ё falls outside А–я and is removed as
                    // well.
                    String usersAnswer = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");

                    if (otvet.equalsIgnoreCase(usersAnswer) || otvet1.equalsIgnoreCase(usersAnswer) || otvet2.equalsIgnoreCase(usersAnswer)) {
                        // Progress only moves forward. A stored 12 becomes 31, while a stored 35
                        // stays 35 when this task is replayed.
                        if (savedLevel <= 30) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 31);
                            // commit() writes before it returns, so the Next listener's reread
                            // sees 31 on the next tap.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Continue gets its listener only on a correct answer, and each later
                        // correct answer replaces it.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task30.this, Task31.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // With the whole text selected, the next keystroke replaces the rejected
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();

                        // The wrong dialog's continue button is looked up and given its listener
                        // on each wrong answer. The new listener replaces the old one, so one tap
                        // still dismisses once.
                        final Button btn_exit = dialogWrong.findViewById(R.id.btn_continue);

                        btn_exit.setOnClickListener(new View.OnClickListener() {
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

        final Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes after starting the level list, so returning from there
                // does not land on this task again.
                Intent intent = new Intent(Task30.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This rereads the stored value on each tap. On a first solve, Next works at once,
                // and the end dialog's continue button is also a way forward.
                if (save.getInt("LevelTask", 1) > 30) {
                    Intent intent = new Intent(Task30.this, Task31.class);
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
                } catch (Exception e) {
                }
            }
        });

        TextView textHintView = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once here. The dialog is shown only through Util.
        textHintView.setText(R.string.task_thirty_hint);

        final TextView textCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Util receives this activity and the hint dialog. The close listener is attached
                // only after that call and re-attached on every hint tap, each time replacing the
                // last.
                util.DisplayRewardedAd(Task30.this, dialogHint);
                textCloseHint.setOnClickListener(new View.OnClickListener() {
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
        try {
            // Overrides the default Back with the same move as Menu: open TasksLevel and finish
            // this task.
            Intent intent = new Intent(Task30.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
