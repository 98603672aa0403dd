/*
 * Runs the twelfth math puzzle screen. It shows the task image, text and level label, checks the
 * trimmed typed answer against a fixed string ignoring case, and tracks progress in the "SaveMath"
 * preferences under "LevelMathTask". A correct answer saves 13 when the progress read at creation
 * was 12 or less, then shows an end dialog whose Continue starts MathTask13. A wrong answer shows
 * Util's wrong dialog. Next needs stored progress above 12, while Menu and Back both open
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

public class MathTask12 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogWrong;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private String text;
    /**
     * Accepted answer; the check handler compares it case-insensitively with the trimmed input.
     */
    final String son = "18";
    private Button btnHint;
    Util util;

    public MathTask12() {
        // The helper is built in the constructor so it is ready for onCreate's calls.
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it; no code in this class sets it enabled
        // again.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        // Progress file for the math tasks; only LevelMathTask is read or written here.
        final SharedPreferences save = getSharedPreferences("SaveMath", Activity.MODE_PRIVATE);
        // Missing progress defaults to 1. It is captured here once and not re-read by the answer
        // check; Next reads the stored value on each tap.
        final int levelMathTask = save.getInt("LevelMathTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Dialog when answer is wrong
        dialogWrong = util.wrongDialog(this);


        //Display dialog end task
        dialogEnd = new Dialog(this);
        // The no-title feature is requested before setContentView, because the framework does not
        // accept feature requests after content is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches cannot close the end dialog; only its buttons can.
        dialogEnd.setCancelable(false);


        //Dialog with hints
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is closed only through its close view.
        dialogHint.setCancelable(false);

        //Level task number
        TextView tvLevelTask = findViewById(R.id.level);
        tvLevelTask.setText(R.string.Level_12);

        //Task
        ImageView image_1 = findViewById(R.id.img_task);
        image_1.setImageResource(R.drawable.math_task12);
        TextView task_text = findViewById(R.id.tasks_view);
        task_text.setText(R.string.math_task12);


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
        // Continue's listener is set only in the correct-answer branch, the same branch that shows
        // this dialog, so it is in place whenever the dialog is visible.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: " 18 " trims to "18" and passes; "18 cm" or an empty field goes to
                    // the wrong branch.
                    if (son.equalsIgnoreCase(text)) {

                        // Only progress of 12 or less is raised to 13, so a player further along
                        // keeps their place; a stored 7 becomes 13, and a stored 14 stays 14.
                        // commit writes before returning.
                        if (levelMathTask <= 12) {
                            //Save level
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask", 13);
                            editor.commit();
                        }
                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask12.this, MathTask13.class);
                                startActivity(intent);
                                MathTask12.this.finish();
                                // finish only schedules destruction, so this dismiss still runs
                                // while the activity exists.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong entry lets the next attempt overwrite it in one
                        // step.
                        editText.selectAll();
                        dialogWrong.show();
                        // Util's wrong dialog gets its continue listener reset on each wrong try,
                        // replacing the previous one.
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
                    // Menu opens the level list and finishes this screen.
                    Intent intent = new Intent(MathTask12.this, MathTasksLevel.class);
                    startActivity(intent);
                    MathTask12.this.finish();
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

                    // Next opens MathTask13 only if progress above 12 has been saved, on this
                    // screen or before it was created.
                    if (save.getInt("LevelMathTask", 1) > 12) {

                        Intent intent = new Intent(MathTask12.this, MathTask13.class);
                        startActivity(intent);
                        MathTask12.this.finish();
                    }
                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });

        //All dialog Hint
        TextView tvHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is fixed here; presentation of the dialog is left to Util.
        tvHint.setText(R.string.math_task12_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The hint dialog and this activity go to Util instead of the dialog being shown
               // directly.
               util.DisplayRewardedAd(MathTask12.this, dialogHint);

                // Each hint tap sets the close listener again, replacing the old one, so a single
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
            // Back does not call the default handler; it opens the level list and finishes, as
            // Menu does.
            startActivity(new Intent(this, MathTasksLevel.class));
            finish();
        } catch (Exception ex) {

        }
    }

}
