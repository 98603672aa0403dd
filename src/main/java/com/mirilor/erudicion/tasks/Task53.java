/*
 * Runs level 53 of the task chain and accepts a single answer string. onCreate creates the wrong,
 * end and hint dialogs and attaches the button handlers. Only the check handler writes state: on a
 * match it stores 54 under "LevelTask" in the "SaveTask" preferences, unless the level read at
 * launch was already higher, and then offers Task54. Next reads the stored level on each tap and
 * opens Task54 only past 53. Menu and Back return to TasksLevel.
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

import java.util.Objects;

public class Task53 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;
    /**
     * The only accepted answer. It is compared after trimming, with no other cleaning.
     */
    private final String otvet = "1000000";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button starts disabled and is passed to util.initialize with this activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once in onCreate with a default of 1. A correct answer does not refresh it for the
        // write guard below.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        Objects.requireNonNull(dialogEnd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, it stays up until its close view or its continue
        // button is tapped.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        Objects.requireNonNull(dialogHint.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This dialog also ignores back and outside taps and closes only through its own close
        // view.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_53);

        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_fifty_three);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The end dialog's close view, found through dialogEnd. The hint dialog's view with the
        // same id is a different object.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Only whitespace at the ends is trimmed, so "1 000 000" with inner spaces is
                    // rejected. With a digits-only answer, ignoring case has no effect.
                    if (!otvet.equalsIgnoreCase(text)) {
                        // Selecting all the text lets the player type over the failed attempt
                        // without clearing it first.
                        editText.selectAll();
                        dialogWrong.show();

                        Button continueTry = dialogWrong.findViewById(R.id.btn_continue);
                        // Set again on each wrong attempt. The new listener replaces the old one,
                        // so only one is ever attached.
                        continueTry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // Writes only when the level read at launch is 53 or lower, so replaying
                        // from further ahead keeps the higher value. A stored 53 becomes 54, while
                        // a stored 58 stays 58.
                        if (levelTask <= 53) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 54);
                            // The write is synchronous, so Next sees 54 on its next tap.
                            editor.commit();
                        }

                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Moves to Task54 and finishes this screen, so the back stack does
                                // not keep finished tasks.
                                Intent intent = new Intent(Task53.this, Task54.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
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
            public void onClick(View v) {
                Intent intent = new Intent(Task53.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });


        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Task54 only if the level read at each tap exceeds 53.
                if(save.getInt("LevelTask", 1) > 53) {
                    Intent intent = new Intent(Task53.this, Task54.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps this task on screen. Next then works because the new level
        // is already stored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.task_fifty_three_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd instead of being shown here. Its
                // close listener is set up only once this button has been tapped.
                util.DisplayRewardedAd(Task53.this, dialogHint);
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
        // Back leads to the level list rather than the previous screen, and this task finishes.
        try {
            Intent intent = new Intent(Task53.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
