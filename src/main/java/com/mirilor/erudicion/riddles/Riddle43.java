/*
 * Runs riddle 43 of the sequence. It shows the riddle text, compares the trimmed input with four
 * accepted phrases, and tracks progress through "LevelRidl" in the "SaveRidl" preferences.
 * onCreate prepares the solved, hint and wrong-answer dialogs and wires the buttons; everything
 * after that runs in click handlers. Solving stores 44 unless the player is already further and
 * offers Riddle44. Next opens Riddle44 only when the stored level is past 43. Menu and back both
 * go to RiddlesLevels.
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

@SuppressWarnings("ALL")
public class Riddle43 extends AppCompatActivity {

    /**
     * Accepted answers, Russian and English. Input is only trimmed and compared ignoring case, so
     * inner spacing must match exactly.
     */
    private final String otvet = "из пустой";

    private final String otvet1 = "пустой";

    private final String otvet2 = "empty";

    private final String otvet3 = "from an empty";


    private EditText editText;

    private Button enterAnswer;

    /**
     * Last trimmed input, rewritten on every tap of the check button.
     */
    private String text;
    private Dialog dialogWrong;
    private Dialog dialogEnd, dialogHint;
    private TextView textView;
    private Button btnHint;

    Util util = new Util();

    private RewardedVideoAd mRewardedVideoAd;


    @SuppressLint("SetTextI18n")

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize; nothing else in this class turns it
        // on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences prefs = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Progress is read once here, with 1 when nothing has been saved yet. The answer check in
        // this screen uses this snapshot.
        int currentLevel = prefs.getInt("LevelRidl", 1);


        // Fullscreen flag hides the status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);


        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, back and outside taps do nothing; the btn_close view or continue
        // must be used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also not cancelable, so closing depends on the btn_close listener set in the hint
        // button's handler.
        dialogHint.setCancelable(false);


        ((TextView) findViewById(R.id.level)).setText(R.string.Level_43);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.riddle_forty_three);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Taken from the solved dialog's layout, not the activity's.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button dialogButton = dialogEnd.findViewById(R.id.btn_continue);
        dialogButton.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception anywhere in the check is swallowed below, leaving no dialog shown
                // and no progress saved.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: "  Из пустой " trims to a match and "EMPTY" matches ignoring case,
                    // but "Из  пустой" with two spaces matches none of the four.
                    if ((otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text))) {
                        // Progress only moves forward: a stored 1 or 43 becomes 44, while a stored
                        // 60 is left alone because 60 > 43. The synchronous commit lets Next see
                        // 44 at once.
                        if (currentLevel <= 43) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 44);
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Replaced on each correct answer. It opens Riddle44 and finishes; the
                        // dismiss still runs because finish only schedules teardown.
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle43.this, Riddle44.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Keeps the wrong text selected so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This btn_continue is from util.wrongDialog's layout, found anew on each
                        // miss; it just closes that dialog.
                        Button dialogButton = dialogWrong.findViewById(R.id.btn_continue);
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (final Exception e) {
                }
            }
        });


        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing keeps this riddle off the back stack behind the levels list.
                Intent intent = new Intent(Riddle43.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the stored level on each tap, so a solve during this visit unlocks
                // Next at once.
                if (prefs.getInt("LevelRidl", 1) > 43) {
                    // A stored level of 43 or less makes the tap do nothing; 44 or more opens the
                    // next riddle.
                    Intent intent = new Intent(Riddle43.this, Riddle44.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Only hides the solved dialog, leaving the player on this riddle with progress already
        // saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (final Exception e) {
                }
            }
        });

        TextView infoHint = dialogHint.findViewById(R.id.textView_hint);
        infoHint.setText(R.string.riddle_forty_three_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether and when the hint appears is left to util.DisplayRewardedAd. The close
                // listener below is set again on each tap.
                util.DisplayRewardedAd(Riddle43.this, dialogHint);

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
            // Back returns to the levels list. Any exception is caught, in which case finish does
            // not run and the screen remains.
            Intent goMenu = new Intent(this, RiddlesLevels.class);
            startActivity(goMenu);
            finish();
        } catch (final Exception e) {
        }
    }
}
