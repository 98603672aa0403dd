/*
 * Runs quiz task 28 on the shared tasks_universal layout, where the trimmed input counts as
 * correct if it equals "60" or "шестьдесят", ignoring case. A correct answer raises the
 * "LevelTask" value in the "SaveTask" preferences to 29 unless it is already higher, then shows a
 * non-cancelable end dialog whose Continue opens Task29. A wrong answer selects the input and
 * shows the wrong-answer dialog built by Util. Next rereads the same preference on every press,
 * Menu and Back go to TasksLevel, and the hint button hands a separate hint dialog to Util.
 */
package com.mirilor.erudicion.tasks;

import android.app.Dialog;
import android.content.Context;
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

public class Task28 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private Button enterAnswer;
    private String text;
    private EditText editText;
    private TextView textView;
    private Button btnHint;
    /**
     * These are the two accepted answers; the whole trimmed input is compared with each, so "60."
     * or "60 лет" is rejected.
     */
    private final String otvet = "60";
    private final String otvet1 = "шестьдесят";

    Util util = new Util();

    private Dialog dialogEnd, dialogWrong,dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed, with this activity, to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Progress lives in this private preferences file; every task shown here reads and writes
        // the same "LevelTask" key.
        final SharedPreferences prefs = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This value is read once, with a default of 1 when nothing is saved. The unlock guard uses
        // this snapshot, but the Next button rereads the stored value, so solving the task enables
        // Next on this same screen instance. Continue in the end dialog is also a way forward.
        final int levelTask = prefs.getInt("LevelTask", 1);

        // This hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Since it is not cancelable, back and outside touches leave it open; only the close view
        // or Continue dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This is also not cancelable; the btnClose listener, attached on each hint press,
        // dismisses it.
        dialogHint.setCancelable(false);

        TextView text_level = findViewById(R.id.level);
        text_level.setText(R.string.Level_28);

        TextView textTask = findViewById(R.id.tasks_view);
        textTask.setText(R.string.task_twenty_eight);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // This id is looked up inside dialogEnd, not the activity; the hint dialog has its own
        // view with the same id.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The input is read fresh on each press and trimmed, so "  60 " becomes "60"
                    // and matches, and equalsIgnoreCase lets "ШЕСТЬДЕСЯТ" match too.
                    text = editText.getText().toString();
                    text = text.trim();
                    boolean ENTER = otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text);
                    if (ENTER) {
                        // unlock the next task
                        if (levelTask <= 28) {
                            // The guard keeps progress from going back: with a stored 35, nothing
                            // is written and 35 stays; with the default 1, 29 is written. commit
                            // writes synchronously, so a later Next press reads 29 at once.
                            SharedPreferences.Editor editor1 = prefs.edit();
                            editor1.putInt("LevelTask", 29);
                            editor1.commit();
                        }

                        // Continue's listener is set again on each correct press, replacing the
                        // previous one rather than adding another.
                        dialogEnd.show();
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task28.this, Task29.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed as well, so it does not stay attached to
                                // the finishing activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next keystroke replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // btn_continue is looked up in the Util-built wrong dialog, and its
                        // listener is reset on every wrong answer.
                        final Button btnOK = dialogWrong.findViewById(R.id.btn_continue);
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        // Menu starts TasksLevel and finishes this task, so the task is not left on the back
        // stack.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task28.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This moves forward only if the stored level, read on each press, is past 28.
                // Otherwise the press does nothing.
                if (prefs.getInt("LevelTask", 1) > 28) {
                    Intent intent = new Intent(Task28.this, Task29.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The close view only hides the end dialog; the player stays here, and Next then moves on
        // because the level was already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewH =  dialogHint.findViewById(R.id.textView_hint);
        textViewH.setText(R.string.task_twenty_eight_hint);
        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util receives this activity and the hint dialog; the close listener is attached
                // after that call on every press.
                util.DisplayRewardedAd(Task28.this, dialogHint);
                btnClose.setOnClickListener(new View.OnClickListener() {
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
        // super is not called, so back opens TasksLevel and finishes this task instead of the
        // default back behaviour; any exception is swallowed.
        try {
            Intent intent = new Intent(this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
