/*
 * Runs level 54 of the task chain, where the typed answer is cleaned and then matched against two
 * accepted strings. onCreate builds the wrong, end and hint dialogs and attaches each button. A
 * match stores 55 under "LevelTask" in the "SaveTask" preferences when the level read at launch
 * was 54 or lower, then shows the end dialog whose continue button opens Task55. Next reads the
 * stored level each time it is tapped, so it unlocks once this level has been passed. Menu and
 * Back go to TasksLevel.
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

public class Task54 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;
    private final String otvet = "7563";
    /**
     * Either value is accepted, and only after non-letter, non-digit characters have been removed
     * from the input.
     */
    private final String otvet1 = "6375";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button is disabled at first and handed to util.initialize along with this activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once at creation, with a missing key counting as level 1. The write guard below
        // keeps this value after a correct answer in this session.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        Objects.requireNonNull(dialogEnd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and outside taps leave it open until its close view or its
        // continue button is used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        Objects.requireNonNull(dialogHint.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Like the end dialog, this one closes only through its own close view, set up in the hint
        // handler.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_54);

        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_fifty_four);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view is looked up in the end dialog. The hint dialog's view with the same id
        // is separate.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Keeps only ASCII letters, letters in the U+0410–U+044F range and digits, so
                    // separators vanish. For example, "75-63" and "7 5 6 3" both become "7563",
                    // and "63.75" becomes "6375".
                    String cleaned = text.replaceAll("[^A-Za-z\u0410-\u042F\u0430-\u044f0-9]", "");

                    // Input counts as wrong when the cleaned string equals neither accepted value.
                    // An empty or all-punctuation entry cleans to an empty string and always lands
                    // here.
                    if (!otvet.equalsIgnoreCase(cleaned) && !otvet1.equalsIgnoreCase(cleaned)) {

                        // Selecting all the text lets the next attempt replace the old one
                        // directly.
                        editText.selectAll();
                        dialogWrong.show();

                        Button continueTry = dialogWrong.findViewById(R.id.btn_continue);
                        // Reassigned on each wrong attempt. setOnClickListener replaces the
                        // previous listener, so taps are not handled twice.
                        continueTry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // Progress only moves forward here. A launch value of 54 or lower becomes
                        // 55, while a higher stored level such as 61 is left alone.
                        if (levelTask <= 54) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 55);
                            // commit finishes the write before returning, so the Next button's
                            // next read sees 55.
                            editor.commit();
                        }

                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens Task55 and finishes this task, so Back from the next
                                // screen does not land here.
                                Intent intent = new Intent(Task54.this, Task55.class);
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
                Intent intent = new Intent(Task54.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });


        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Task55 only when the level read at each tap is past 54.
                if(save.getInt("LevelTask", 1) > 54) {
                    Intent intent = new Intent(Task54.this, Task55.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this task. Next still opens Task55 because
        // the level is already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.task_fifty_four_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd receives the hint dialog rather than this code showing
                // it. The close listener exists only after the first hint tap.
                util.DisplayRewardedAd(Task54.this, dialogHint);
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
        // Back goes to the level list and finishes this task, instead of returning to the screen
        // beneath it.
        try {
            Intent intent = new Intent(Task54.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
