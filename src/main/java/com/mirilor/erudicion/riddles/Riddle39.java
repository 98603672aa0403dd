/*
 * Handles riddle 39: it displays the riddle, checks the typed answer and records progress for the
 * riddle sequence. The trimmed input is matched, ignoring case, against four accepted answers; a
 * match raises "LevelRidl" in the "SaveRidl" preferences to 40 and opens a completion dialog that
 * leads to Riddle40, while a miss selects the input and shows util's wrong-answer dialog. The
 * stored level is shared with the other riddle screens and read by Next on each press. Menu and
 * Back lead to RiddlesLevels and finish this activity.
 */
package com.mirilor.erudicion.riddles;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle39 extends AppCompatActivity  {

    /**
     * Builds the wrong-answer dialog, is given the hint button at startup, and gets the hint
     * dialog each time hint is pressed.
     */
    Util util = new Util();

    /**
     * Trimmed text of the most recent check; overwritten on each one.
     */
    private String text;

    /**
     * Each dialog is made once here and reused for every later check or hint.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Four answers: one Cyrillic letter, two Cyrillic phrases and one Latin phrase. Only outer
     * spaces are trimmed, so phrases must match word for word: "Cool Music" passes, "cool  music"
     * with two spaces fails.
     */
    private final String otvet = "ь",
            otvet1 = "мягкий знак",
            otvet2 = "мягким знаком",
            otvet3 = "cool music";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the view lookups below, which all come from this shared layout.
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled first, then passed to util.initialize; this class never re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences Pref = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Reads 1 when no progress exists. It is read once, but Next reads the stored level itself,
        // so a correct answer here makes Next active at once.
        final int levelRidl = Pref.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // Not cancelable and with a transparent window, so it closes only through its close view
        // or continue button.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Configured like the completion dialog; its close view is the only way out.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView)findViewById(R.id.level)).setText(R.string.Level_39);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.riddle_thirty_nine);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Works only because the dialog's content view was set above.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every exception here is caught and ignored, so a failed check leaves the screen
                // unchanged.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)) {

                        // Writes only when the stored level is 39 or less, so a player at 60
                        // replaying this riddle keeps 60.
                        if (levelRidl <= 39) {
                            SharedPreferences.Editor ed = Pref.edit();
                            ed.putInt("LevelRidl", 40);
                            // commit saves the new level before the completion dialog appears.
                            ed.commit();
                        }

                        dialogEnd.show();
                        // Reassigned after each correct answer; the latest listener replaces the
                        // previous one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle39.this, Riddle40.class);
                                startActivity(intent);
                                // Finishing drops this riddle from the back stack; dismissing
                                // keeps the dialog from outliving the activity.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Highlights the wrong input so the next typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();

                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        // Fetched from the util-built dialog on every miss; its listener is
                        // replaced each time.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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

        // Opens the level list and finishes, so this screen is not left behind it.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Riddle39.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next moves on only if riddle 40 is unlocked, before this screen was created or on
                // it.
                if (Pref.getInt("LevelRidl", 1) > 39) {
                    Intent intent = new Intent(Riddle39.this, Riddle40.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismisses only; the player stays on the riddle, and Next already works because the level
        // was saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        // Hint text is filled in once; this class never shows the hint dialog but hands it to
        // util.
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.riddle_thirty_nine_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Riddle39.this, dialogHint);

                // Installed again on each hint press, overwriting the previous listener.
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
     * Back leads to the level list and finishes this screen; super.onBackPressed is not called, so
     * the default is skipped, and any exception is ignored.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed(){
        try {
            Intent intent2 = new Intent(Riddle39.this, RiddlesLevels.class);
            startActivity(intent2);
            finish();
        } catch (Exception e) {
        }
    }
}
