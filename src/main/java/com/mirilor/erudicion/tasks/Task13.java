/*
 * Runs the level-13 riddle screen on the shared task layout, where the answer is a number,
 * accepted as the digit or the Russian word. The typed text is trimmed and compared
 * case-insensitively. A match raises the saved progress in "SaveTask" to 14 and opens a
 * non-cancellable end dialog whose Continue view starts Task14. A mismatch shows Util's
 * wrong-answer dialog. Next checks the stored level on each tap. Menu and Back finish the screen
 * and open TasksLevel, and the hint dialog is handed to Util's rewarded-ad flow.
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

public class Task13 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    /**
     * These are the two accepted answers. Unlike the neighbouring levels, input here is only
     * trimmed, with no characters stripped.
     */
    private final String otvet = "2", otvet1 = "два";
    /**
     * This is the shared helper: it returns the wrong-answer dialog and is given the hint button
     * and the hint dialog.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);//disabled btnHint
        // The hint button is disabled before it is passed to util.initialize, so it stays
        // untappable until other code enables it.
        util.initialize(Task13.this, btnHint);
        final SharedPreferences sharedPreferences = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // This is the highest unlocked level, or 1 when nothing is saved. It is read once, so the
        // write guard below sees the value from when this screen was created.
        final int levelTask = sharedPreferences.getInt("LevelTask", 1);
        // делаем приложение полноэкранным
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task13.this);
        dialogEnd = new Dialog(this);
        // The end dialog has no title and a transparent window, and it is non-cancellable, so back
        // or outside taps cannot close it.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);
        // The hint dialog uses the same setup and closes only through its close view.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        TextView levelTask_ = findViewById(R.id.level);
        levelTask_.setText(R.string.Level_13);
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_thirteen);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // textView is the close view inside the end dialog, not a view on the screen.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btn_continue_dialogEnd = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue_dialogEnd.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For example, " Два " trims to "Два" and matches "два" case-insensitively.
                    // "2." or "два!" fail because punctuation is not removed, and so does "2 "
                    // with an inner space after other text.
                    text = editText.getText().toString();
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                        //записываем в память
                        if (levelTask <= 13) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("LevelTask", 14);
                            // commit is synchronous, so a Next tap right after solving reads 14.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Continue is re-bound on each correct answer, and the latest listener
                        // replaces the earlier one.
                        btn_continue_dialogEnd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task13.this, Task14.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the whole input lets the next keystroke overwrite the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btn_dialog = dialogWrong.findViewById(R.id.btn_continue);
                        btn_dialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu opens the level list and finishes this screen, so it is not kept
                // beneath.
                Intent intent = new Intent(Task13.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next only works if the level is unlocked when tapped.
                // Solving it now unlocks Next at once.
                if (sharedPreferences.getInt("LevelTask", 1) > 13) {
                    Intent intent = new Intent(Task13.this, Task14.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog leaves the user on this level.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        TextView txt_hint = dialogHint.findViewById(R.id.textView_hint);
        txt_hint.setText(R.string.task_thirteen_hint);
        TextView txt_close_hint = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogHint is passed to util.DisplayRewardedAd instead of being shown here, and
                // the close listener is attached again on each tap.
                util.DisplayRewardedAd(Task13.this, dialogHint);
                txt_close_hint.setOnClickListener(new View.OnClickListener() {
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
            // Back is redirected to the level list, and this screen is finished.
            Intent intent = new Intent(Task13.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
