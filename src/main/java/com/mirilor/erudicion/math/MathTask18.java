/*
 * Runs math level 18 as a screen. It fills the shared task layout, checks the trimmed input
 * against a fixed answer, and keeps progress in "SaveMath" under "LevelMathTask". A correct answer
 * saves 19 unless a level above 18 is already stored, then shows the end dialog, whose Continue
 * opens MathTask19. A wrong answer shows the wrong-answer dialog. Next moves to MathTask19 only
 * once the stored level is above 18, and Menu and Back return to MathTasksLevel.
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

public class MathTask18 extends AppCompatActivity {
    /**
     * The expected answer. Trimming and case-insensitive comparison mean "426 " passes, while
     * "0426" does not.
     */
    final String son = "426";
    private Button enterAnswer;
    private EditText editText;
    private String text;
    /**
     * Built by the util instance. Each wrong answer re-binds a dismiss listener to its
     * btn_continue.
     */
    private Dialog dialogWrong;
    /**
     * Appears on a correct answer, and Continue is wired to MathTask19 only at that point.
     */
    private Dialog dialogEnd;
    private Dialog dialogHint;
    /**
     * The end dialog's close view. A same-named local further down holds the hint dialog's close
     * view.
     */
    private TextView textView;

    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    Util util;

    {
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout gets this level's label, image and task text below.
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);    //загрузка видеорекламы
        // The hint button enters util.initialize disabled, and nothing in this class enables it
        // again.
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Read once at creation, and 1 when nothing is saved yet. The answer check uses this
        // captured value; Next reads the stored level on each tap.
        final int levelMathTask = save.getInt("LevelMathTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the player must use close or Continue.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        final TextView levelText = findViewById(R.id.level);
        levelText.setText(R.string.Level_18);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.math_task18);

        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.math_task18);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing leaves the player on the task. Next then works, since the level was stored
        // first.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only grows. Stored 18 or less becomes 19. A stored 22 fails the
                        // test and is kept.
                        if (levelMathTask <= 18) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask", 19);
                            // The synchronous commit completes before the dialog shows, so Next
                            // reads 19 at once.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct answer replaces this listener, so Continue always has
                        // exactly one action.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask18.this, MathTask19.class);
                                startActivity(intent);
                                // Finishing removes this task from the back stack; the dismiss
                                // follows.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong input is selected so the next keystroke replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Shadows the end dialog's btnContinue; this refers to the wrong dialog's
                        // button.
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

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Finishing prevents Back in the level list from returning here.
                    Intent intent = new Intent(MathTask18.this, MathTasksLevel.class);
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
                    // Moves on only if the stored level shows this one passed, here or earlier. It
                    // is read on each tap, so solving it now unlocks Next at once. Otherwise the
                    // click does nothing.
                    if (save.getInt("LevelMathTask", 1) > 18) {
                        Intent intent = new Intent(MathTask18.this, MathTask19.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // The hint text is set once up front. The dialog is handed to util.DisplayRewardedAd per
        // tap, and this class never shows it directly.
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.math_task18_hint);

        final TextView textView = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this call, the hint dialog's close view is bound, replacing any earlier
                // listener.
                util.DisplayRewardedAd(MathTask18.this, dialogHint);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Back is redirected to the level list and this task finishes, the same as Menu.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
