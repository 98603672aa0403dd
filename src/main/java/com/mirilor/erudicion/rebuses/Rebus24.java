/*
 * Screen for rebus level 24. It shows the picture, checks the typed answer and, on success, raises
 * the saved progress under "LevelRebuses" in the "SaveRebuses" preferences to 25, then offers a
 * dialog whose continue button opens Rebus25. A wrong answer opens the wrong-answer dialog built
 * by util.wrongDialog. The Next button reads the same stored value on every tap, so solving here
 * unlocks it at once. Menu and Back both replace this screen with RebusesLevel.
 */
package com.mirilor.erudicion.rebuses;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Rebus24 extends AppCompatActivity {

    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    /**
     * Two spellings are accepted, one with ё and one with е, because the answer is tested against
     * both. equalsIgnoreCase also ignores letter case, so "САМОЛЕТ" matches son1.
     */
    final String son = "самолёт";
    final String son1 = "самолет";
    private Button btnHint;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util;

    public Rebus24() {
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize. Nothing else in this
        // activity turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // "LevelRebuses" holds the highest unlocked level and reads as 1
        // when nothing has been saved yet.
        SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once. A correct answer here does not change this copy, but Next reads the stored
        // level, so it unlocks in this instance right after solving.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, //полноэкранный режим
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, Back or a tap outside leaves it open. Only its
        // close or continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is not cancelable either, so it closes only through its close button.
        // That button gets its listener on the first hint tap.
        dialogHint.setCancelable(false);

        TextView levelRebus = findViewById(R.id.level);
        levelRebus.setText(R.string.Level_24);
        ImageView iv = findViewById(R.id.imageView4);
        iv.setImageResource(R.drawable.reb_samolet);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close only dismisses the dialog and keeps the player on this rebus. The level has
        // already been saved at that point, so Next now leads on.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // This button has no listener until the first correct answer, so it does nothing before
        // then.
        final Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Whitespace around the input is dropped before comparing, so "  Самолёт "
                    // becomes "Самолёт" and matches son.
                    text = text.trim();
                    if (!son.equalsIgnoreCase(text) && !son1.equalsIgnoreCase(text)) {
                        // Selecting the wrong text means the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The retry button's listener is set again on every wrong answer,
                        // replacing the previous one. It only closes the dialog.
                        Button again = dialogWrong.findViewById(R.id.btn_continue);
                        again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // The write happens only when the saved level is 24 or lower, so progress
                        // never goes down. A saved 24 becomes 25, while a saved 30 stays 30.
                        // commit writes synchronously, so the next read in the Next handler
                        // already sees 25.
                        if (levelRebuses <= 24) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 25);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // This runs on every correct answer and replaces any earlier listener on
                        // the same button.
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = (new Intent(Rebus24.this, Rebus25.class));
                                startActivity(intent);
                                // finish() does not destroy the activity at once, so the dismiss
                                // call after it still reaches the live dialog.
                                Rebus24.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Skipping ahead needs a stored level of 25 or more, meaning this rebus was
                    // solved in this or an earlier visit. Otherwise the tap does nothing.
                    if (save.getInt("LevelRebuses", 1) > 24) {
                        Intent intent = (new Intent(Rebus24.this, Rebus25.class));
                        startActivity(intent);
                        Rebus24.this.finish();
                    }
                } catch (Exception e) {
                }
            }
        });
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Leaving through the menu saves nothing. Progress changes only when a correct
                    // answer is entered.
                    Intent intent = (new Intent(Rebus24.this, RebusesLevel.class));
                    startActivity(intent);
                    Rebus24.this.finish();
                } catch (Exception e) {
                }
            }
        });

        // The hint text is set once at creation, before any tap.
        TextView tv = dialogHint.findViewById(R.id.textView_hint);
        tv.setText(R.string.reb_fifteen);
        TextView clHint = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd, and this activity never
                // calls show on it. The close listener is reattached on each tap.
                util.DisplayRewardedAd(Rebus24.this, dialogHint);
                clHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Back is overridden to start RebusesLevel as a new activity and finish this one, instead of
     * returning to whatever screen lay below.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(Rebus24.this, RebusesLevel.class));
            finish();
        } catch (Exception e) {
        }
    }
}
