/*
 * Runs the level-14 riddle screen on the shared task layout. It normalizes the typed answer by
 * trimming and stripping every character except Latin and Cyrillic letters and digits. The result
 * is compared case-insensitively with six accepted Russian and English phrasings. A match raises
 * the saved "LevelTask" progress to 15 and opens the end dialog, whose Continue view starts
 * Task15. Otherwise Util's wrong-answer dialog is shown. Menu and Back go to TasksLevel, Next
 * requires stored progress above 14, and the hint goes through Util's rewarded-ad flow.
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

public class Task14 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    /**
     * These are accepted answers with all spaces and punctuation removed: Russian forms with and
     * without "и" and with a leading phrase, plus two English forms.
     */
    private final String otvet = "дедотецисын", otvet1 = "дедотецсын", otvet2 = "этобылидедотецсын", otvet3 = "этобылидедотецисын", otvet4 = "grandfatherfatherandson", otvet5 = "itwasgrandfatherfatherandson";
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
        util.initialize(Task14.this, btnHint);
        // "LevelTask" holds the highest unlocked level, or 1 if unset. levelTask is read only
        // once, when the screen is created.
        final SharedPreferences sharedPreferences = getSharedPreferences("SaveTask",MODE_PRIVATE);
        final int levelTask = sharedPreferences.getInt("LevelTask", 1);
        // делаем приложение полноэкранным
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task14.this);
        dialogEnd = new Dialog(this);
        // The end dialog has no title and a transparent window, and it is non-cancellable, so it
        // closes only via its own views.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);
        // The hint dialog uses the same setup.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        TextView levelTask_ = findViewById(R.id.level);
        levelTask_.setText(R.string.Level_14);
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_fourteen);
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
                    // For example, "Дед, отец и сын." loses its spaces, commas and dot and becomes
                    // "Дедотецисын", which matches otvet. "Grandfather, father and son" becomes
                    // "Grandfatherfatherandson", which matches otvet4.
                    text = editText.getText().toString();
                    text = text.trim();
                    text = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text) || otvet4.equalsIgnoreCase(text) || otvet5.equalsIgnoreCase(text)) {
                        //записываем в память
                        if (levelTask <= 14) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("LevelTask", 15);
                            // The synchronous commit means Next reads 15 immediately after
                            // solving.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The Continue listener is set again on each correct answer, replacing the
                        // previous one.
                        btn_continue_dialogEnd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task14.this, Task15.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The whole wrong answer is selected so that retyping replaces it.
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
                // The menu opens the level list and finishes this screen.
                Intent intent = new Intent(Task14.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Based on the level read at each tap, so solving this task unlocks Next at once.
                if (sharedPreferences.getInt("LevelTask", 1) > 14) {
                    Intent intent = new Intent(Task14.this, Task15.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the user on this level.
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
        txt_hint.setText(R.string.task_fourteen_hint);
        TextView txt_close_hint = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogHint goes to util.DisplayRewardedAd rather than being shown here, and the
                // close listener is rebound on each tap.
                util.DisplayRewardedAd(Task14.this, dialogHint);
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
            // Back opens the level list and finishes this screen, instead of returning to the
            // previous screen.
            Intent intent = new Intent(Task14.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
