/*
 * Shows puzzle 7 full-screen and checks a typed answer against one accepted value. A correct
 * answer stores level 8 in the "SaveTask" preferences, unless the level read when the screen
 * opened was already above 7. It then shows a completion dialog whose continue button opens Task8.
 * A wrong answer brings up the error dialog built by Util. The Next button consults the stored
 * level on each tap. The hint is reached through a rewarded ad, and Menu and back both go to
 * TasksLevel.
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

public class Task7 extends AppCompatActivity{

    /**
     * All three dialogs are created in onCreate. The end and hint dialogs are non-cancelable, so
     * they wait for a button inside them.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button btnHint, enterAnswer;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Trimmed text of the latest check, replaced every time.
     */
    private String text;
    /**
     * Compared ignoring case after trim, which for a digit only forgives spaces: "3 " is accepted,
     * "03" is not.
     */
    private final String otvet="3";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Off until util.initialize, which receives this button along with the activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Fixed at screen start. Writes made during this visit do not change what the guard in the
        // check handler compares.
        final int levelTask = save.getInt("LevelTask",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Error dialog from Util. Its continue button is found and given a dismiss listener on
        // each miss.
        dialogWrong = util.wrongDialog(Task7.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_7);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.task_seven);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close view in the end dialog. It is later wired to dismiss only that dialog.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);

        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the check, for example a missing view in a dialog, is caught
                // and the handler ends quietly.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text)) {
                        // Never lowers progress: stored 7 becomes 8, while a stored 30 is left
                        // unchanged.
                        if (levelTask <= 7) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 8);
                            // commit finishes the write before returning, so the next read of
                            // "LevelTask" gives 8.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Installed on each correct answer, replacing the previous listener, so
                        // continue does nothing until a solve.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task7.this, Task8.class);
                                startActivity(intent);
                                // finish keeps back from Task8 from returning to this task.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlights the wrong text so it can be overwritten in one step.
                        editText.selectAll();
                        dialogWrong.show();
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);

        btnMenu.setText(R.string.menu);

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task7.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);

        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task8 only if task 7 has been solved, on this screen or before.
                // Solving it during this visit makes Next active, since the stored level is
                // reread.
                if (save.getInt("LevelTask",1)>7) {
                    Intent intent = new Intent(Task7.this, Task8.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing the end dialog leaves the player here, where Next now opens Task8.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });

        TextView textViewTask = dialogHint.findViewById(R.id.textView_hint);

        textViewTask.setText(R.string.task_seven_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                util.DisplayRewardedAd(Task7.this, dialogHint);

                // Because the hint dialog ignores back and outside touches, this listener, rebound
                // on each hint tap, is how it closes.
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
    public void onBackPressed(){
        // The default back action is replaced entirely: the level list opens and this activity
        // finishes.
        try {
            final Intent intent = new Intent(Task7.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored){}
    }

}
