/*
 * Runs the eleventh math puzzle screen. It shows the task image, text and level label, trims the
 * typed answer and compares it with a fixed string ignoring case. Progress lives in the "SaveMath"
 * preferences under "LevelMathTask": a correct answer stores 12 when the earlier value was 11 or
 * less, then shows an end dialog whose Continue opens MathTask12. A wrong answer shows the dialog
 * from Util. Next opens MathTask12 only when stored progress exceeds 11, and Menu and Back go to
 * MathTasksLevel and finish this screen.
 */
package com.mirilor.erudicion.math;

import android.app.Activity;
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

public class MathTask11 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogWrong;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private String text;
    /**
     * Accepted answer, matched against the trimmed input regardless of case.
     */
    final String son = "4";
    private Button btnHint;
    Util util;

    public MathTask11() {
        // Util is created in the constructor so onCreate can hand it this activity and the hint
        // button.
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled before being passed to util.initialize; this class does not
        // enable it again.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        // Private preferences file shared by the math task screens; this one uses only
        // LevelMathTask.
        final SharedPreferences save = getSharedPreferences("SaveMath", Activity.MODE_PRIVATE);
        // Read once with a default of 1 for a fresh install; the answer check uses this captured
        // value, while Next reads the file again on each tap.
        final int levelMathTask = save.getInt("LevelMathTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Dialog when answer is wrong
        dialogWrong = util.wrongDialog(this);


        //Display dialog end task
        dialogEnd = new Dialog(this);
        // Features must be requested before setContentView, which is why this call comes first.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The end dialog ignores Back and outside touches; only its close and continue controls
        // dismiss it.
        dialogEnd.setCancelable(false);


        //Dialog with hints
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is also non-cancelable and relies on its close view.
        dialogHint.setCancelable(false);


        //Level task number
        TextView tvLevelTask = findViewById(R.id.level);
        tvLevelTask.setText(R.string.Level_11);

        //Task
        ImageView image_1 = findViewById(R.id.img_task);
        image_1.setImageResource(R.drawable.zadacha42);
        TextView task_text = findViewById(R.id.tasks_view);
        task_text.setText(R.string.math_task11);


        //Answer
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);


        //Dialog end task
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });
        // Continue is labelled here, but its listener is attached only after a correct answer,
        // which is also the only place the dialog is shown.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: "4" or " 4 " is accepted after trimming; "04" or "four" is not.
                    if (son.equalsIgnoreCase(text)) {

                        // Progress is written only if it was 11 or less, so higher saved progress
                        // is never lowered; a stored 2 becomes 12, and a stored 20 stays 20.
                        // commit saves synchronously.
                        if (levelMathTask <= 11) {
                            //Save level
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask", 12);
                            editor.commit();
                        }
                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask11.this, MathTask12.class);
                                startActivity(intent);
                                MathTask11.this.finish();
                                // finish only schedules destruction, so this dismiss still runs
                                // while the activity is alive.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong entry is selected so the next answer overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The continue button inside Util's wrong dialog gets a fresh dismiss
                        // listener on each wrong try, replacing the previous one.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });

                    }

                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });

        //Button menu
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Menu goes back to the level list and finishes this screen.
                    Intent intent = new Intent(MathTask11.this, MathTasksLevel.class);
                    startActivity(intent);
                    MathTask11.this.finish();
                } catch (Exception e) {
                    //ничего не делать
                }

            }
        });

        //Button next
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Next works only when progress above 11 is stored at the time of the tap.
                    // Solving it now unlocks Next at once.
                    if (save.getInt("LevelMathTask", 1) > 11) {

                        Intent intent = new Intent(MathTask11.this, MathTask12.class);
                        startActivity(intent);
                        MathTask11.this.finish();
                    }
                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });

        //All dialog Hint
        TextView tvHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is set once; the dialog is handed to Util when the hint button is tapped.
        tvHint.setText(R.string.math_task11_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Util receives the hint dialog and this activity instead of the dialog being
                // shown here.
                util.DisplayRewardedAd(MathTask11.this, dialogHint);

                // Each hint tap sets the close listener again, replacing the earlier one, so one
                // dismiss handler remains.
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
        try {
            // Back skips the default handler and behaves like Menu.
            startActivity(new Intent(this, MathTasksLevel.class));
            finish();
        } catch (Exception ex) {

        }
    }

}
