/*
 * Runs task 32 of an answer-entry series on the shared tasks_universal layout, keeping progress in
 * "LevelTask" inside the "SaveTask" preferences. onCreate creates the wrong-answer dialog via Util
 * and builds end and hint dialogs, then installs listeners that carry out every later step. A
 * correct answer raises the stored level to 33 when it is 32 or lower and opens the end dialog,
 * whose continue button starts Task33. A wrong answer selects the input and opens the wrong-answer
 * dialog. Next reaches Task33 only when the stored level exceeds 32, and Menu and Back both lead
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

public class Task32 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    private final String otvet = "147";
    /**
     * Two accepted answers: digits and the number written in Cyrillic words. The input is trimmed
     * but not otherwise cleaned, so the words need single spaces between them. "Сто сорок семь"
     * matches through ignore-case, but "сто  сорок семь" does not.
     */
    private final String otvet1 = "сто сорок семь";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize. No code in this class enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Read here, written by the check listener and reread by the Next listener, all through
        // the same key.
        SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Highest unlocked task, or 1 if the key is missing. It is read once, so the write guard
        // keeps using this value for the life of the screen.
        final int savedLevel = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);

        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog cannot be cancelled, only its own close view or continue button
        // removes it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);

        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also uncancelable, so it closes only through the close view wired in the hint listener.
        dialogHint.setCancelable(false);

        TextView levelTask = findViewById(R.id.level);
        levelTask.setText(R.string.Level_32);

        TextView tasksTask = findViewById(R.id.tasks_view);
        tasksTask.setText(R.string.task_thirty_two);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view belongs to the end dialog. Tapping it dismisses the dialog and leaves
        // the user on task 32.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Only surrounding whitespace is removed. Example: " 147 " becomes "147" and
                    // matches, while "147!" stays wrong.
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                        // Stored progress of 32 or below becomes 33. A higher value, for instance
                        // 50, is left as it is.
                        if (savedLevel <= 32) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 33);
                            // commit() completes the write before returning, so Next sees 33 on
                            // its next tap.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Attached only after a correct answer and replaced by each later correct
                        // one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task32.this, Task33.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The full selection means typing replaces the rejected answer.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up and given a fresh listener on each wrong answer.
                        // setOnClickListener replaces rather than stacks listeners.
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
                // Finishing after starting the level list keeps this task off the back stack.
                Intent intent = new Intent(Task32.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This compares against the value stored at each tap, so a fresh solve unlocks
                // Next here at once. The end dialog's continue button also moves on.
                if (save.getInt("LevelTask", 1) > 32) {
                    Intent intent = new Intent(Task32.this, Task33.class);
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
        // Set once here. Showing the dialog is left to the Util call in the hint listener.
        textHintView.setText(R.string.task_thirty_two_hint);

        final TextView textCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Util receives the activity and the hint dialog. The close listener is attached
                // after this call and replaced on each tap.
                util.DisplayRewardedAd(Task32.this, dialogHint);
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
            // Back does the same as Menu: it opens TasksLevel and finishes this screen.
            Intent intent = new Intent(Task32.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
