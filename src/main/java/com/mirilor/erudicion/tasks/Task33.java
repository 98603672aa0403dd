/*
 * Runs task 33 of an answer-entry series on the shared tasks_universal layout, recording progress
 * as "LevelTask" in the "SaveTask" preferences. onCreate obtains a wrong-answer dialog from Util,
 * builds end and hint dialogs, and wires listeners that perform all the rest. When the answer is
 * right, the stored level becomes 34 if it was 33 or lower, and the end dialog opens with a
 * continue button to Task34. When it is wrong, the input is selected and the wrong-answer dialog
 * appears. Next moves to Task34 only when the stored level is above 33, and Menu and Back return
 * to TasksLevel.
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

public class Task33 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    private final String otvet = "23";
    /**
     * Accepted answers: the digits and the Cyrillic words for the number. Matching is
     * case-insensitive after trimming only, so the words need exactly one space between them.
     * "Двадцать три" is accepted, but "двадцатьтри" is not.
     */
    private final String otvet1 = "двадцать три";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled first, then handed to util.initialize. Nothing in this class enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Shared by the check listener, which writes, and the Next listener, which reads, under
        // the same key.
        SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Highest unlocked task, or 1 when nothing is saved. The write guard relies on this one
        // read for the whole life of the screen.
        final int savedLevel = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);

        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Uncancelable, so Back and outside taps leave it open until its close view or continue
        // button is used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);

        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Uncancelable as well. Only the close view wired in the hint listener dismisses it.
        dialogHint.setCancelable(false);

        TextView levelTask = findViewById(R.id.level);
        levelTask.setText(R.string.Level_33);

        TextView tasksTask = findViewById(R.id.tasks_view);
        tasksTask.setText(R.string.task_thirty_three);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is the end dialog's btn_close, not a screen view. Its tap dismisses the dialog and
        // keeps task 33 open.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Only trimming is applied. Example: "23 " becomes "23" and matches, while
                    // "23." stays wrong.
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                        // Progress of 33 or below is raised to 34, and higher values stay. For
                        // instance, 34 is left as 34.
                        if (savedLevel <= 33) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 34);
                            // commit() writes synchronously, so the Next reread finds 34
                            // immediately.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Set only once a correct answer arrives, and replaced by each later
                        // correct answer.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task33.this, Task34.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the text lets the next typing overwrite the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();

                        // Fetched and given its listener on each wrong answer. The new listener
                        // replaces the previous one.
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
                // Finishing after starting TasksLevel keeps this task out of the back stack.
                Intent intent = new Intent(Task33.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This rereads the stored value, so a first solve makes Next active here. The
                // end dialog's continue button is another route forward.
                if (save.getInt("LevelTask", 1) > 33) {
                    Intent intent = new Intent(Task33.this, Task34.class);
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
        // Set once. The dialog is shown only through the Util call below.
        textHintView.setText(R.string.task_thirty_three_hint);

        final TextView textCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Util gets this activity and the hint dialog. The close listener is set after the
                // call and replaced on every hint tap.
                util.DisplayRewardedAd(Task33.this, dialogHint);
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
            // Back repeats Menu's behaviour: it opens TasksLevel and finishes this task.
            Intent intent = new Intent(Task33.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
