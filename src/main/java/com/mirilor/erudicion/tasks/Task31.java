/*
 * Runs task 31 of an answer-entry series on the shared tasks_universal layout, saving progress to
 * "LevelTask" in the "SaveTask" preferences. onCreate sets up a wrong-answer dialog from Util, an
 * end dialog and a hint dialog, then attaches listeners that do all the remaining work. On a
 * correct answer the stored level becomes 32 if it was 31 or lower, and the end dialog opens with
 * a continue button leading to Task32. A wrong answer highlights the input and shows the
 * wrong-answer dialog. Next goes to Task32 only when the stored level is above 31, and Menu and
 * Back go to TasksLevel.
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

public class Task31 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    private final String otvet = "8";
    private final String otvet1 = "восемь";
    /**
     * Accepted answers: a digit, a Cyrillic word and an English phrase. Input is only trimmed
     * before the comparison, so the phrase must keep exactly one inner space. "a snowflake" passes
     * because of ignore-case, while "snowflake" or "A  snowflake" fail.
     */
    private final String otvet2 = "A snowflake";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here, then passed to util.initialize. This class never enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // This preference file and key are shared by the check listener, which writes, and the
        // Next listener, which reads.
        SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Highest unlocked task, or 1 if nothing is stored. It is read once here, and the write
        // guard relies on this snapshot.
        final int savedLevel = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);

        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back does not close it. Only the close view or continue button inside
        // it ends it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);

        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable either, so the hint close view wired in the hint listener is the only way
        // out.
        dialogHint.setCancelable(false);

        TextView levelTask = findViewById(R.id.level);
        levelTask.setText(R.string.Level_31);

        TextView tasksTask = findViewById(R.id.tasks_view);
        tasksTask.setText(R.string.task_thirty_one);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is btn_close from the end dialog's layout. Its listener just dismisses the dialog,
        // so the user stays on task 31.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Trimming is the only cleanup here. Example: "  восемь " becomes "восемь" and
                    // matches, but "восемь." does not.
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {
                        // A stored value of 31 or less is raised to 32, and anything higher is
                        // kept. For example, replaying with 40 stored leaves 40.
                        if (savedLevel <= 31) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 32);
                            // commit() writes synchronously, so a Next tap right after finds 32.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // This listener exists only after a correct answer, and each new correct
                        // answer replaces it.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task31.this, Task32.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting everything lets the player type over the wrong attempt
                        // directly.
                        editText.selectAll();
                        dialogWrong.show();

                        // The listener is re-fetched and re-set on each wrong answer. Each call
                        // replaces the previous listener instead of adding another.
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
                // Starting the level list and then finishing removes this task from the back
                // stack.
                Intent intent = new Intent(Task31.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This rereads the stored value on each tap, so solving the task now enables
                // Next on this screen. The end dialog's continue button also leads on.
                if (save.getInt("LevelTask", 1) > 31) {
                    Intent intent = new Intent(Task31.this, Task32.class);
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
        // Set once. The dialog itself is shown only via Util.
        textHintView.setText(R.string.task_thirty_one_hint);

        final TextView textCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to Util along with this activity. The close listener is set
                // after the call and replaced on every hint tap.
                util.DisplayRewardedAd(Task31.this, dialogHint);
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
            // Back behaves like Menu: it opens TasksLevel and finishes this screen.
            Intent intent = new Intent(Task31.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
