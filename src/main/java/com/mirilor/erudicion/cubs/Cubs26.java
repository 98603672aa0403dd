/*
 * Runs level 26 of the cubes puzzles. It shows this level's task text and picture, and checks a
 * typed answer against a fixed string; on a match it raises saved progress to 27 and offers a move
 * to Cubs27. The SharedPreferences handle and the level read at start are captured by the answer
 * and Next listeners, which must both use the "Level" key of "Save1". The success, wrong-answer
 * and hint dialogs are prepared once in onCreate and reused on every click. Menu and the back key
 * both open HowManyCubesLevel and finish this screen.
 */
package com.mirilor.erudicion.cubs;

import android.app.Dialog;
import android.content.Context;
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
 * Its fields hold views and dialogs found in onCreate, so the anonymous click listeners can reach
 * them after onCreate returns.
 */
public class Cubs26 extends AppCompatActivity {

    /**
     * The expected answer. Input matches when, once trimmed, it equals this string ignoring case.
     * So " 44 " is accepted, while "4 4" and "044" are not.
     */
    private final String otvet = "44";

    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private TextView textView;
    private String text;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize. Nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(Cubs26.this, btnHint);
        // Progress is kept under "Level" in "Save1", and a missing key reads as 1. It is read only
        // once here, for the write guard; the Next check rereads it and sees the level solved on
        // this same screen.
        final SharedPreferences save = getSharedPreferences("Save1", Context.MODE_PRIVATE);
        final int level = save.getInt("Level", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside taps leave the success dialog open. It
        // closes only through its close text or its Continue button.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        final TextView level_view = findViewById(R.id.level);
        level_view.setText(R.string.Level_26);
        final ImageView img_space = findViewById(R.id.img_task);
        img_space.setImageResource(R.drawable.cubs26);
        final TextView text_view = findViewById(R.id.tasks_view);
        text_view.setText(R.string.cubs_task26);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Dialog.findViewById searches inside dialog_end, not the activity layout, so this is the
        // success dialog's own close control.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimming drops the leading and trailing spaces a keyboard may add. An empty
                    // field becomes "" and takes the wrong-answer path.
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text)) {
                        // Progress is written only when it is at or below this level, so it never
                        // moves backward. For example, a saved 30 stays 30 instead of dropping to
                        // 27, while a fresh install reads 1 and is raised to 27.
                        if (level <= 26) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("Level", 27);
                            // commit writes synchronously before the dialog shows, so the Next
                            // check and Cubs27 read 27 at once.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // A fresh Continue listener is attached on each correct check, replacing
                        // the earlier one. It opens Cubs27 and finishes this screen, then
                        // dismisses the dialog so its window is closed with the activity.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                final Intent intent = new Intent(Cubs26.this, Cubs27.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    }

                    else {
                        // Selecting all the text lets the next keystrokes replace the wrong answer
                        // instead of adding to it.
                        editText.selectAll();
                        dialogWrong.show();

                        // This button is looked up inside the wrong-answer dialog on each miss. It
                        // only dismisses that dialog, so the player stays on this level.
                        Button btn_continue = dialogWrong.findViewById(R.id.btn_continue);
                        btn_continue.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                // Finishing after the start removes this screen from the back stack, so leaving
                // the list does not return here.
                final Intent intent = new Intent(Cubs26.this, HowManyCubesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead is allowed only when saved progress is past 26, that is, when
                // this level has been solved, on this screen or earlier.
                if (!(save.getInt("Level", 1) <= 26)) {
                    final Intent intent = new Intent(Cubs26.this, Cubs27.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Any exception thrown while dismissing is swallowed.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) { }
            }
        });

        // The hint text is set once. The dialog itself is passed to util.DisplayRewardedAd on each
        // hint press.
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.cubs_task26_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press passes dialogHint to util.DisplayRewardedAd, then sets the close
                // listener again; that listener only dismisses the hint dialog.
                util.DisplayRewardedAd(Cubs26.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super. It opens the level list and finishes this screen, swallowing
        // any exception.
        try {
            final Intent intent = new Intent(Cubs26.this, HowManyCubesLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){
        }
    }
}
