/*
 * Runs the level-15 picture puzzle of the rebus series, and as it opens also asks Util to display
 * an interstitial ad. onCreate loads the level's picture, title and hint into the shared layout,
 * builds three dialogs and wires every button. The answer is trimmed and compared without regard
 * to case. A match raises the "LevelRebuses" preference to 16 and shows the end dialog, whose
 * continue button opens Rebus16; a miss shows the wrong-answer dialog. Menu and back go to
 * RebusesLevel, and next reaches Rebus16 only once stored progress is above 15.
 */
package com.mirilor.erudicion.rebuses;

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

public class Rebus15 extends AppCompatActivity {

    private Button enterAnswer;
    private EditText editText;
    private Button btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Fixed answer, checked with equalsIgnoreCase after trimming, so capitals and surrounding
     * whitespace are tolerated.
     */
    final String son = "щука";
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to Util.initialize; nothing in this file turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Of Rebus13 to Rebus16, only this level also hands itself to Util.DisplayInterstitialAd
        // as it opens.
        util.DisplayInterstitialAd(this);

        SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // The answer handler captures this value from when the screen opened, while the next
        // button reads the preference fresh on each tap. An absent key yields 1.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // * create Dialog Wrong *//
        dialogWrong = util.wrongDialog(Rebus15.this);

        // No title and a transparent window, so the dialog_end layout supplies the whole look. The
        // feature request must precede setContentView, or Android throws. It cannot be cancelled
        // by back or outside taps.
        dialogEnd = new Dialog(Rebus15.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(com.mirilor.erudicion.R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Built the same way from the hint layout; its text is set further below, and Util decides
        // when it is shown.
        dialogHint = new Dialog(Rebus15.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(com.mirilor.erudicion.R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_15);

        ImageView image = findViewById(R.id.imageView4);
        image.setImageResource(R.drawable.reb_shuka);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // This close button only dismisses the end dialog; the player stays here with the answer
        // still typed.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {}
            }
        });
        // Captured by the answer handler, which gives it the move to Rebus16 only after a correct
        // answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // Example: the answer typed in upper case with spaces on both sides matches,
                    // as trim strips the spaces and the comparison ignores case. An empty entry
                    // does not match.
                    if (son.equalsIgnoreCase(text)) {
                        // A stored 1 or 15 becomes 16, but a stored 22 stays 22, so solving an
                        // earlier level again cannot reduce progress.
                        if (levelRebuses <= 15) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 16);
                            // commit is synchronous, so the next button reads 16 immediately
                            // after.
                            editor.commit();
                        }

                        dialogEnd.show();

                        // Attached on every correct answer; each setOnClickListener call replaces
                        // the last listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus15.this, Rebus16.class);
                                startActivity(intent);
                                Rebus15.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the input means the next keystrokes replace the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong-answer dialog is built by Util. Its button is found by id and
                        // given a new dismiss listener on each miss.
                        Button wrong = dialogWrong.findViewById(R.id.btn_continue);
                        wrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {}
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The stored level is read on each tap, so this opens Rebus16 once level 15
                    // is solved, earlier or on this screen. After solving it now, the dialog's
                    // continue button leads on too.
                    if (save.getInt("LevelRebuses", 1) > 15) {
                        Intent intent = new Intent(Rebus15.this, Rebus16.class);
                        startActivity(intent);
                        Rebus15.this.finish();
                    }
                } catch (Exception e) {}
            }
        });
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Goes to the level list and finishes this screen; stored progress stays as it
                    // was.
                    Intent intent = new Intent(Rebus15.this, RebusesLevel.class);
                    startActivity(intent);
                    Rebus15.this.finish();
                } catch (Exception e) {}
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.reb_twenty_four);

        final TextView close = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This file never shows the hint dialog itself; Util receives it and controls its
                // display. The close listener is reattached after that call on each tap.
                util.DisplayRewardedAd(Rebus15.this, dialogHint);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Overridden without super, so back behaves like the menu button: open the level list and
     * finish.
     */
    @Override
    public void onBackPressed() {
        try {

            Intent intent = new Intent(this, RebusesLevel.class);
            startActivity(intent);
            this.finish();
        } catch (Exception e) {
        }
    }
}
