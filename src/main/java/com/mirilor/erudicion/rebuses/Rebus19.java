/*
 * Runs rebus level 19 on the shared rebus_universal layout: a picture, an answer field and four
 * buttons. Check trims what was typed and compares it with the fixed answer, ignoring case. When
 * it matches, the stored progress under "LevelRebuses" rises to 20 if it was 19 or lower, and the
 * end dialog appears; its continue button opens Rebus20. A wrong entry shows the dialog built by
 * Util. Next advances only once the stored value exceeds 19, and Menu and Back both go to
 * RebusesLevel and finish this screen.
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

public class Rebus19 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    /**
     * Success dialog; its continue button is wired only after the answer has been accepted.
     */
    private Dialog dialogEnd;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Helper shared by the hint-button setup, the wrong-answer dialog and the rewarded hint call.
     */
    Util util = new Util();
    /**
     * Expected answer. Input is trimmed and compared case-insensitively, so spacing around the
     * word and its capitalisation don't matter.
     */
    final String son = "геометрия";

    private Dialog dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled at start; no code here enables it, so only the Util call below, which gets the
        // button, can make it usable.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);


        // The same file and key are read and written by every level screen, so this holds the
        // player's overall progress.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is fetched once and captured by the answer check; it defaults to 1 when absent.
        // Next reads the stored level again on each tap, so a solve here unlocks Next at once.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only its close or continue control can dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable; only its close view, wired when Hint is pressed, hides it.
        dialogHint.setCancelable(false);


        ((TextView)findViewById(R.id.level)).setText(R.string.Level_19);
        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.png_geometria);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close hides the end dialog without navigating; the new level was already stored when it
        // opened.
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
                    // With trim() and ignoring case, an input such as the answer in capitals
                    // followed by a space is still accepted.
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only increases: a stored 7 becomes 20, but a stored 40 is kept
                        // when level 19 is replayed.
                        if (levelRebuses <= 19) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 20);
                            // commit() writes before returning, so Next sees 20 on its next tap.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Replaced on each correct answer; it launches Rebus20 and finishes this
                        // screen so it leaves the back stack.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus19.this, Rebus20.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the wrong entry means new typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Found and rewired on every miss; it only dismisses the dialog and keeps
                        // the input.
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
                    // This relies on the level stored at tap time. With 19 or lower, tapping
                    // Next does nothing.
                    if (save.getInt("LevelRebuses", 1) > 19) {
                        Intent intent = new Intent(Rebus19.this, Rebus20.class);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e){}

            }
        });

        // Menu returns to the level list and finishes this screen, saving nothing.
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus19.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){}
            }
        });


        ((TextView)dialogHint.findViewById(R.id.textView_hint)).setText(R.string.reb_nineteen);
        // Its listener is attached inside the Hint handler, so it is set again on each Hint tap.
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is passed to Util with this activity; this class itself never calls
                // show() on it.
                util.DisplayRewardedAd(Rebus19.this, dialogHint);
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
     * Back is replaced with a jump to the level list plus finish, not the default stack pop.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus19.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){}

    }
}
