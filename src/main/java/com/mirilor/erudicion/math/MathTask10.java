/*
 * Runs the tenth math puzzle screen. It shows that task's picture, text and level label, compares
 * the trimmed typed answer with a fixed string, and keeps progress in the "SaveMath" preferences
 * under "LevelMathTask". A correct answer raises stored progress to 11 when it was 10 or less and
 * opens an end dialog whose Continue leads to MathTask11. A wrong answer shows Util's wrong
 * dialog. Unlike a plain task screen, it also asks Util for an interstitial ad on creation; Next
 * needs stored progress above 10, and Menu and Back return to MathTasksLevel.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class MathTask10 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogWrong;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private String text;
    /**
     * Accepted answer; the check handler trims the input and compares it to this value ignoring
     * case.
     */
    final String son = "34";
    private Button btnHint;
    Util util;

    public MathTask10() {
        // Util is created with the activity, so it is ready for the calls made during onCreate.
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled here and then given to util.initialize; this class never
        // re-enables it itself.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);
        // The interstitial request is made right after Util is initialized and before any of this
        // screen's views are set up.
        util.DisplayInterstitialAd(this);

        // Shared progress file for the math tasks; only the LevelMathTask key is used here.
        final SharedPreferences save = getSharedPreferences("SaveMath", Activity.MODE_PRIVATE);
        // Defaults to 1 for a fresh install. The value is captured once, so the answer check does
        // not see a save made during this visit; Next reads the stored value on each tap.
        final int levelMathTask = save.getInt("LevelMathTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Dialog when answer is wrong
        dialogWrong = util.wrongDialog(this);


        //Display dialog end task
        dialogEnd = new Dialog(this);
        // Window features must be requested before the dialog's content view is set, so this call
        // stays ahead of setContentView.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, Back and outside touches leave the end dialog open; its own
        // buttons close it.
        dialogEnd.setCancelable(false);


        //Dialog with hints
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog can also only be closed by its close view, wired when the hint button is
        // tapped.
        dialogHint.setCancelable(false);

        //Level task number
        TextView tvLevelTask = findViewById(R.id.level);
        tvLevelTask.setText(R.string.Level_10);

        //Task
        ImageView image_1 = findViewById(R.id.img_task);
        image_1.setImageResource(R.drawable.math_task10);
        TextView task_text = findViewById(R.id.tasks_view);
        task_text.setText(R.string.math_task10);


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
        // Continue's listener is attached only in the correct-answer branch, right after the
        // dialog is shown, so it is present whenever the dialog is visible.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: " 34 " trims to "34" and passes; "3 4" or an empty field does not.
                    if (son.equalsIgnoreCase(text)) {

                        // Only progress 10 or below is overwritten with 11, so progress saved
                        // beyond this task is kept; a stored 3 becomes 11, while a stored 15 stays
                        // 15. commit stores the value synchronously.
                        if (levelMathTask <= 10) {
                                //Save level
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask", 11);
                            editor.commit();
                        }
                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask10.this, MathTask11.class);
                                startActivity(intent);
                                MathTask10.this.finish();
                                // The dismiss comes after finish because finish only schedules
                                // destruction, so the dialog is still closed before teardown.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong entry is fully selected so typing replaces it directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // Each wrong try looks up the continue button in Util's dialog and sets a
                        // dismiss listener, replacing any listener from a previous try.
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
                    // Menu moves to the level list and finishes this screen.
                    Intent intent = new Intent(MathTask10.this, MathTasksLevel.class);
                    startActivity(intent);
                    MathTask10.this.finish();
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
                    // Next skips ahead only if task 10 has been solved, on this screen or before,
                    // meaning stored progress is 11 or more when tapped.
                    if (save.getInt("LevelMathTask", 1) > 10) {
                        Intent intent = new Intent(MathTask10.this, MathTask11.class);
                        startActivity(intent);
                        MathTask10.this.finish();
                    }
                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });


        //Hint
        //All dialog Hint
        TextView tvHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is set once; Util decides how the hint dialog is presented.
        tvHint.setText(R.string.math_task10_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog and this activity are passed to Util instead of calling show
                // here.
                util.DisplayRewardedAd(MathTask10.this, dialogHint);

                // Re-setting the close listener on every hint tap replaces the old one, leaving
                // one dismiss handler.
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
            // Back bypasses the default handler and, like Menu, opens the level list and finishes
            // this screen.
            startActivity(new Intent(this, MathTasksLevel.class));
            finish();
        } catch (Exception ex) {

        }
    }
}
