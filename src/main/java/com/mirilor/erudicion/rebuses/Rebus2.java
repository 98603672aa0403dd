/*
 * Runs rebus level 2 on the shared rebus_universal layout, with a picture, an answer field, and
 * Check, Next, Menu and Hint buttons. Check trims the entry and compares it with the fixed answer,
 * ignoring case. A correct answer raises the stored "LevelRebuses" value to 3 if it was 2 or
 * lower, then opens the end dialog, whose continue button starts Rebus3; a wrong one shows the
 * dialog built by Util. Next moves on only when the stored value is above 2. Menu and Back return
 * to RebusesLevel and finish this screen.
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

public class Rebus2 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    /**
     * Success dialog; its continue listener is set only after a correct answer.
     */
    private Dialog dialogEnd;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Helper used for the hint-button setup, the wrong-answer dialog and showing the rewarded
     * hint.
     */
    Util util = new Util();
    /**
     * Expected answer, compared with the trimmed input ignoring case, so outer spaces and capital
     * letters in the entry are tolerated.
     */
    final String son = "бабочка";

    private Dialog dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);


        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled first; this class never enables it, so only the Util call below, which is
        // handed the button, can.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);


        // The file and "LevelRebuses" key are shared with the other level screens, so this is the
        // game-wide progress.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is read once and captured by the answer check, with 1 as the default before any
        // save. Next re-reads the stored level, so solving here unlocks Next at once.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only close or continue can dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable; its close view, wired in the Hint handler, is the only way to dismiss
        // it.
        dialogHint.setCancelable(false);


        ((TextView)findViewById(R.id.level)).setText(R.string.Level_2);
        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.rebus_babochka);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close only hides the end dialog and leaves the player here; progress was already saved.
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
                    // After trim() and a case-insensitive compare, an entry with capitals and a
                    // trailing space is still correct.
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only goes up: with nothing saved the default 1 becomes 3, while
                        // a stored 12 stays 12 when this level is replayed.
                        if (levelRebuses <= 2) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 3);
                            // The synchronous commit() lets Next read 3 on any later tap.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Rewired on each correct answer, replacing the old listener; it starts
                        // Rebus3 and finishes this screen so it leaves the back stack.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus2.this, Rebus3.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets new typing overwrite it directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up and rewired on each miss; it only closes the dialog and leaves
                        // the entry in place.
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
                    // This uses the value stored at tap time. With the default 1 or with 2
                    // stored, Next stays inert.
                    if (save.getInt("LevelRebuses", 1) > 2) {
                        Intent intent = new Intent(Rebus2.this, Rebus3.class);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e){}

            }
        });

        // Menu goes back to the level list and finishes this screen without saving.
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus2.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){}
            }
        });


        ((TextView)dialogHint.findViewById(R.id.textView_hint)).setText(R.string.reb_two);
        // The dismiss listener for this close view is set inside the Hint handler, once per Hint
        // tap.
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util gets the hint dialog and this activity; this class never shows the dialog
                // itself.
                util.DisplayRewardedAd(Rebus2.this, dialogHint);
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
     * Back is overridden to open the level list and finish this screen, instead of popping to the
     * previous one.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus2.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){}

    }
}
