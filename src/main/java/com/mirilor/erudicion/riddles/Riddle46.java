/*
 * Presents riddle 46 on the shared riddle layout and saves progress to the "LevelRidl" key of the
 * "SaveRidl" preferences. onCreate reads the saved level once, builds the end and hint dialogs,
 * and sets up each button. A correct answer writes 47 when the level read at creation was at most
 * 46 and then shows the end dialog, whose continue button opens Riddle47. A wrong answer shows the
 * dialog supplied by Util. The next button checks the stored level on each tap, and the menu
 * button and the back key go to RiddlesLevels and finish this screen.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle46 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * The three accepted answers. A trimmed input equal to any of them, ignoring case, counts, so
     * "Clock " or "WATCH" are accepted.
     */
    private final String otvet = "часы";
    private final String otvet1 = "watch";
    private final String otvet2 = "clock";

    /**
     * The latest input after trimming. It is replaced on every tap of the check button.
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
        // Disabled here before util.initialize receives the button. This class never re-enables
        // it.
        btnHint.setEnabled(false);
        util.initialize(Riddle46.this, btnHint);

        // Used by the anonymous listeners below, so it has to stay effectively final.
        SharedPreferences sharedPreferences = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // This is read once, when the screen is created. The answer listener keeps this value, so a
        // save made later on this screen does not change it. If no progress has been saved, 1 is
        // used.
        final int levelRidl = sharedPreferences.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle46.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so only its own buttons close it. The back key and outside touches are
        // ignored while it shows.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Built like the end dialog, with the hint layout instead.
        dialogHint.setCancelable(false);

        final TextView textView = findViewById(R.id.level);
        textView.setText(R.string.Level_46);

        final TextView taskView = findViewById(R.id.tasks_view);
        taskView.setText(R.string.riddle_forty_six);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // Looked up on dialogEnd because these buttons live in the dialog's layout, not in the
        // activity's.
        btnCloseEnd = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();//Обрезаем пробелы

                    // Empty input becomes "" after trim and fails all three comparisons, so it
                    // goes to the wrong-answer branch.
                    if (otvet.equalsIgnoreCase(text)|| otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {

                        // Progress is never lowered. A stored 46 or the default 1 is raised to 47,
                        // while a stored 60 is kept. commit completes the write before the end
                        // dialog appears.
                        if (levelRidl <= 46) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("LevelRidl", 47);
                            edit.commit();
                        }

                        dialogEnd.show();

                        // Re-registered on each correct answer. The new listener replaces the old
                        // one, because a view holds one click listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(Riddle46.this, Riddle47.class));
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the rejected text lets the player overwrite it at once.
                        editText.selectAll();
                        dialogWrong.show();

                        // Relies on the Util dialog's layout containing a btn_continue view.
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
                // Opens the level list and finishes this screen, so it does not stay under the
                // list.
                startActivity(new Intent(Riddle46.this, RiddlesLevels.class));
                finish();
            }
        });

        final Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This works only if level 46 is solved, before this screen was created or on it,
                // because the stored level is read on each tap.
                if (sharedPreferences.getInt("LevelRidl", 1) > 46) {
                    // Requires a stored level of 47 or more. That is true after a solve here, once
                    // the 47 above has been committed.
                    startActivity(new Intent(Riddle46.this, Riddle47.class));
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
        textViewHint.setText(R.string.riddle_forty_six_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog goes to Util's rewarded-ad method instead of being shown
                // directly. The close listener is attached again on every hint tap.
                util.DisplayRewardedAd(Riddle46.this, dialogHint);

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
            // The back key leads to the level list rather than the previous screen, and ends this
            // one.
            startActivity(new Intent(this, RiddlesLevels.class));
            finish();
        } catch (Exception e) {
        }
    }
}
