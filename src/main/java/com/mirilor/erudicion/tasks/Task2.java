/*
 * Runs level 2: the player's entry is reduced to its digits and accepted if it reads "21" or "12".
 * A match raises the LevelTask value in the shared SaveTask preferences to 3 (never lowering it)
 * and opens a completion dialog whose continue button starts Task3. Anything else shows Util's
 * wrong-answer dialog and selects the entry for retyping. Next opens Task3 only once the stored
 * level is past 2, and menu and back lead to TasksLevel.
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

public class Task2 extends AppCompatActivity {
    private TextView textView;
    private Button enterAnswer;
    private EditText editText;
    private Button btnHint;
    private String text;
    /**
     * Two accepted digit strings. After normalization, "2 1", "12 apples" and "1.2" all qualify.
     */
    private final String otvet = "21";
    private final String otvet1 = "12";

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
        // Disabled at first; only util.initialize gets the button, and this class never enables
        // it.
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
        // Not cancelable, so only its close view or continue button ends it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_2);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_two);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // This close control is the one inside dialogEnd, not a view of the activity.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while checking is caught and ignored, so the tap ends silently.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Everything but digits is removed: " 2, 1 " becomes "21", and input with no
                    // digits becomes "", which matches neither answer.
                    String answer = text.replaceAll("[^0-9]", "");
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)) {
                        // Progress only rises. A fresh install goes from 1 to 3, while a stored 10
                        // is left alone. commit() is synchronous, so Next sees the new value
                        // immediately.
                        if(levelTask<=2){
                            SharedPreferences.Editor editor=mSettings.edit();
                            editor.putInt("LevelTask",3);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is reattached on each correct check, replacing any
                        // earlier one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(Task2.this, Task3.class);
                                startActivity(myIntent);
                                // This screen closes once Task3 is started.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The entry is selected so the next keystroke replaces it.
                        editText.selectAll();
                        dialogWrong.show();

                        // The continue button of Util's wrong dialog is looked up and given a
                        // dismiss listener on each miss.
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
                // The menu shows the level list and closes this screen, the same as the back key
                // below.
                Intent intent = new Intent(Task2.this, TasksLevel.class);
                startActivity(intent);
                finish();

            }
        });
        final Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task3 only if the stored level, read at each tap, is past 2.
                if(mSettings.getInt("LevelTask", 1)>2) {
                    Intent intent = new Intent(Task2.this, Task3.class);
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
        hint.setText(R.string.task_two_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is passed to Util's rewarded-ad routine, which decides when it
                // appears.
                util.DisplayRewardedAd(Task2.this, dialogHint);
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
        // Back is overridden to open TasksLevel and finish, with any exception ignored.
        try {
            Intent myIntent = new Intent(this, TasksLevel.class);
            startActivity(myIntent);
            finish();
        } catch (Exception e) {
        }
    }
}
