/*
 * Runs rebus level 18 on the shared rebus_universal layout, with a picture, an answer field, and
 * Check, Next, Menu and Hint buttons. Check trims the entry and compares it with the fixed answer,
 * ignoring case. A match lifts the saved progress in "SaveRebuses" to 19 when it is 18 or lower
 * and opens the end dialog, whose continue button starts Rebus19; a miss shows Util's wrong-answer
 * dialog. Next checks the same stored value and advances only when it is above 18. Menu and Back
 * return to RebusesLevel and finish this screen.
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

public class Rebus18 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    /**
     * Success dialog; its continue listener is attached only after a correct answer.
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
     * Expected answer. The input is trimmed and compared without regard to case, so extra outer
     * spaces or capitals don't cause a miss.
     */
    final String son = "передача";

    private Dialog dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled, and this class never re-enables it; only the Util call below, which is
        // given the button, can.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);


        // This preferences file and its "LevelRebuses" key are shared by every level screen, so
        // they carry progress from one level to the next.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is read once and captured by the answer check; it is 1 if nothing was saved. Next
        // re-reads the stored level, so solving here unlocks Next at once.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: Back and outside taps are ignored, so only close or continue can dismiss
        // it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable either; its close view, wired in the Hint handler, is the only way out.
        dialogHint.setCancelable(false);


        ((TextView)findViewById(R.id.level)).setText(R.string.Level_18);
        ((ImageView)findViewById(R.id.imageView4)).setImageResource(R.drawable.reb_peredasha);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing just hides the end dialog and keeps the player on level 18; progress was saved
        // before it appeared.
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
                    // Because of trim() and the case-insensitive compare, an answer typed with a
                    // trailing space or in capitals still matches.
                    if (son.equalsIgnoreCase(text)) {
                        // Progress never goes backward: a stored 4 becomes 19, while a stored 30
                        // is left as is when this level is replayed.
                        if (levelRebuses <= 18) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 19);
                            // The synchronous commit() means a later tap on Next already reads 19.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Set again on each correct answer, replacing the earlier listener; it
                        // opens Rebus19 and finishes this screen so it leaves the back stack.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus18.this, Rebus19.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlighting the wrong text lets the next keystroke overwrite it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Fetched and rewired on every miss; it only closes the dialog, keeping
                        // the typed text.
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
                    // This compares the level stored at tap time. With 18 or lower stored, the
                    // button stays inert.
                    if (save.getInt("LevelRebuses", 1) > 18) {
                        Intent intent = new Intent(Rebus18.this, Rebus19.class);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e){}

            }
        });

        // Menu goes back to the level list without touching the saved progress.
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus18.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e){}
            }
        });


        ((TextView)dialogHint.findViewById(R.id.textView_hint)).setText(R.string.reb_twenty_eight);
        // The dismiss listener for this close view is attached inside the Hint handler, so it is
        // reset on every Hint tap.
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util receives the hint dialog and this activity; nothing in this class shows the
                // dialog directly.
                util.DisplayRewardedAd(Rebus18.this, dialogHint);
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
     * Back opens the level list and finishes this screen, rather than returning to the previous
     * screen on the stack.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus18.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){}

    }
}
