/*
 * An Android screen for riddle 24. A typed answer is trimmed and checked, ignoring case, against
 * five accepted strings. On success it saves progress level 25 under "LevelRidl" in the "SaveRidl"
 * preferences, unless the stored level is already higher, and shows an end dialog whose Continue
 * button goes to Riddle25. Otherwise it shows util's wrong-answer dialog. Menu and the back key
 * open RiddlesLevels, Next depends on the stored level, and the hint dialog is routed through
 * util.DisplayRewardedAd. Everything is set up in onCreate, and the listeners share the
 * preferences object and the dialogs created there.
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

public class Riddle24 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    /**
     * Five accepted answers. The first two differ by a single letter, so either spelling passes,
     * and all are compared whole after trimming, ignoring case.
     */
    private final String otvet = "её крышка";// 1 - й вариант ответа
    private final String otvet1 = "ее крышка"; // 2 - й вариант
    private final String otvet2 = "her cover"; // 3 - й английский вариант
    private final String otvet3 = "cover"; // 4 - й английский вариант
    private final String otvet4 = "it cover"; // 5 - й английский вариант
    Util util = new Util();

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Built once per activity in onCreate; the listeners below show and dismiss these same
     * instances.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it; nothing in this class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences savedRidl = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // A one-time read at creation. The answer handler tests this value, so a level saved
        // elsewhere while this screen is open is not seen there.
        int savedRidllevel = savedRidl.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle24.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable: only btn_close or Continue inside the layout can close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_24);

        TextView tasks_view = findViewById(R.id.tasks_view);
        tasks_view.setText(R.string.riddle_twenty_four);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The end dialog's close control, found inside dialogEnd's layout, so this lookup must
        // come after that dialog's setContentView.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions anywhere in the check are swallowed, leaving the input and the
                // dialogs as they were.
                try {

                    text = editText.getText().toString();
                    // With outer whitespace removed, " Cover " becomes "Cover", which equals
                    // otvet3 when case is ignored.
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) ||
                            otvet3.equalsIgnoreCase(text) || otvet4.equalsIgnoreCase(text)) {

                        // The level is only ever raised. A stored 10 is overwritten with 25, while
                        // a stored 40 stays 40.
                        if (savedRidllevel <= 24) {
                            SharedPreferences.Editor editor = savedRidl.edit();
                            editor.putInt("LevelRidl", 25);
                            // A synchronous write, so the saved level is already on disk when the
                            // end dialog shows.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Each correct answer sets this listener anew; the replacement means one
                        // tap still starts Riddle25 only once.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(Riddle24.this, Riddle25.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed after finish has only been requested, so
                                // it does not outlive the closing activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {

                        // The wrong text is selected so that typing again overwrites it.
                        editText.selectAll();
                        dialogWrong.show();

                        // A separate local that hides the outer btnContinue; it depends on the
                        // dialog from util.wrongDialog having a btn_continue view.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish removes this riddle from the back stack once the menu opens.
                Intent intent = new Intent(Riddle24.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Riddle25 only if the stored level, read on each tap, is above 24. A
                // solve on this screen raises it, so Next works at once.
                if (savedRidl.getInt("LevelRidl", 1) > 24) {
                    Intent intent = new Intent(Riddle24.this, Riddle25.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Only hides the end dialog; the player stays on this riddle with progress already stored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {

                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // Set once, before the first display of the hint dialog.
        textViewHint.setText(R.string.riddle_twenty_four_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whether the hint dialog appears is left to util.DisplayRewardedAd, which
                // receives it.
                util.DisplayRewardedAd(Riddle24.this, dialogHint);

                // A fresh listener on each hint tap replaces the last one and is the only way to
                // close the hint dialog, which cannot be cancelled.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    //переход по физической кнопки на телефоне назад
    @Override
    public void onBackPressed() {

        try {
            // Replaces the default back behaviour: instead of returning to the previous screen, it
            // opens the level list and finishes this riddle.
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
