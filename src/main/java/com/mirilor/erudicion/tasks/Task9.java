/*
 * Shows puzzle task 9 and accepts either of two answer strings, compared ignoring case after
 * trimming. On a correct answer it saves "LevelTask" as 10 in the "SaveTask" preferences unless
 * the saved level is already past 9, then shows a non-cancelable end dialog whose continue button
 * opens Task10. A wrong answer shows Util's wrong dialog. The hint button asks
 * util.DisplayRewardedAd to show the hint dialog, and menu and back both lead to TasksLevel.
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

public class Task9 extends AppCompatActivity {

    private Button enterAnswer;
    private String text;
    private EditText editText;
    /**
     * Matched together with answerAlt, so either form solves the task.
     */
    private final String answer = "17";
    private final String answerAlt = "семнадцать";
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private Button btnHint;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here and passed to util.initialize; this class never enables it.
        btnHint.setEnabled(false);

        util.initialize(Task9.this, btnHint);

        SharedPreferences prefs = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once here and captured by the answer check below, so a save made later on this
        // screen does not change it. A missing key counts as level 1.
        final int levelTask = prefs.getInt("LevelTask",1);

        // fullscreen
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // wrong dialog
        dialogWrong = util.wrongDialog(Task9.this);

        // dialog end
        dialogEnd = new Dialog(Task9.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without cancel, back presses and outside taps do not close the end dialog.
        dialogEnd.setCancelable(false);

        //dialog hint
        dialogHint = new Dialog(Task9.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tv = findViewById(R.id.level);
        tv.setText(R.string.Level_9);
        TextView taskView = findViewById(R.id.tasks_view);
        taskView.setText(R.string.task_nine);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Belongs to the end dialog's layout, so it can only be found after setContentView on
        // dialogEnd.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Leading and trailing spaces are removed so " 17 " still counts as correct.
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text) || answerAlt.equalsIgnoreCase(text)) {
                        // A saved level of 9 or lower becomes 10; a saved 14, for example, is left
                        // as is, so replaying never lowers progress.
                        if (levelTask <= 9){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelTask", 10);
                            // Synchronous write, so the Next button's fresh read already returns
                            // 10.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set on each correct answer and replaces the earlier listener, so Task10
                        // opens once per press.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task9.this, Task10.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {

                        // The wrong text stays selected, so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Needs a btn_continue view in the dialog layout that Util builds.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {}
            }
        });

        // Returns to the task list without changing saved progress.
        Button Menu = findViewById(R.id.btn_un_btn_menu);
        Menu.setText(R.string.menu);
        Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Task9.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button Next = findViewById(R.id.btn_un_btn_next);
        Next.setText(R.string.next);
        Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ahead is allowed only if this task has been solved, on this screen or
                // before.
                if (prefs.getInt("LevelTask",1) > 9) {
                    Intent intent = new Intent(Task9.this, Task10.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismisses the end dialog but keeps the player on task 9.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {}
            }
        });

        // Filled in once, whether or not the hint is ever shown.
        TextView ltexv = dialogHint.findViewById(R.id.textView_hint);
        ltexv.setText(R.string.task_nine_hint);

        TextView close = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        // Util receives the hint dialog and controls whether and when it is shown.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Task9.this,dialogHint);

                // Bound only after a hint press and rebound on every press.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Replaces the default back behaviour with a move to the task list, closing this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Task9.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {}
    }
}
