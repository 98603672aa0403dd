/*
 * Shows puzzle 58 on the shared task layout and accepts four written forms of the answer in
 * Russian or English, saving progress and offering task 59 on success. onCreate reads the saved
 * level once from the "SaveTask" preferences, builds the end and hint dialogs, takes the
 * wrong-answer dialog from Util, and attaches all listeners. The check listener may write
 * "LevelTask" = 59, and the next button re-reads that key on every tap, so preferences are the
 * only state the two share. The menu button and the back key both go to TasksLevel and finish this
 * activity.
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

public class Task58 extends AppCompatActivity {

    private TextView textView;
    private Button btnHint;

    private EditText editText;
    private Button  enterAnswer;

    /**
     * Trimmed text from the latest check tap, compared as is against the four answers.
     */
    private String  text;

    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Four accepted phrasings. The input is only trimmed, so inner spacing must be exactly one
     * space: "5  minutes" with two spaces fails, while "FIVE MINUTES" or "ПЯТЬ МИНУТ" pass because
     * case is ignored.
     */
    private final String otvet1 = "пять минут";
    private final String otvet3 = "five minutes";
    private final String otvet5 = "5 минут";
    private final String otvet6 = "5 minutes";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is given to Util.initialize with the activity; this class never
        // enables it again.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        // "LevelTask" holds the highest task number the player may open, and 1 is used when
        // nothing is saved yet. levelTask is read only once, here.
        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The wrong-answer dialog is built by Util; its continue button is wired here on each
        // wrong answer.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // This must precede setContentView, since Android throws if a window feature is requested
        // after content is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        // Cancel is off, so only btn_close or btn_continue can close the end dialog, not the back
        // key.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView t = findViewById(R.id.level);
        t.setText(R.string.Level_58);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.task_fifty_eight);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close control of the end dialog, wired further down to dismiss it.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception during the check is caught and ignored, so the tap then does
                // nothing visible.
                try {

                    text = editText.getText().toString();
                    // Example: "  five minutes " trims to "five minutes" and matches otvet3; "5
                    // min" matches none, because nothing is filtered or shortened.
                    text = text.trim();

                    if (otvet1.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text) ||
                            otvet5.equalsIgnoreCase(text) || otvet6.equalsIgnoreCase(text)) {
                        // Writes 59 only when the level read at start is 58 or lower, so progress
                        // already past this task is never lowered. commit() stores the value
                        // before returning.
                        if (levelTask <= 58) {
                            SharedPreferences.Editor e1 = save.edit();
                            e1.putInt("LevelTask", 59);
                            e1.commit();
                        }

                        // The continue listener is replaced on each correct tap; it opens task 59
                        // and finishes this activity.
                        dialogEnd.show();
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Task58.this, Task59.class);
                                startActivity(i);
                                finish();
                                // Dismissing as the activity finishes keeps the dialog window from
                                // outliving it.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting all the text lets the next input overwrite the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up after show() on Util's dialog; this local shadows the end
                        // dialog's button and only dismisses the wrong-answer dialog.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }

                }catch (Exception e) {
                }

            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level list and finishes this task, matching the back key.
                Intent i = new Intent(Task58.this, TasksLevel.class);
                startActivity(i);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens task 59 only if the level read at each tap is above 58. Solving
                // here counts at once, though it does not update levelTask.
                if (save.getInt("LevelTask", 1) > 58){
                    Intent i = new Intent(Task58.this, Task59.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Dismissing the end dialog keeps the player on this task.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e) {
                }
            }
        });

        // The hint text is set once; dialogHint is never shown directly here, only passed to
        // Util.DisplayRewardedAd.
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.task_fifty_eight_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Task58.this, dialogHint);

                // Reattached on each hint tap; it only closes the hint dialog.
                textViewClose.setOnClickListener(new View.OnClickListener() {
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
            // Back opens the level list instead of the previous screen and finishes this task; any
            // exception is dropped.
            Intent i = new Intent(this, TasksLevel.class);
            startActivity(i);
            finish();
        }catch (Exception e) {
        }
    }
}
