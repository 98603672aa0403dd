/*
 * Runs puzzle 59 as a full-screen activity. The player types an answer: a match shows a completion
 * dialog, and a miss shows an error dialog. A hint button goes through a rewarded ad before the
 * hint dialog appears. Progress is kept in the "SaveTask" preferences under "LevelTask". onCreate
 * reads it once for its write guard, and the Next button reads it again on every tap. A correct
 * answer raises the stored level to 60, which is what lets Next and the dialog's continue button
 * reach Task60. Both Menu and the back key return to TasksLevel and finish this activity.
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

public class Task59 extends AppCompatActivity{

    /**
     * These are built in onCreate. The end and hint dialogs are non-cancelable, so the back key or
     * an outside touch leaves them up until a view inside them dismisses them.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button btnHint, enterAnswer;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Holds the trimmed input from the latest check and is overwritten on each tap.
     */
    private String text;
    /**
     * Both accepted answers are compared with the trimmed input ignoring case, so " 50 " with
     * spaces passes.
     */
    private final String otvet="50";
    private final String otvet1 = "пятьдесят";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is then passed, with this activity, to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Captured once, so the guard in the check handler sees the level as it was when the
        // screen opened, not writes made during this visit.
        final int levelTask = save.getInt("LevelTask",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Built by Util. Its continue button is looked up and wired each time a wrong answer is
        // shown.
        dialogWrong = util.wrongDialog(Task59.this);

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

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_59);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.task_fifty_nine);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);

        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the check, such as a view missing from a dialog, is swallowed
                // and ends the handler silently.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                        // Only ever raises progress. A stored 59 becomes 60, while a player
                        // already at 75 keeps 75 instead of dropping back. Solving twice in one
                        // visit rewrites 60, because levelTask stays 59.
                        if (levelTask <= 59) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 60);
                            // commit writes synchronously, so the Next button's later reread sees
                            // 60.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Set on every correct answer, replacing any earlier listener, so the
                        // continue button only acts after a solve.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task59.this, Task60.class);
                                startActivity(intent);
                                // finish removes this screen from the back stack, so back from
                                // Task60 does not return here.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The rejected text is selected so the next keystroke replaces it.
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
                Intent intent = new Intent(Task59.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);

        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens only if the stored level is above 59 when tapped. Solving the task
                // now unlocks it, because the stored level is reread.
                if (save.getInt("LevelTask",1)>59) {
                    Intent intent = new Intent(Task59.this, Task60.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The close view of the end dialog only dismisses it, leaving the player on this task with
        // Next now unlocked.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });

        TextView textViewTask = dialogHint.findViewById(R.id.textView_hint);

        textViewTask.setText(R.string.task_fifty_nine_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                util.DisplayRewardedAd(Task59.this, dialogHint);

                // Reattached on every hint tap. Because the hint dialog is non-cancelable, this
                // close view is its only way out.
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
        // Back goes to the level list and finishes this screen. super.onBackPressed is not called,
        // so the default back handling never runs.
        try {
            final Intent intent = new Intent(Task59.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored){}
    }

}
