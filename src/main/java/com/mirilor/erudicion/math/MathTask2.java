/*
 * Runs one level of a math quiz. It fills a shared task layout with this level's title, picture
 * and question, checks the typed answer, and moves the player forward. Progress is kept in the
 * "SaveMath" preferences under "LevelMathTask", which each task screen here reads and writes.
 * onCreate builds the dialogs and wires the buttons, and after that all work happens in click
 * handlers. A right answer stores the next level before the end dialog opens, and that dialog's
 * continue button then opens the following task.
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
 * Screen for math task 2. The typed answer is compared with son. A correct answer raises the
 * shared "LevelMathTask" progress to 3, which lets the Next button open MathTask3 from then
 * on.
 */
public class MathTask2 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint, enterAnswer;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * Expected answer, compared with the trimmed input ignoring case, so " 12 " passes while
     * "12.0" or an empty field fails.
     */
    final String son="12";
    Util util=new Util();


    /**
     * Builds everything in one pass. pref and level are locals captured by the listeners, so they
     * stay alive with the handlers instead of being fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint=findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed to util.initialize, and nothing in this
        // class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences pref = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Progress is read once, here. The answer check uses this snapshot, while Next reads the
        // stored value on each tap, so solving the task unlocks Next at once. A fresh
        // install reads 1.
        int level = pref.getInt("LevelMathTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The wrong-answer dialog comes from util, while the end and hint dialogs are built here
        // on one pattern. They have no title and a transparent background so the layout's own
        // shape shows, and they are not cancelable, so back and outside taps leave them open until
        // one of their buttons closes them.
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
        textLevel.setText(R.string.Level_2);

        ImageView imageTask = findViewById(R.id.img_task);
        imageTask.setImageResource(R.drawable.math_task2);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.math_task2);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The end dialog's close control only hides the dialog, which leaves the player on this
        // task with the answer still typed.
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
        // This button gets its click handler only after a correct answer, which is also the only
        // time the end dialog is shown.
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Trimming first means surrounding spaces or a trailing newline do not fail a
                    // right answer.
                    text = editText.getText().toString();
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {

                        // Checks the snapshot from onCreate. Example: with stored level 1, this
                        // writes 3. With stored level 7, nothing is written, so solving an earlier
                        // task never lowers progress.
                        if (level <= 2) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelMathTask", 3);
                            // commit writes to storage before returning, so the new level is kept
                            // even if the app is closed from the end dialog.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct answer attaches this listener again and replaces the
                        // earlier one. It opens the next task without rechecking the stored level.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MathTask2.this, MathTask3.class);
                                startActivity(intent);
                                finish();
                                // Dismissing the dialog as the activity finishes keeps its window
                                // from outliving this screen.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next typing replace it in one go.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog's button is looked up and given a new listener on every
                        // wrong answer, replacing the previous one.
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
        // Menu and Back both open the level list and finish this screen, so this task does not
        // stay behind it on the back stack.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(MathTask2.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        // Next is always visible, but a tap does nothing while the stored level is 2 or lower. On
        // a fresh install the default 1 fails until this task is solved.
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next opens MathTask3 only when the level stored at tap time is already past
                    // 2.
                    if (pref.getInt("LevelMathTask", 1) > 2) {
                        Intent intent = new Intent(MathTask2.this, MathTask3.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
        // The hint text is set once. Only the hint dialog's close control is wired inside the hint
        // tap.
        TextView hint=dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.math_task2_hint);
        final TextView close=dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogHint is handed to util.DisplayRewardedAd, and this class never shows it
                // itself, so when it appears rests on that call.
                util.DisplayRewardedAd(MathTask2.this,dialogHint);

                // This listener is attached again on each hint tap, replacing the last one.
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
     * Back is routed like Menu, opening the level list and closing this task instead of only
     * popping this screen.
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
