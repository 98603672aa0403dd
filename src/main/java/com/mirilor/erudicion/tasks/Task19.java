/*
 * Runs level 19, an arithmetic puzzle whose input hint reads "1000 = ". The check button keeps
 * only digits and plus signs from the entry and compares the result with one exact expression. A
 * match raises the LevelTask value in the SaveTask preferences to 20 (never lowering it) and shows
 * a completion dialog that leads to Task20. A miss shows Util's wrong-answer dialog. Next opens
 * Task20 once the stored level is past 19, and menu and back return to TasksLevel.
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

public class Task19 extends AppCompatActivity {
    private Button btnHint;
    private Button enterAnswer;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * There is one accepted answer, and it is matched as an exact string, so the terms must come
     * in this order: "8+8+8+88+888" does not match.
     */
    private final String otvet = "888+88+8+8+8";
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
        // Starts disabled; this class never enables it, leaving that to util.initialize, which
        // receives the button.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences mSettings = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // Read once; a fresh install yields 1. Next rereads the stored value, so solving here
        // unlocks it at once.
        final int levelTask = mSettings.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the close view or the continue button can dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_19);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_nineteen);

        editText = findViewById(R.id.et_search);

        // The hint shows the target sum: 888+88+8+8+8 adds up to 1000.
        editText.setHint("1000 = ");

        enterAnswer = findViewById(R.id.btn_check);
        // This close control belongs to dialogEnd, not to the activity layout.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions while checking are caught and ignored, so a failed check shows
                // nothing.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Spaces and most other characters are dropped, while digits and '+' are kept,
                    // so "888 + 88 + 8 + 8 + 8" becomes exactly the accepted string.
                    String answer = text.replaceAll("[^0-9|+|]", "");
                    // There are no letters on either side, so the case-insensitive compare acts as
                    // an exact match.
                    if (otvet.equalsIgnoreCase(answer)) {
                        // A fresh install (1) becomes 20. A stored 30 stays 30, because the guard
                        // skips the write. commit() is synchronous, so Next can use the new value
                        // at once.
                        if(levelTask<=19){
                            SharedPreferences.Editor editor=mSettings.edit();
                            editor.putInt("LevelTask",20);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is re-attached on every correct check, replacing
                        // the last one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(Task19.this, Task20.class);
                                startActivity(myIntent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The rejected text is selected so typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();

                        // The continue button inside Util's wrong dialog gets a dismiss listener
                        // on each miss.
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
                // The menu opens the level list and finishes this screen, as the back key does.
                Intent intent = new Intent(Task19.this, TasksLevel.class);
                startActivity(intent);
                finish();

            }
        });
        final Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next only works if the stored level, read at each tap, is past 19.
                if(mSettings.getInt("LevelTask", 1)>19) {
                    Intent intent = new Intent(Task19.this, Task20.class);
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
        hint.setText(R.string.task_nineteen_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog goes to Util's rewarded-ad routine, which controls when it
                // shows.
                util.DisplayRewardedAd(Task19.this, dialogHint);
                // This listener is reassigned on each hint tap, after the ad call.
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
        // Overrides back to open TasksLevel and finish, ignoring any exception.
        try {
            Intent myIntent = new Intent(this, TasksLevel.class);
            startActivity(myIntent);
            finish();
        } catch (Exception e) {
        }
    }
}
