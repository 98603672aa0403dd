/*
 * Runs the level-40 rebus screen and also asks Util for an interstitial ad when it is created. It
 * shows the picture and level label, checks the typed phrase, and keeps progress in the
 * "SaveRebuses" preferences under "LevelRebuses". A correct answer raises the stored level to 41
 * unless it is already higher, then shows an end dialog whose Continue opens Rebus41. A wrong
 * answer shows util.wrongDialog's dialog. Next requires stored progress above 40, and Menu and
 * back both lead to RebusesLevel.
 */
package com.mirilor.erudicion.rebuses;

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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Rebus40 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;

    private Button enterAnswer, btnHint;

    /**
     * Expected phrase, compared ignoring case after only the outer whitespace of the input is
     * trimmed.
     */
    final String son = "слово не воробей";

    /**
     * Holds the trimmed input from the last check; only the answer listener touches it.
     */
    private String text;

    private EditText editText;
    /**
     * One dialog each for correct, wrong and hint outcomes, built once in onCreate and reused.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before being passed with this activity to util.initialize; this class has no
        // call that enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Called once per creation, right after util.initialize and before preferences are read.
        util.DisplayInterstitialAd(this);

        SharedPreferences savedRebuses = getSharedPreferences("SaveRebuses", Context.MODE_PRIVATE);
        final int levelRebuses;
        // Read once and captured by the answer check below; 1 is used when nothing has been saved
        // yet. A save made later on this screen is not seen by it until the activity is created
        // again; Next reads the stored value on each tap.
        levelRebuses = savedRebuses.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Built by Util; this class shows it and wires its btn_continue button on each wrong
        // answer.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps leave it open; only its buttons close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_40);

        ImageView banana = findViewById(R.id.imageView4);
        banana.setImageResource(R.drawable.reb_slovo);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Close hides the dialog and stays here; saved progress lets Next move on afterwards.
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

        // Gets its listener only in the correct-answer branch, set before the dialog appears.
        final Button btnContin = dialogEnd.findViewById(R.id.btn_continue);
        btnContin.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();

                    // trim removes only leading and trailing whitespace, so " Слово не воробей "
                    // passes but "слово  не воробей" with a doubled inner space fails.
                    text = text.trim();

                    if (son.equalsIgnoreCase(text)) {

                        // Progress never drops. A captured 40 stores 41, and a captured 50 skips
                        // the write and keeps 50.
                        if (levelRebuses <= 40) {

                            SharedPreferences.Editor editor = savedRebuses.edit();
                            editor.putInt("LevelRebuses", 41);
                            // commit stores the value synchronously, so Next sees 41 as soon as
                            // the dialog is up.
                            editor.commit();


                        }

                        dialogEnd.show();

                        // Reassigned on each correct answer. It opens Rebus41, finishes this
                        // activity, then dismisses the dialog tied to its window.
                        btnContin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent rebus = new Intent(Rebus40.this, Rebus41.class);
                                startActivity(rebus);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });


                    } else {

                        // The whole entry is selected so typing a new attempt replaces it.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up in the wrong dialog's layout each time, and its listener is
                        // reattached on every wrong answer.
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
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
                    // Opens Rebus41 only when the stored progress, read on each tap, is already
                    // past this level.
                    if (savedRebuses.getInt("LevelRebuses", 1) > 40) {
                        Intent rebus = new Intent(Rebus40.this, Rebus41.class);
                        startActivity(rebus);
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // Opens the level list and finishes, matching the back key below.
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent rebus = new Intent(Rebus40.this, RebusesLevel.class);
                    startActivity(rebus);
                    finish();

                } catch (Exception ignored) {


                }
            }
        });

        TextView txtHint = dialogHint.findViewById(R.id.textView_hint);
        txtHint.setText(R.string.reb_forty);

        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Passes the hint dialog to Util; this class never calls show on dialogHint
                // directly.
                util.DisplayRewardedAd(Rebus40.this, dialogHint);

                // The Close listener is set only after a hint tap and is set again on each tap.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });

            }

        });
    }


    /**
     * Back leads to RebusesLevel and finishes this screen, the same as Menu, rather than only
     * closing it.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent rebus = new Intent(this, RebusesLevel.class);
            startActivity(rebus);
            finish();

        } catch (Exception ignored) {


        }
    }

}
