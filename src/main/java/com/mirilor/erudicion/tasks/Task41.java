/*
 * Runs the level-41 puzzle screen: it shows the question, checks the typed answer against two
 * accepted words, and stores progress as an int under "LevelTask" in the "SaveTask" preferences.
 * onCreate sets up the shared layout, two dialogs built here and a wrong-answer dialog from util,
 * then attaches all listeners. A correct answer raises the stored level to 42 if it was lower and
 * shows the end dialog, whose continue button opens Task42. Next opens Task42 only once the stored
 * level passes 41, while menu and back return to TasksLevel.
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

public class Task41 extends AppCompatActivity {

    /**
     * Holds the latest trimmed input; each check tap overwrites it.
     */
    private String text;
    /**
     * Compared ignoring case, so "НИКОГДА" and "никогда" both pass.
     */
    private final String otvet = "никогда";
    private final String otvet1 = "never";
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    /**
     * Shared helper used for setup, for the wrong-answer dialog and by the hint button; created
     * with the activity so onCreate can use it at once.
     */
    Util util = new Util();
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled, then goes to util.initialize; no other line in this class enables it.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once: a missing key gives 1, as on a first run. The check handler uses this
        // snapshot, not a fresh read.
        int levelTask = save.getInt("LevelTask", 1);

        // Hides the status bar so the puzzle fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Task41.this);

        dialogEnd = new Dialog(Task41.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps leave it open; only its close view or continue
        // button end it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Task41.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_41);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.task_forty_one);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close view belongs to the end dialog's layout, so it is looked up on dialogEnd after
        // its setContentView.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button continueDialog = dialogEnd.findViewById(R.id.btn_continue);
        continueDialog.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // After trimming, "  NEVER " becomes "NEVER" and matches the second answer;
                    // inner spaces are kept.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {

                        // Progress only rises: a saved 50 stays 50 when this puzzle is solved
                        // again, while 41 or lower becomes 42. commit writes before returning, so
                        // a later Next tap reads 42.
                        if (levelTask <= 41) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 42);
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Set on each correct answer; the new listener replaces the old one
                        // instead of adding to it.
                        continueDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task41.this, Task42.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next answer overwrite it in one go.
                        editText.selectAll();
                        dialogWrong.show();
                        // The button is looked up after show and given a fresh dismiss listener on
                        // each miss.
                        Button continueWrong = dialogWrong.findViewById(R.id.btn_continue);
                        continueWrong.setOnClickListener(new View.OnClickListener() {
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

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu finishes this screen after opening the level list, so it is not left behind
                // that list.
                Intent intentMenu = new Intent(Task41.this, TasksLevel.class);
                startActivity(intentMenu);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the stored value on each tap, so progress saved on this screen
                // counts at once.
                if (save.getInt("LevelTask", 1) > 41) {
                    Intent intentNext = new Intent(Task41.this, Task42.class);
                    startActivity(intentNext);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the user here; progress is already saved, so Next then
        // leads on to Task42.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        // The hint text is set once; the dialog is only passed on by the hint button's listener.
        final TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_forty_one_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Вывод рекламы
                util.DisplayRewardedAd(Task41.this, dialogHint);

                // Bound again on each hint tap; since the hint dialog is not cancelable, this
                // close view is its only way out.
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
        // Back leads to the level list rather than the previous screen, and finish drops this
        // puzzle.
        try {
            Intent intent = new Intent(Task41.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
