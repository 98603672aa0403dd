/*
 * Runs riddle 47 on the shared riddle layout and records progress in the "SaveRidl" preferences
 * under "LevelRidl". onCreate reads the stored level once, prepares the end and hint dialogs, and
 * attaches the listeners. On a matching answer it saves 48 when the level read at creation was at
 * most 47 and shows the end dialog, whose continue button moves to Riddle48. Any other answer
 * brings up the wrong-answer dialog from Util. Next rereads the stored level per tap, and menu or
 * back return to RiddlesLevels and finish this screen.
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

public class Riddle47 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * The accepted answers. The input is trimmed and matched against each with equalsIgnoreCase,
     * so " Pharmacist" and "APOTHECARY" both succeed.
     */
    private final String otvet = "аптекарь";
    private final String otvet1 = "pharmacist";
    private final String otvet2 = "apothecary";

    /**
     * Last trimmed answer. Each check tap overwrites it.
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
        // Starts disabled and is passed to util.initialize. No code here enables it.
        btnHint.setEnabled(false);
        util.initialize(Riddle47.this, btnHint);

        // Must stay effectively final because the anonymous listeners below capture it.
        SharedPreferences sharedPreferences = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // This value is captured once, at creation, by the answer listener below. Saving progress
        // later on this screen does not update it. If no progress has been saved, it defaults to 1.
        final int levelRidl = sharedPreferences.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle47.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled by the back key or an outside touch. Its close and continue buttons
        // are the only way out.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same window setup as the end dialog, showing the hint layout.
        dialogHint.setCancelable(false);

        final TextView textView = findViewById(R.id.level);
        textView.setText(R.string.Level_47);

        final TextView taskView = findViewById(R.id.tasks_view);
        taskView.setText(R.string.riddle_forty_seven);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // Found through dialogEnd since these buttons are part of the dialog's layout.
        btnCloseEnd = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();//Обрезаем пробелы

                    // A blank box trims to "", matches nothing and falls to the wrong-answer
                    // branch.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {

                        // Keeps progress from going backwards. A stored 47 or the default 1 turns
                        // into 48, and a stored 70 stays 70. The write is committed before the
                        // dialog opens.
                        if (levelRidl <= 47) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putInt("LevelRidl", 48);
                            edit.commit();
                        }

                        dialogEnd.show();

                        // Each correct answer installs this listener anew, replacing the earlier
                        // one on the same button.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(Riddle47.this, Riddle48.class));
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // With the text selected, the next typed character replaces the rejected
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();

                        // Assumes the dialog from util.wrongDialog has a btn_continue view.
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
                // Goes to the level list and finishes this screen, so it is not kept behind the
                // list.
                startActivity(new Intent(Riddle47.this, RiddlesLevels.class));
                finish();
            }
        });

        final Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This opens only if level 47 is solved. The stored level is read on each tap, so a
                // solve made on this screen counts too.
                if (sharedPreferences.getInt("LevelRidl", 1) > 47) {
                    // Passes only for a stored 48 or higher, which the commit above produces after
                    // a solve on this screen.
                    startActivity(new Intent(Riddle47.this, Riddle48.class));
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
        textViewHint.setText(R.string.riddle_forty_seven_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util's rewarded-ad method receives the hint dialog rather than this code showing
                // it. The close listener is bound again on every hint tap.
                util.DisplayRewardedAd(Riddle47.this, dialogHint);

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
            // The back key opens the level list and finishes this screen instead of going back to
            // the previous one.
            startActivity(new Intent(this, RiddlesLevels.class));
            finish();
        } catch (Exception e) {
        }
    }
}
