/*
 * Shows riddle 35 on the shared tasks layout and accepts any of four answer strings, each compared
 * trimmed and case-insensitively. When created it also calls util.DisplayInterstitialAd, which
 * neither Riddle34 nor Riddle36 does. A correct answer raises "LevelRidl" in the "SaveRidl"
 * preferences to 36 unless it is already higher. It then opens an end dialog that cannot be
 * cancelled and whose continue button starts Riddle36. Next opens Riddle36 only after the stored
 * level passes 35, Menu and Back return to RiddlesLevels, and hints are routed through
 * util.DisplayRewardedAd.
 */
package com.mirilor.erudicion.riddles;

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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle35 extends AppCompatActivity {

    private Button btnHint;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    /**
     * The first of four accepted answers, two Russian and two English. Because equalsIgnoreCase is
     * used, the capital in "Nautical" makes no difference and "nautical" matches too.
     */
    private final String otvet = "морской";
    private final String otvet1 = "морская";
    private final String otvet2 = "seasick";
    private final String otvet3 = "Nautical";

    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private TextView textView;

    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed to util.initialize. This activity never
        // enables it itself.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The interstitial is requested on every creation of this activity, including each arrival
        // from Riddle34's continue or Next button.
        util.DisplayInterstitialAd(this);

        // This is the same file and key that Riddle34 writes 35 into and that Riddle36 reads on
        // creation.
        final SharedPreferences prefs = getSharedPreferences("SaveRidl",Context.MODE_PRIVATE);
        // Snapshot of progress. Defaults to 1 when the key is absent. The Next button rereads
        // the preference.
        final int levelRidl = prefs.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The end dialog cannot be cancelled, so back and outside taps leave it open. Only its
        // close text or continue button ends it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_35);
        TextView ridl = findViewById(R.id.tasks_view);
        ridl.setText(R.string.riddle_thirty_five);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is looked up in the end dialog's content, which must already be set by
        // setContentView above.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions inside the check are swallowed, so a failing tap has no visible
                // effect.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // equalsIgnoreCase folds Cyrillic as well as Latin letters, so "МОРСКОЙ"
                    // matches "морской". The chain stops at the first match.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) ||
                            otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)) {
                        // Stored 35 or lower becomes 36, while a stored 50 stays 50, so progress
                        // only moves forward.
                        if(levelRidl <= 35){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl",36);
                            // commit is synchronous, so the Next button sees 36 right after this
                            // tap. Its boolean result is not checked.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener exists only after a correct answer and is rebound
                        // on each one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle35.this, Riddle36.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed explicitly so its window is not left
                                // attached to the finished activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the rejected text lets the player overwrite it by typing.
                        editText.selectAll();

                        dialogWrong.show();
                        // The wrong dialog's continue button is found and rebound on every wrong
                        // answer. It only dismisses, so the player stays on riddle 35.
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Riddle35.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The level is read from the preference, so a correct answer in this visit
                // unlocks Next. The end dialog's continue button still moves on.
                if (prefs.getInt("LevelRidl", 1) > 35) {
                    Intent intent = new Intent(Riddle35.this, Riddle36.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog leaves the player here with the level already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e){}
            }
        });

        // This local TextView shadows the String field text from this line on. The answer listener
        // above still works on the field.
        TextView text = dialogHint.findViewById(R.id.textView_hint);
        text.setText(R.string.riddle_thirty_five_hint);

        final TextView textClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util.DisplayRewardedAd. Nothing here calls show on
                // it, so showing the hint depends on that call.
                util.DisplayRewardedAd(Riddle35.this, dialogHint);

                // The close text gets its listener only after the first hint tap, and it is
                // rebound on every tap.
                textClose.setOnClickListener(new View.OnClickListener() {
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
        // super is not called, so back always opens the level list and finishes this riddle.
        // Exceptions are dropped.
        try {
            Intent intent = new Intent(Riddle35.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
