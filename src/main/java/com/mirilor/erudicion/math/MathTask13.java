/*
 * Shows math puzzle 13 on the shared task layout and accepts the typed answer in any of four digit
 * orders. onCreate builds the end, wrong-answer and hint dialogs, fills in the level label, image
 * and task text, and wires the check, menu, next and hint buttons. Progress lives in the
 * "SaveMath" preferences under "LevelMathTask", which the other math task screens also use: only
 * the check handler raises it, to 14, and Next re-reads it to decide whether task 14 may open.
 * Menu and back both return to MathTasksLevel and finish this screen.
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

public class MathTask13 extends AppCompatActivity {

    /**
     * Any one of these strings passes; each is compared with the input after every non-digit
     * character has been stripped from it.
     */
    final String answer = "4671";
    final String answer1 = "6471";
    final String answer2 = "4671";
    final String answer3 = "6417";
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    /**
     * Helper that receives this activity for ad setup, the wrong-answer dialog and the hint flow.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize along with this
        // activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        //Variable to count levels
        SharedPreferences settings = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Read only once, when the screen is created: the check handler compares against this
        // snapshot, while Next reads the preference again on each tap.
        int level = settings.getInt("LevelMathTask", 1);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        // requestWindowFeature has to come before setContentView, which Android requires. The
        // transparent background lets the layout's own shape show, and setCancelable(false) keeps
        // back and outside taps from closing the dialog, so only its buttons do.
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

        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_13);

        ImageView imageView = findViewById(R.id.img_task);
        imageView.setImageResource(R.drawable.math_task13);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.math_task13);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Views inside the dialog can be found only after its setContentView above. This close
        // label hides the dialog and leaves the player on this task.
        textView = dialogEnd.findViewById(R.id.btn_close);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {

                }
            }
        });

        // The label is set here, but a click listener is attached only after a correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Keeps only ASCII digits, so "4 671" or "4-6-7-1" becomes "4671" and passes.
                    // Input without any digits matches none of the answers.
                    String digits = text.replaceAll("[^0-9]", "");
                    if (answer.equalsIgnoreCase(digits) || answer1.equalsIgnoreCase(digits)
                            || answer2.equalsIgnoreCase(digits) || answer3.equalsIgnoreCase(digits)) {
                        // Writes 14 only when the snapshot is 13 or lower, so a player already
                        // further on (say at level 20) is never moved back. commit writes
                        // synchronously before the dialog opens.
                        if (level <= 13) {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("LevelMathTask", 14);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Re-attached on every correct check, replacing the earlier listener. It
                        // opens task 14, finishes this screen, and dismisses the dialog in the
                        // same tap so its window is not left showing as the activity goes away.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask13.this, MathTask14.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the wrong text means the next keystroke replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up in the wrong-answer dialog; this local hides the end dialog's
                        // button of the same name.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {

                }
            }
        });

        Button button = findViewById(R.id.btn_un_btn_menu);
        button.setText(R.string.menu);
        // Opens the task list and finishes this screen, so it is not left on the back stack.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(MathTask13.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {

                }
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next opens task 14 only if the level saved at the time of the tap is
                    // already above 13, as it is once this task is solved here.
                    if (settings.getInt("LevelMathTask", 1)> 13) {
                            Intent intent = new Intent(MathTask13.this, MathTask14.class);
                            startActivity(intent);
                            finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.math_task13_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap passes the hint dialog to util.DisplayRewardedAd and then binds its close label
        // again, which only dismisses the dialog.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(MathTask13.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Back goes to the level list instead of the previous screen. super is not called, so finish()
     * is what closes this task.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(MathTask13.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
