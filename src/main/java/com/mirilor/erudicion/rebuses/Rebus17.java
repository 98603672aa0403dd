/*
 * Runs rebus level 17 on the shared rebus_universal layout: a picture, an answer field, and Check,
 * Next, Menu and Hint buttons. Check trims the typed text and compares it with the fixed answer,
 * ignoring case. On a match, the saved progress in the "SaveRebuses" preferences is raised to 18
 * if it is 17 or lower, and the end dialog opens; its continue button starts Rebus18. A miss shows
 * the wrong-answer dialog supplied by Util. Next reads the same saved value and moves on only when
 * it is above 17, while Menu and Back both open RebusesLevel and finish this screen.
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

public class Rebus17 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    /**
     * Success dialog; its continue button gets its listener only once a correct answer has been
     * given.
     */
    private Dialog dialogEnd;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Helper shared by the hint-button setup, the wrong-answer dialog and the rewarded hint
     * display below.
     */
    Util util = new Util();
    /**
     * Expected answer. The check trims the input first and ignores letter case, so surrounding
     * spaces or capitals in what the player types still match.
     */
    final String son = "небо";

    private Dialog dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled, and nothing in this class enables it again; only the
        // Util call on the next line, which receives the button, can change that.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);


        // Every level screen uses this same preferences file and the "LevelRebuses" key, so the
        // value read here is the progress shared across levels.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is read once and captured by the answer check below. It is 1 when nothing was saved
        // yet. Next re-reads the stored level on each tap, so solving this level unlocks Next at
        // once.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or an outside tap won't close it; only its close or continue
        // control dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also not cancelable; only its close view, wired when Hint is tapped, dismisses it.
        dialogHint.setCancelable(false);


        ((TextView)findViewById(R.id.level)).setText(R.string.Level_17);
        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.reb_nebo);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close only dismisses the end dialog and leaves the player on this level; the progress
        // was already written before the dialog opened.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                }
                catch (Exception e){}
            }
        });
        Button btn = dialogEnd.findViewById(R.id.btn_continue);
        btn.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Case is ignored and the text was trimmed, so an entry with trailing spaces
                    // and capital letters still counts as correct.
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only moves forward: with 5 stored it becomes 18, but with 25
                        // stored nothing is written, so replaying this level never lowers it.
                        if (levelRebuses <= 17) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 18);
                            // commit() writes synchronously, so the Next button's re-read on any
                            // later tap already sees 18.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Rewired on every correct answer, replacing the previous listener; it
                        // starts Rebus18 and finishes this screen so it leaves the back stack.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus17.this, Rebus18.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole wrong entry lets the player's next typing replace it
                        // at once.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up and rewired on each miss; it only dismisses the dialog and
                        // leaves the input untouched.
                        Button btn = dialogWrong.findViewById(R.id.btn_continue);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception e){}
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // This uses the level stored at tap time. With 17 or lower stored, Next does
                    // nothing.
                    if (save.getInt("LevelRebuses", 1) > 17) {
                        Intent intent = new Intent(Rebus17.this, Rebus18.class);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e){}

            }
        });

        // Menu leaves the level without saving anything and finishes this screen.
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus17.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){}
            }
        });


        ((TextView)dialogHint.findViewById(R.id.textView_hint)).setText(R.string.reb_twenty_six);
        // Its dismiss listener is attached inside the Hint handler below, so each Hint tap sets
        // the same listener again.
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to Util together with this activity; this class never
                // calls show() on it itself.
                util.DisplayRewardedAd(Rebus17.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Back is overridden to open the level list and finish, instead of returning to whichever
     * screen lies beneath.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus17.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){}

    }
}
