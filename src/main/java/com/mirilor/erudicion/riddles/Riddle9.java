/*
 * Drives one riddle screen that compares the typed answer with two accepted strings and saves
 * progress in "SaveRidl" under "LevelRidl". A match raises the level to 10 when it is 9 or lower
 * and opens a success dialog whose continue button starts Riddle10. A mismatch opens the
 * wrong-answer dialog made by Util. The Next button re-reads the key on each tap and leads to
 * Riddle10 only when it is above 9, and Menu and Back lead to RiddlesLevels. Setup is confined to
 * onCreate, with the three dialogs kept in fields that the click handlers share.
 */
package com.mirilor.erudicion.riddles;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle9 extends AppCompatActivity {
    /**
     * There are two accepted spellings, in Cyrillic and in Latin letters. Trimmed input matches
     * either one without regard to case, so "YURA" is accepted through otvet1.
     */
    private final  String otvet = "Юра";
    private final  String otvet1 = "yura";
    private Button enterAnswer;
    private EditText editText;
    private String text;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    private Button btnHint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        // The hint button is disabled here and then given to util.initialize with this activity;
        // nothing else in this class turns it back on.
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        util.initialize(Riddle9.this, btnHint);

        // This is the same progress file and key used by Riddle7 and Riddle8.
        final SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // The level is read once, falling back to 1 for a first run. The answer handler below
        // compares against this captured value.
        final int levelRidl = save.getInt("LevelRidl", 1);

        // Removes the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The wrong-answer dialog is built by Util, and its continue button is found again on
        // every wrong answer.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close this dialog. Only the close view or the continue
        // button dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog also ignores back and outside taps, and it is dismissed in this class
        // only by textViewClose.
        dialogHint.setCancelable(false);

        final TextView levelSelector = findViewById(R.id.level);
        levelSelector.setText(R.string.Level_9);
        final TextView widget_text = findViewById(R.id.tasks_view);
        widget_text.setText(R.string.riddle_nine);


        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // textView is taken from the success dialog's layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button dialog_btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        dialog_btn_continue.setText(R.string.text_continue);

        (findViewById(R.id.btn_check)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Outer whitespace is removed, so " yura " passes, but inner characters must
                    // match.
                    text = text.trim();
                    // The answer fails only if it equals neither accepted string.
                    if (!(otvet.equalsIgnoreCase(text)) && !(otvet1.equalsIgnoreCase(text))) {
                        // Selecting everything lets the player replace the wrong answer in one go.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btn = dialogWrong.findViewById(R.id.btn_continue);
                        // The dismiss handler is set anew on each wrong answer, replacing the one
                        // before.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });


                    } else {
                        // Progress never drops. At the boundary, a saved 9 becomes 10, while a
                        // saved 10 or more skips the write.
                        if (levelRidl <= 9) {
                            SharedPreferences.Editor edit = save.edit();
                            edit.putInt("LevelRidl", 10);
                            // Because commit is synchronous, a tap on Next right afterwards reads
                            // 10 and moves on.
                            edit.commit();
                        }
                        dialogEnd.show();
                        // The handler is attached whenever the success dialog appears.
                        dialog_btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle9.this, Riddle10.class);
                                startActivity(intent);
                                // Finishing keeps this riddle off the back stack, and the success
                                // dialog is dismissed along with it.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }

            }
        });

        (findViewById(R.id.btn_un_btn_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Riddle9.this, RiddlesLevels.class);
                startActivity(intent);
                // Finishing after the launch means going back from the level list skips this
                // screen.
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_un_btn_menu)).setText(R.string.menu);

        (findViewById(R.id.btn_un_btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This checks the stored level on each tap. Solving during this visit makes Next
                // active at once.
                if (save.getInt("LevelRidl", 1) > 9) {
                    Intent intent = new Intent(Riddle9.this, Riddle10.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        ((Button) findViewById(R.id.btn_un_btn_next)).setText(R.string.next);

        // Closing the success dialog keeps the player on this riddle, and the saved level already
        // lets Next through.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once, while the dialog is passed to the ad helper on each tap.
        hint.setText(R.string.riddle_nine_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd. Its close handler is then bound
                // again with every tap.
                util.DisplayRewardedAd(Riddle9.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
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
            // Back is routed to RiddlesLevels and finishes this screen, the same as the Menu
            // button.
            Intent intent = new Intent(Riddle9.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }

    }
}
