/*
 * A single level screen of the rebus quiz. It shows a picture puzzle, checks the typed answer, and
 * records progress as an int under "LevelRebuses" in the "SaveRebuses" preferences. onCreate
 * builds everything and wires all buttons. A correct answer saves 56 and shows the end dialog,
 * whose Continue opens Rebus56. Next opens Rebus56 only once the saved value is above 55. Menu and
 * Back both return to RebusesLevel. Unlike the next two levels, this screen also asks util for an
 * interstitial ad when it is created.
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

public class Rebus55 extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Compared against the trimmed input while ignoring case, so only the letters and the inner
     * spacing must match. "  Добр совет на заметку бери" passes, but a doubled space between words
     * fails.
     */
    final String answer = "добр совет на заметку бери";
    Util util = new Util();
    private Button btnHint;
    private Dialog dialogWrong, dialogEnd,dialogHint ;
    private String text;
    private EditText editText;
    private Button enterAnswer;
    private TextView textViewEndClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then handed to util.initialize. Nothing in this
        // class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);
        // Level screens 55 to 57 all use this same file and key, so they share one progress value.
        final SharedPreferences savePref = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once per creation and defaults to 1 when nothing is saved. The answer check below
        // captures this copy; Next reads the stored value, so a save made by a correct answer
        // changes what Next sees at once.
        int levelRebuses = savePref.getInt("LevelRebuses", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested after content is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so Back and taps outside leave it open. Only its close button or
        // Continue dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_55);
        ImageView img = findViewById(R.id.imageView4);
        img.setImageResource(R.drawable.reb_dobr_sovet);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Looked up on the dialog, not the activity, because these views belong to the dialog's
        // own layout.
        textViewEndClose = dialogEnd.findViewById(R.id.btn_close);
        textViewEndClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {

                }
            }
        });
        // Its click handler is attached only inside the correct-answer branch. Until then, tapping
        // it runs nothing from this class.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    boolean answerCheck = (answer.equalsIgnoreCase(text));
                    if (answerCheck) {
                        // Writes only when the captured progress is 55 or less, so progress never
                        // moves backwards. Saved 55 becomes 56, while saved 60 stays 60. commit
                        // writes synchronously, so a Next tap right after reads 56.
                        if (levelRebuses <= 55) {
                            SharedPreferences.Editor editor = savePref.edit();
                            editor.putInt("LevelRebuses", 56);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reattached on each correct check. dismiss still runs after finish
                        // because finish only schedules the teardown.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus55.this, Rebus56.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This is a different view from the outer btnContinue: the wrong dialog's
                        // own button, looked up and rewired on each miss.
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

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next works only if this level is already solved when it is tapped
                    // (saved value 56 or more). Otherwise the tap does nothing.
                    if (savePref.getInt("LevelRebuses", 1) > 55) {
                        Intent intent2 = new Intent(Rebus55.this, Rebus56.class);
                        startActivity(intent2);
                        finish();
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
                    // Finishing after the start keeps this level off the back stack, so Back from
                    // the list does not return here.
                    Intent intent = new Intent(Rebus55.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {

                }
            }
        });

        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once at creation. The dialog itself is only passed on to util when
        // the hint button is tapped.
        textView.setText(R.string.reb_fifty_five);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close listener is attached again on every hint tap, and it only dismisses
                // dialogHint.
                util.DisplayRewardedAd(Rebus55.this,dialogHint);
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
            Intent intent = new Intent(this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {

        }
    }
}
