/*
 * Runs level 21 of the math quiz on the shared task layout. onCreate reads progress from the
 * "SaveMath" preferences, builds the end, wrong and hint dialogs, and attaches the click handlers.
 * Checking the answer is the only place progress is written here, and it stores 22 before the end
 * dialog opens. The end dialog's continue button and the Next button both lead to MathTask22, Next
 * only after progress passes 21. Menu and Back return to the level list and finish this screen.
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
 * Task 21 screen, whose answer is "6". Solving it raises "LevelMathTask" to 22 when it is not
 * already higher.
 */
public class MathTask21 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint, enterAnswer;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * Compared with the trimmed input ignoring case, so " 6" is accepted and "06" is rejected.
     */
    final String son="6";
    Util util=new Util();

    /**
     * Sets up the screen and handlers in one pass. pref and level stay reachable through the
     * listeners that capture them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint=findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is handed to util.initialize, and this class does not enable it
        // anywhere else.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        SharedPreferences pref = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // A single read of progress. The answer check sees this value, not later writes; Next
        // reads the stored value on each tap. A fresh install reads 1.
        int level = pref.getInt("LevelMathTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The wrong dialog comes from util. The other two are built here with no title, a
        // transparent background and no cancelling, so only their own controls close them.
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
        textLevel.setText(R.string.Level_21);

        ImageView imageTask = findViewById(R.id.img_task);
        imageTask.setImageResource(R.drawable.math_task21);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.math_task21);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The end dialog's close control just dismisses it, leaving the player on this task.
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
        // A click handler is attached to continue only after a correct answer, the same moment the
        // end dialog shows.
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimming removes spaces or a line break typed around the answer.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {

                        // The comparison uses the onCreate snapshot. Example: stored 21 writes 22,
                        // while stored 30 writes nothing, so progress is never lowered.
                        if (level <= 21) {
                            SharedPreferences.Editor editor = pref.edit();
                            // commit completes the write before the dialog opens, so the new level
                            // is stored even if the app closes straight after.
                            editor.putInt("LevelMathTask", 22);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Attached anew on each correct answer, replacing the previous handler. It
                        // moves on with no further level check.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MathTask21.this, MathTask22.class);
                                startActivity(intent);
                                finish();
                                // Dismissing while finishing keeps the dialog's window from
                                // outliving the activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong entry lets the next input overwrite it at once.
                        editText.selectAll();
                        dialogWrong.show();
                        // Each wrong answer finds the retry button again and replaces its
                        // listener.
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
        // Opening the level list and finishing here keeps this task off the back stack behind it.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(MathTask21.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        // Taps do nothing until progress passes 21. A fresh install's default of 1 keeps Next
        // inert.
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next works only if the level read at the tap is already past 21.
                    if (pref.getInt("LevelMathTask", 1) > 21) {
                        Intent intent = new Intent(MathTask21.this, MathTask22.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
        // The hint text is fixed once, and only the close listener is set per tap.
        TextView hint=dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.math_task21_hint);
        final TextView close=dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This class never shows dialogHint directly but gives it to
                // util.DisplayRewardedAd, so its showing depends on that call.
                util.DisplayRewardedAd(MathTask21.this,dialogHint);

                // Set again on every hint tap, replacing the earlier listener.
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
     * Back does what Menu does, opening the level list and finishing this task instead of just
     * popping the screen.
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
