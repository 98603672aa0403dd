/*
 * Runs level 18 of a text puzzle: the check button normalizes what the player typed and compares
 * it with three accepted answers. A match raises the saved progress and opens a completion dialog
 * whose continue button starts Task19. A miss shows a wrong-answer dialog built by Util. Progress
 * lives in the SaveTask preferences under LevelTask, the same key the other task screens read. It
 * is raised to 19 only when it is not already higher, and Next reads it again at every tap. Menu
 * and back both open TasksLevel and close this screen.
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

public class Task18 extends AppCompatActivity {
    private Button btnHint;
    private Button enterAnswer;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * Accepted answers are compared case-insensitively with the normalized input, so "No", "NO"
     * and "Нет" all match.
     */
    private final String otvet = "нет";
    private final String otvet1 = "no";
    private final String otvet2 = "donot";
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled. Nothing else in this class enables it, so enabling
        // depends on util.initialize, which receives the button.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences mSettings = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // Read once, here. A fresh install yields 1. The write guard keeps using this value; Next
        // rereads the stored one, so solving the level unlocks Next at once.
        final int levelTask = mSettings.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap won't close it. Only its close view or its
        // continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_18);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_eighteen);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // textView is the close control inside dialogEnd, not a view of the activity layout. Its
        // dismiss listener is attached further down.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while checking is caught and ignored, so the tap just ends with no
                // dialog shown.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Keeps only Latin and Cyrillic letters and digits, so "Do not!" becomes
                    // "Donot" and matches the third answer. The ranges А-Я and а-я leave out Ё and
                    // ё.
                    String answer = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) ||
                            otvet2.equalsIgnoreCase(answer)) {
                        // Progress only moves up. With 25 stored, nothing is written, so replaying
                        // this level never lowers it. commit() writes synchronously, so Next sees
                        // 19 on the very next tap.
                        if(levelTask<=18){
                            SharedPreferences.Editor editor=mSettings.edit();
                            editor.putInt("LevelTask",19);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is attached again on each correct check and
                        // replaces the previous one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(Task18.this, Task19.class);
                                startActivity(myIntent);
                                // The screen is finished right after Task19 is started, so leaving
                                // Task19 doesn't land back on this level.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });


                    } else {
                        // Selecting the whole wrong entry lets the next keystroke replace it.
                        editText.selectAll();
                        dialogWrong.show();

                        // The wrong dialog's continue button is looked up, and given a dismiss
                        // listener, on each wrong answer.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }});

                    }
                } catch (Exception e) {
                }
            }
        });
        final Button button2 = findViewById(R.id.btn_un_btn_menu);
        button2.setText(R.string.menu);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu leaves for the level list and closes this screen, like the back key below.
                Intent intent = new Intent(Task18.this, TasksLevel.class);
                startActivity(intent);
                finish();

            }
        });
        final Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Skipping ahead works only when the stored level, read at each tap, is past 18.
                if(mSettings.getInt("LevelTask", 1)>18) {
                    Intent intent = new Intent(Task18.this, Task19.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();

                } catch (Exception e) {
                }
            }
        });
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_eighteen_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to Util's rewarded-ad routine, which decides whether
                // and when it appears.
                util.DisplayRewardedAd(Task18.this, dialogHint);
                // The close listener is attached again on every hint tap, after the ad call.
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
        // Back is overridden: instead of the default pop, it opens TasksLevel and finishes. Any
        // exception is ignored.
        try {
            Intent myIntent = new Intent(this, TasksLevel.class);
            startActivity(myIntent);
            finish();
        } catch (Exception e) {
        }
    }
}
