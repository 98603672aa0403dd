/*
 * Shows riddle 45 on the shared riddle layout, checks the typed answer, and keeps progress in the
 * "SaveRidl" preferences under "LevelRidl". onCreate asks Util for an interstitial ad, reads the
 * saved level once and builds the end and hint dialogs. It then wires the listeners: a correct
 * answer saves 46 when the level read at creation was at most 45 and opens the end dialog, whose
 * continue button starts Riddle46, while a wrong answer opens Util's wrong-answer dialog. The next
 * button reads the saved level again on every tap. The menu button and the back key both return to
 * RiddlesLevels and finish this screen.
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

public class Riddle45 extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Accepted answers. Input is trimmed and compared with each one by equalsIgnoreCase, so "
     * Rider " or "HORSEMAN" pass, while a word with an inner typo does not.
     */
    private final String otvet = "всадник";
    private final String otvet1 = "horseman";
    private final String otvet2 = "rider";

    /**
     * Holds the most recent trimmed input and is overwritten on every check tap.
     */
    private String text;
    private EditText editText;
    private Button enterAnswer;
    private TextView btnCloseEnd;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;

    Util util = new Util();
    private Button btnHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize. Nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(Riddle45.this, btnHint);

        // Called on every creation of this screen, before the preferences are read and the dialogs
        // are built.
        util.DisplayInterstitialAd(Riddle45.this);

        // The local is effectively final, which is what lets the listeners below read it.
        // Reassigning it would stop them compiling.
        SharedPreferences sharedPreferences = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // This is read once, when the screen is created, and the answer listener below sees this
        // value. A save made after a correct answer does not change it until the screen opens
        // again. If nothing has been saved yet, 1 is used.
        final int levelRidl = sharedPreferences.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle45.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it is not cancelable, the back key or a touch outside leaves it open. Only the
        // close or continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same no-title, transparent, non-cancelable setup as the end dialog, but filled with the
        // hint layout.
        dialogHint.setCancelable(false);

        final TextView textView = findViewById(R.id.level);
        textView.setText(R.string.Level_45);

        final TextView taskView = findViewById(R.id.tasks_view);
        taskView.setText(R.string.riddle_forty_five);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // These views belong to the end dialog's layout, so they are looked up on dialogEnd rather
        // than on the activity.
        btnCloseEnd = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();//Обрезаем пробелы

                    // An empty box trims to "", which matches none of the three answers and takes
                    // the wrong-answer branch.
                    if (otvet.equalsIgnoreCase(text)|| otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {

                        // Writes only when doing so does not lower progress. A stored 1 (nothing
                        // saved) or 45 becomes 46, while a stored 50 is left as is. commit
                        // finishes the write before the dialog opens.
                        if (levelRidl <= 45) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("LevelRidl", 46);
                            edit.commit();
                        }

                        dialogEnd.show();

                        // The listener is set again on each correct answer and replaces the
                        // previous one, since a view keeps a single click listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(Riddle45.this, Riddle46.class));
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next keystroke replace it.
                        editText.selectAll();
                        dialogWrong.show();

                        // The button is looked up inside the dialog returned by util.wrongDialog,
                        // whose layout has to contain btn_continue.
                        Button continueLevel = dialogWrong.findViewById(R.id.btn_continue);

                        continueLevel.setOnClickListener(new View.OnClickListener() {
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

        final Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level list and finishes this screen, so back from the list does not
                // return here.
                startActivity(new Intent(Riddle45.this, RiddlesLevels.class));
                finish();
            }
        });

        final Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This opens only if level 45 is solved, before this screen was created or on it,
                // because the stored level is read on each tap.
                if (sharedPreferences.getInt("LevelRidl", 1) > 45) {
                    // Needs a stored value of 46 or more. After a solve on this screen, the 46
                    // written above passes this check on the next tap.
                    startActivity(new Intent(Riddle45.this, Riddle46.class));
                    finish();
                }
            }
        });

        btnCloseEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        final TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.riddle_forty_five_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to Util's rewarded-ad method rather than shown here.
                // The close listener below is set again on every hint tap.
                util.DisplayRewardedAd(Riddle45.this, dialogHint);

                btnCloseHint.setOnClickListener(new View.OnClickListener() {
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
        try {
            // The back key always leads to the level list and ends this screen, instead of
            // returning to whatever screen opened it.
            startActivity(new Intent(this, RiddlesLevels.class));
            finish();
        } catch (Exception e) {
        }
    }
}
