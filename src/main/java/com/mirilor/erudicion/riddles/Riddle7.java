/*
 * Runs one riddle screen: it shows the level title and riddle text, checks the typed answer, and
 * records progress in the "SaveRidl" preferences under the "LevelRidl" key. A correct answer
 * raises the stored level to 8 when it is 7 or lower, then opens a success dialog whose continue
 * button starts Riddle8. A wrong answer opens the dialog built by util.wrongDialog. The Next
 * button reads the same key and opens Riddle8 only once it is above 7, while Menu and Back both
 * return to RiddlesLevels. All wiring happens in onCreate, and its listeners share the three
 * dialogs held in fields.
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

public class Riddle7 extends AppCompatActivity {
    /**
     * These are the two accepted answers. The input matches if it equals either one after
     * trimming, ignoring case, so " SISTER " passes through otvet1.
     */
    private final  String otvet = "\u0421\u0435\u0441\u0442\u0440\u0430";
    private final  String otvet1 = "sister";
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

        // The hint button starts disabled and is handed to util.initialize with this activity; no
        // other line in this class enables it.
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        util.initialize(Riddle7.this, btnHint);

        // One private preferences file holds progress for every riddle screen, and Riddle8 and
        // Riddle9 read and write this same "LevelRidl" key.
        final SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // This is read once and defaults to 1 when nothing is stored. The answer check in this
        // method uses this captured value; Next does a fresh read.
        final int levelRidl = save.getInt("LevelRidl", 1);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The wrong-answer dialog comes from Util, and its btn_continue is looked up again on each
        // wrong answer below.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is non-cancelable, the back key and outside taps leave it open. Only
        // its close view (textView) or its continue button dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This dialog is non-cancelable too, and in this class it is closed only through
        // textViewClose.
        dialogHint.setCancelable(false);

        final TextView levelSelector = findViewById(R.id.level);
        levelSelector.setText(R.string.Level_7);
        final TextView widget_text = findViewById(R.id.tasks_view);
        widget_text.setText(R.string.riddle_seven);


        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // textView belongs to the success dialog, not to the activity layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button dialog_btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        dialog_btn_continue.setText(R.string.text_continue);


        (findViewById(R.id.btn_check)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Trimming lets leading and trailing spaces pass, but inner spacing must still
                    // match exactly.
                    text = text.trim();
                    // The answer counts as wrong only when it matches neither accepted string.
                    if (!(otvet.equalsIgnoreCase(text)) && !(otvet1.equalsIgnoreCase(text))) {
                        // Selecting the whole entry lets the player type straight over the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btn = dialogWrong.findViewById(R.id.btn_continue);
                        // This listener is set again on every wrong answer, and each call replaces
                        // the previous one.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });


                    } else {
                        // Progress only goes up. A stored 3 becomes 8, but a stored 12 skips the
                        // write, so later progress is never lowered. A second solve in the same
                        // visit writes 8 again.
                        if (levelRidl <= 7) {
                            SharedPreferences.Editor edit = save.edit();
                            edit.putInt("LevelRidl", 8);
                            // commit writes synchronously, so a Next tap right after reads 8 and
                            // passes its check.
                            edit.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is attached each time the success dialog opens.
                        dialog_btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle7.this, Riddle8.class);
                                startActivity(intent);
                                // finish drops this screen from the back stack, and the dialog is
                                // dismissed along with it.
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
                Intent intent = new Intent(Riddle7.this, RiddlesLevels.class);
                startActivity(intent);
                // Finishing here means that going back from the level list does not return to this
                // riddle.
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_un_btn_menu)).setText(R.string.menu);

        (findViewById(R.id.btn_un_btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the stored level on each tap, so solving the riddle during this visit
                // unlocks Next at once.
                if (save.getInt("LevelRidl", 1) > 7) {
                    Intent intent = new Intent(Riddle7.this, Riddle8.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        ((Button) findViewById(R.id.btn_un_btn_next)).setText(R.string.next);

        // Closing the success dialog keeps the player on this riddle; the level is already saved,
        // so Next now works.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once, while the dialog itself goes to the ad helper on each tap.
        hint.setText(R.string.riddle_seven_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd. The close listener is set
                // after that call and again on every tap.
                util.DisplayRewardedAd(Riddle7.this, dialogHint);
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
            // Back does the same as Menu, opening RiddlesLevels and finishing instead of the
            // default back behaviour.
            Intent intent = new Intent(Riddle7.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }

    }
}
