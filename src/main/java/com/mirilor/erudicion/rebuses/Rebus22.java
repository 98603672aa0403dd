/*
 * A single rebus screen that shows a picture, compares the typed answer with son, and on success
 * saves progress under "LevelRebuses" in the "SaveRebuses" preferences before offering the way to
 * Rebus23. onCreate builds the three dialogs before attaching any listeners, because those
 * listeners find buttons and text inside the dialogs. Progress is shared through the stored level:
 * solving the rebus writes 23, and the Next button checks the stored level on each click, opening
 * Rebus23 only when it is above 22. Menu and the back key both return to RebusesLevel and finish
 * this screen.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Rebus22 extends AppCompatActivity {

    /**
     * The expected answer. Input must equal it after trimming, with only letter case ignored.
     */
    final String son = "пират";
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;

    private Button btnHint;

    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;

    private String text;
    private RewardedVideoAd mRewardedVideoAd;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button starts disabled and is handed to util.initialize along with this activity;
        // nothing in this class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(Rebus22.this, btnHint);

        SharedPreferences save = getSharedPreferences("SaveRebuses",
                MODE_PRIVATE);
        // Read once, here. A fresh install gives 1. The value stays fixed for this screen, but the
        // Next button reads the stored level per click, so solving the rebus unlocks it at once.
        final int levelRebuses = save.getInt("LevelRebuses", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Rebus22.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // The dialog cannot be cancelled, so back presses and outside taps do nothing; the close
        // text and continue button are the only ways out.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Also not cancellable, so the hint dialog closes only through its close text.
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_22);

        ImageView imageView = findViewById(R.id.imageView4);
        imageView.setImageResource(R.drawable.reb_pirat);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Dismissing the end dialog keeps the user on this screen. The new level is already
        // stored, so Next works from here.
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

        // The button is looked up at creation, but its listener is set each time a correct answer
        // shows the dialog, and each setting replaces the one before.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Trimming accepts spaces typed before or after the answer; a blank entry
                    // never matches and goes to the wrong branch.
                    text = text.trim();

                    if (son.equalsIgnoreCase(text)) {
                        // Checks the level captured at creation. A value of 22 or lower is raised
                        // to 23, so a fresh install at 1 jumps to 23, while a saved 40 stays 40,
                        // so progress never goes backwards. commit writes before returning, so a
                        // Next click made right after sees 23.
                        if (levelRebuses <= 22) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 23);
                            editor.commit();
                        }

                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus22.this, Rebus23.class);
                                startActivity(intent);
                                finish();
                                // Opens Rebus23 and finishes this screen, then dismisses the
                                // dialog so its window is removed together with the activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the text lets the next keystrokes replace the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Finds the button in the dialog built by util.wrongDialog and makes it
                        // close that dialog; the user stays on this rebus.
                        Button btnContinue = dialogWrong
                                .findViewById(R.id.btn_continue);
                        btnContinue
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialogWrong.dismiss();

                                    }
                                });
                    }
                } catch (Exception e) {
                }
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the level stored at click time. Next advances only if the level is
                    // above 22, as after solving it here; otherwise the click does nothing.
                    if (save.getInt("LevelRebuses", 1) > 22) {
                        Intent intent = new Intent(Rebus22.this, Rebus23.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Rebus22.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        });


        TextView textViewRebus = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once here; the dialog that shows it is handed to util only when the
        // hint button is tapped.
        textViewRebus.setText(R.string.reb_twelve);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd receives the hint dialog and decides whether it appears.
                // The close listener is attached again on every tap, replacing the earlier one.
                util.DisplayRewardedAd(Rebus22.this, dialogHint);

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
        // Back does the same as Menu: it opens RebusesLevel and finishes this screen instead of
        // running the default back behaviour.
        try {
            Intent intent = new Intent(Rebus22.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ex) {
        }
    }
}
