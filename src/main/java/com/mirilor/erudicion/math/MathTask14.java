/*
 * Shows math puzzle 14 on the shared task layout and checks the typed answer against a single
 * string. onCreate sets up three dialogs, fills the layout for level 14 and wires the buttons. A
 * correct answer stores 15 under "LevelMathTask" in the "SaveMath" preferences, which are shared
 * with the other task screens, and Continue or Next then opens MathTask15. Menu and back lead to
 * MathTasksLevel and finish this activity.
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

public class MathTask14 extends AppCompatActivity {

    /**
     * Compared with the trimmed input, ignoring case: " 9 " passes, but "09" or "9.0" does not.
     */
    final String answer = "9";
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    /**
     * Receives this activity for ad setup, the wrong-answer dialog and showing the hint.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled; util.initialize gets the button together with the activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        //Variable to count levels
        SharedPreferences settings = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Captured once in onCreate; the save rule in the check handler uses this value rather
        // than re-reading the preference.
        int level = settings.getInt("LevelMathTask", 1);

        // Hides the status bar for this window.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        // The no-title feature must be requested before setContentView. The transparent window
        // background shows the layout's own shape, and a non-cancelable dialog closes only through
        // its buttons.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Built the same way as the end dialog; its text and close label are filled in near the
        // end of onCreate.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_14);

        ImageView imageView = findViewById(R.id.img_task);
        imageView.setImageResource(R.drawable.math_task14);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.math_task14);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Found only after the dialog's content view is set; tapping it closes the dialog and
        // stays on this task.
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

        // Gets its text now and its listener only once the answer is right.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // An empty field trims to "" and fails, which leads to the wrong-answer
                    // dialog.
                    if (answer.equalsIgnoreCase(text)) {
                        // Only raises progress: at level 14 or below it becomes 15, and a higher
                        // saved level is left alone. commit writes before the dialog is shown.
                        if (level <= 14) {
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("LevelMathTask", 15);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on each correct check, replacing the earlier listener. It
                        // starts task 15, finishes this screen, then dismisses the dialog in the
                        // same tap so no dialog window outlives the activity.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask14.this, MathTask15.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Highlights the rejected answer so that typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This is the wrong-answer dialog's own continue button, looked up on each
                        // miss; it only closes that dialog.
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
        // Returns to the level list and closes this task.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(MathTask14.this, MathTasksLevel.class);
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
                    // Next opens task 15 only if the level saved at the time of the tap is
                    // already above 14, as it is once this task is solved here.
                    if (settings.getInt("LevelMathTask", 1)> 14) {
                            Intent intent = new Intent(MathTask14.this, MathTask15.class);
                            startActivity(intent);
                            finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.math_task14_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Every tap hands the hint dialog to util.DisplayRewardedAd and rebinds the close label,
        // which only dismisses it.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(MathTask14.this, dialogHint);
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
     * Back is redirected to the level list without calling super; finish() removes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(MathTask14.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
