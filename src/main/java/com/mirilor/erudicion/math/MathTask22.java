/*
 * Shows level 22 of the math quiz in the shared task layout and checks the player's typed answer.
 * Progress is kept in the "SaveMath" preferences under "LevelMathTask". It is read once as the
 * screen is created, and each Next tap reads it again. A correct answer writes 23 if the stored
 * level was not higher, then opens the end dialog, whose continue button starts MathTask23. A
 * wrong answer opens a retry dialog instead. Menu and Back both open the level list and finish
 * this screen.
 */
package com.mirilor.erudicion.math;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * Task 22 screen with answer "18". Solving it unlocks Next toward MathTask23.
 */
public class MathTask22 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint, enterAnswer;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * Matched after trimming and ignoring case, so "18 " is accepted while "18.0" and an empty
     * field are not.
     */
    final String son="18";
    Util util=new Util();

    /**
     * Builds views, dialogs and listeners in one pass. pref and level are locals kept alive by the
     * listeners that capture them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint=findViewById(R.id.btn_un_btn_hint);
        // The hint button begins disabled and is passed to util.initialize, and no other code here
        // enables it.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        SharedPreferences pref = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Progress is read once and captured by the answer check below. Next reads the stored
        // value on each tap, so a save made here unlocks Next at once. A fresh install reads 1.
        int level = pref.getInt("LevelMathTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The wrong dialog is made by util, while the end and hint dialogs are built here
        // untitled, transparent and non-cancelable, so back and outside taps do not close them.
        dialogWrong = util.wrongDialog(this);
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

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_22);

        ImageView imageTask = findViewById(R.id.img_task);
        imageTask.setImageResource(R.drawable.zadacha41);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.math_task22);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This control only hides the end dialog, so the player stays on this task.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    dialogEnd.dismiss();


                } catch (Exception e) {

                }
            }
        });
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        // The continue button gets a click handler only once the answer is right, which is also
        // when the end dialog first appears.
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimming drops spaces or a line break typed around the number.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {

                        // Example: an onCreate snapshot of 22 leads to writing 23, while a
                        // snapshot of 28 skips the write, so revisiting this task cannot lower
                        // progress.
                        if (level <= 22) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelMathTask", 23);
                            // The write completes before the end dialog shows, so the new level is
                            // stored even if the app closes next.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Rebound on every correct answer, replacing the old listener. Continue
                        // does not recheck the stored level.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MathTask22.this, MathTask23.class);
                                startActivity(intent);
                                finish();
                                // Dismissing during finish keeps the dialog from outliving the
                                // activity's window.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlighting the rejected text lets the next typing replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up again on each wrong answer, and its listener is replaced.
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {

                }

            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        // Opens the level list and finishes this screen, so Back from the list does not return
        // here.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(MathTask22.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        // Always visible but inert until progress exceeds 22. A fresh install, with its default of
        // 1, cannot use it.
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next opens MathTask23 only when the level read at the tap is above 22.
                    if (pref.getInt("LevelMathTask", 1) > 22) {
                        Intent intent = new Intent(MathTask22.this, MathTask23.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
        // The hint text is set once, while the close control is wired inside each hint tap.
        TextView hint=dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.math_task22_hint);
        final TextView close=dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogHint is only passed to util.DisplayRewardedAd, and this class never shows
                // it itself, so when it shows depends on that call.
                util.DisplayRewardedAd(MathTask22.this,dialogHint);

                // Each tap reattaches this listener, replacing the previous one.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();

                    }
                });
            }
        });
    }

    /**
     * Overrides Back to act like Menu, opening the level list and finishing this task.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

}
