/*
 * Runs riddle 15 on the shared tasks_universal screen: the typed answer is trimmed and compared
 * case-insensitively with fixed strings. A match raises the saved progress to 16 and shows an end
 * dialog whose Continue button opens Riddle16. A mismatch selects the input and shows the
 * wrong-answer dialog built by Util. Progress is kept under "LevelRidl" in the private "SaveRidl"
 * preferences; it is read once in onCreate and again on every Next tap. The hint button is handed
 * to Util and, when tapped, asks Util for a rewarded ad together with the hint dialog; Menu and
 * Back both return to RiddlesLevels.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle15 extends AppCompatActivity {//В полицию
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    /**
     * Two Russian and two English forms are accepted; any one of the four solves the riddle, and
     * no other text does.
     */
    private final String otvet = "в полицию", otvet1 = "в милицию", otvet2 = "to the police", otvet3 = "hit the police";
    /**
     * Helper that this activity calls for the wrong-answer dialog, the hint button setup and both
     * ad requests.
     */
    Util util=new Util();
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint=findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and goes straight to util.initialize; nothing in this
        // class enables it again.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);
        // An interstitial ad is requested as soon as the layout is set, before any dialog is
        // built.
        util.DisplayInterstitialAd(this);

        SharedPreferences prefRidl = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Snapshot taken once; the answer handler compares it with 15, so progress is only ever
        // raised. Example: a stored 10 becomes 16 on a correct answer, while a stored 20 stays 20.
        // The snapshot is not refreshed, so a second correct answer writes 16 again, which changes
        // nothing.
        final int levelRidl = prefRidl.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong=util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and taps outside do not close it; only its close and
        // Continue buttons do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_15);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.riddle_fifteen);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Close button of the end dialog: it dismisses the dialog and leaves the player on this
        // riddle, where Next now works because the level was already saved.
        textView=dialogEnd.findViewById(R.id.btn_close);

        Button btnContinue=dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        text = editText.getText().toString();
                        text = text.trim();
                        // Trimming first means " В ПОЛИЦИЮ " still matches otvet; empty or blank
                        // input fails every comparison and falls to the wrong-answer branch.
                        if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)) {
                            if (levelRidl <= 15) {
                                SharedPreferences.Editor e = prefRidl.edit();
                                e.putInt("LevelRidl", 16);
                                // commit writes synchronously, so the new level is stored before
                                // Continue or Next can read it back.
                                e.commit();
                            }
                            dialogEnd.show();
                            // The listener is set again on each correct answer, replacing the
                            // previous one; it opens Riddle16 and finishes this screen so the
                            // riddle does not stay on the back stack.
                            btnContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Riddle15.this, Riddle16.class);
                                    startActivity(intent);
                                    finish();
                                    dialogEnd.dismiss();
                                }
                            });
                        } else {
                            editText.selectAll();
                            dialogWrong.show();

                            // Looked up inside the wrong-answer dialog each time; this local
                            // shadows the end dialog's Continue button, and its listener only
                            // closes the dialog so the player can retype over the selected text.
                            Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                            btnContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogWrong.dismiss();
                                }
                            });
                        }
                }catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(Riddle15.this, RiddlesLevels.class);
                    startActivity(intent);
                    finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The stored level is read on each tap, so Next opens Riddle16 once level 16 is
                    // unlocked. Solving the riddle here unlocks it at once.
                    if (prefRidl.getInt("LevelRidl", 1) > 15) {
                        Intent intent = new Intent(Riddle15.this, Riddle16.class);
                        startActivity(intent);
                        finish();
                    }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });
        ((TextView) dialogHint.findViewById(R.id.textView_hint)).setText(R.string.riddle_fifteen_hint);
        // Close button of the hint dialog; its listener is attached on each hint tap below.
        final TextView textView2=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd rather than shown here.
                // Because that dialog is not cancelable, the close listener set next is the
                // player's only way to dismiss it.
                util.DisplayRewardedAd(Riddle15.this,dialogHint);

                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Back is overridden to open the level list and finish this screen instead of the default back
     * handling.
     */
    @Override
    public void onBackPressed() {
        try {
                Intent intent = new Intent(Riddle15.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
        }catch (Exception e){}
    }

}
