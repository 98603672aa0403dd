/*
 * Presents level 20 of the math quiz on the shared task layout and requests an interstitial ad as
 * the screen is created. The typed answer is checked in a click handler. A right answer stores the
 * next level in the "SaveMath" preferences and opens an end dialog whose continue button leads to
 * the next task, while a wrong one shows a retry dialog. Next, Menu and Back are wired once in
 * onCreate. Next reads the stored progress on each tap, and Menu and Back both close this screen
 * after opening the level list.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * Screen for math task 20. The typed answer is compared with son. A correct answer raises
 * "LevelMathTask" to 21, which lets Next open MathTask21 from then on.
 */
public class MathTask20 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint, enterAnswer;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * Expected answer, matched after trimming and ignoring case. For example, "15 " matches, but
     * an empty field never does.
     */
    final String son="15";
    Util util=new Util();
    private InterstitialAd interstitialAd;

    /**
     * All setup happens here. The level snapshot and the preferences object are locals captured by
     * the click handlers below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint=findViewById(R.id.btn_un_btn_hint);
        // Disabled at start and passed to util.initialize, and this class has no other code that
        // enables it.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        // Runs on every creation of the activity, including when it is recreated, so the ad
        // request repeats each time.
        util.DisplayInterstitialAd(this);

        SharedPreferences pref = getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Progress is read once. The answer check uses this value; Next reads the stored value on
        // each tap, so it unlocks as soon as the task is solved. A fresh install reads 1.
        int level = pref.getInt("LevelMathTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // util supplies the wrong dialog, while the end and hint dialogs are built here alike:
        // untitled, transparent background, and not cancelable, so only their own buttons dismiss
        // them.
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
        textLevel.setText(R.string.Level_20);

        ImageView imageTask = findViewById(R.id.img_task);
        imageTask.setImageResource(R.drawable.math_task20);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.math_task20);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Closing the end dialog keeps the player on this task without opening the next one.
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
        // The continue button has no click handler until a correct answer is entered, which is
        // also when the end dialog first shows.
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimmed input means stray spaces around the number are ignored.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {

                        // Uses the value read in onCreate. Example: stored 20 leads to writing 21,
                        // while stored 24 skips the write, so revisiting a solved task keeps
                        // higher progress.
                        if (level <= 20) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelMathTask", 21);
                            // The synchronous write finishes before the end dialog appears, so
                            // progress survives even if the app closes right after.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reattached on every correct answer, replacing the old listener. Continue
                        // moves on without checking the stored level.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MathTask20.this, MathTask21.class);
                                startActivity(intent);
                                finish();
                                // Dismissing as the activity finishes prevents the dialog window
                                // from outliving this screen.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the rejected text lets the next typing overwrite it in one
                        // step.
                        editText.selectAll();
                        dialogWrong.show();
                        // The retry button is found again and given a new listener on each wrong
                        // answer.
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
        // Opens the level list and finishes this screen, so this task does not stay behind it on
        // the back stack.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(MathTask20.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        // The button is always shown, but taps are ignored until progress passes 20. A fresh
        // install's default of 1 blocks it.
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Skipping ahead needs a stored level above 20 at the time Next is tapped.
                    if (pref.getInt("LevelMathTask", 1) > 20) {
                        Intent intent = new Intent(MathTask20.this, MathTask21.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
        // The hint text is set once, while the close control is rewired on every hint tap.
        TextView hint=dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.math_task20_hint);
        final TextView close=dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog goes to util.DisplayRewardedAd, and nothing in this class shows
                // it directly, so its display depends on that call.
                util.DisplayRewardedAd(MathTask20.this,dialogHint);

                // Replaces any earlier close listener each time the hint button is tapped.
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
     * Back behaves like Menu: the level list opens and this task is finished, instead of Back just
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
