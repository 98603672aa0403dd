/*
 * Runs one screen of a numbered riddle sequence. It shows riddle 42 in the shared task layout,
 * checks typed answers, and keeps progress in the "SaveRidl" preferences under "LevelRidl".
 * onCreate builds the solved and hint dialogs, takes the wrong-answer dialog from Util, and wires
 * the buttons, so all later behaviour runs in click handlers. A correct answer raises the stored
 * level to 43 unless the player is already further, then offers Riddle43. Next re-reads the stored
 * level itself, and Menu and the back key both return to RiddlesLevels.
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
public class Riddle42 extends AppCompatActivity {

    /**
     * Accepted answers in Russian and English, in both word orders. They hold letters only because
     * the check strips every other character from the input before comparing it with each one,
     * ignoring case.
     */
    private final String otvet = "обедиужин";

    private final String otvet1 = "обедужин";

    private final String otvet2 = "ужиниобед";

    private final String otvet3 = "ужинобед";

    private final String otvet4 = "lunchanddinner";

    private final String otvet5 = "dinnerandlunch";


    private EditText editText;

    private Button enterAnswer;

    /**
     * Holds the trimmed input from the most recent check, and is overwritten on every tap.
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
        // The hint button starts disabled and is handed to util.initialize; nothing else in this
        // class enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Progress is read once here, with 1 when nothing has been saved yet. The answer check in
        // this screen uses this snapshot.
        SharedPreferences prefs = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        int currentLevel = prefs.getInt("LevelRidl", 1);


        // Hides the status bar while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);


        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside taps leave it open; only its btn_close view or the
        // continue button dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Likewise fixed open: it closes only through its btn_close view, whose listener is
        // attached when the hint button is tapped.
        dialogHint.setCancelable(false);


        ((TextView) findViewById(R.id.level)).setText(R.string.Level_42);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.riddle_forty_two);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // This btn_close is looked up in the solved dialog's layout, not the activity's.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button dialogButton = dialogEnd.findViewById(R.id.btn_continue);
        dialogButton.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown during the check is caught and ignored below, so such a tap
                // shows no dialog and changes no progress.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Compare letters only, ignoring spaces and punctuation
                    String lettersOnly = text.replaceAll("[^А-Яа-яA-Za-z]", "");
                    // Example: "Обед и ужин!" reduces to "Обедиужин", which matches the first
                    // answer ignoring case; "lunch and dinner" reduces to "lunchanddinner".
                    if ((otvet.equalsIgnoreCase(lettersOnly) || otvet1.equalsIgnoreCase(lettersOnly) || otvet2.equalsIgnoreCase(lettersOnly) || otvet3.equalsIgnoreCase(lettersOnly)
                            || otvet4.equalsIgnoreCase(lettersOnly) || otvet5.equalsIgnoreCase(lettersOnly))) {
                        // Progress only moves forward. A stored 1 (nothing saved) or 42 is raised
                        // to 43, while a player at 50 keeps 50 because 50 > 42. commit writes
                        // synchronously, so the Next button's fresh read sees 43.
                        if (currentLevel <= 42) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 43);
                            editor.commit();
                        }

                        dialogEnd.show();
                        // The continue listener is set again on every correct answer, replacing
                        // the old one. finish only schedules teardown, so the dismiss after it
                        // still runs on a live window.
                        dialogButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle42.this, Riddle43.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the old input lets the player type over it right after closing
                        // the dialog.
                        editText.selectAll();
                        dialogWrong.show();
                        // This btn_continue comes from the layout util.wrongDialog built and is
                        // looked up on each wrong answer; its listener only closes the dialog.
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
                // finish removes this screen, so going back from the levels list does not return
                // here.
                Intent intent = new Intent(Riddle42.this, RiddlesLevels.class);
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
                if (prefs.getInt("LevelRidl", 1) > 42) {
                    // With 42 or less stored, the tap does nothing; from 43 up it opens the next
                    // riddle.
                    Intent intent = new Intent(Riddle42.this, Riddle43.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closes only the solved dialog; progress was already saved when the answer matched.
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
        infoHint.setText(R.string.riddle_forty_two_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd rather than shown here. The
                // close listener is attached on every hint tap, each time replacing the previous
                // one.
                util.DisplayRewardedAd(Riddle42.this, dialogHint);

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
            // Back leads to the levels list, not the previous activity. If starting it throws,
            // finish is skipped and this screen stays open.
            Intent goMenu = new Intent(this, RiddlesLevels.class);
            startActivity(goMenu);
            finish();
        } catch (final Exception e) {
        }
    }
}
