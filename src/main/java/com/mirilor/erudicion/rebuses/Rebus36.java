/*
 * Runs rebus level 36: it shows a picture, checks the typed answer against a fixed word, and keeps
 * progress as an int under "LevelRebuses" in the "SaveRebuses" preferences. onCreate builds the
 * end and hint dialogs, takes the wrong-answer dialog from Util, and wires every button. A correct
 * answer raises the stored level to 37 and opens the end dialog, whose continue button starts
 * Rebus37. Next re-reads the stored level at tap time, so it opens Rebus37 only after progress is
 * saved. Menu and the back key both return to RebusesLevel and close this screen.
 */
package com.mirilor.erudicion.rebuses;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

@SuppressWarnings("deprecation")
public class Rebus36 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private String text;
    /**
     * Expected answer; the input is trimmed and compared with equalsIgnoreCase, so letter case and
     * outer spaces don't matter but any other difference fails.
     */
    final String son = "субмарина";
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint; 
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint;
    /**
     * Helper used for three things here: hint-button setup, the wrong-answer dialog, and showing
     * the hint dialog.
     */
    Util util = new Util();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and nothing in this class enables it again; whether it
        // becomes usable is left to util.initialize, which receives it.
        btnHint.setEnabled(false);
        util.initialize(Rebus36.this, btnHint);        
        final SharedPreferences save = getSharedPreferences("SaveRebuses", Context.MODE_PRIVATE);
        // Read once. The answer check below compares against this snapshot, not the stored value,
        // for the life of this screen; Next reads the stored value.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only this dialog comes from Util; the end and hint dialogs are built inline below.
        dialogWrong = util.wrongDialog(Rebus36.this);
        dialogEnd = new Dialog(this);
        // Android accepts feature requests only before setContentView adds content, so this order
        // must hold.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // The transparent window lets the layout draw its own shape; non-cancelable means back or
        // an outside tap can't close it, only its buttons.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        final TextView tw_level = findViewById(R.id.level);
        tw_level.setText(R.string.Level_36);
        final ImageView image_reb = findViewById(R.id.imageView4);
        image_reb.setImageResource(R.drawable.reb_submarina);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);
        final TextView textView_dialog = dialogEnd.findViewById(R.id.btn_close);
        textView_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        // The continue action is attached later, on each correct answer, not here.
        final Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Any exception in the check is swallowed, leaving the screen as it was with no
                // message.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only moves forward: a snapshot of 36 or less (first run gives
                        // 1) becomes 37, while a snapshot of 40 from a replay leaves the stored
                        // value as it is.
                        if (levelRebuses <= 36) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 37);
                            // commit writes synchronously, so 37 is stored before the dialog shows
                            // and before Next or Rebus37 read it.
                            editor.commit();
                        }
                        dialogEnd.show();
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finishing after the start keeps this screen off the back stack.
                                Intent intent = new Intent(Rebus36.this, Rebus37.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next typing replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local shadows the end dialog's button; it is the wrong dialog's own
                        // button, which only closes that dialog.
                        final Button btn_continue = dialogWrong.findViewById(R.id.btn_continue);
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }

            }
        });
        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Skipping ahead is allowed only if the level was already solved, i.e. the
                    // stored level is 37 or more when Next is tapped.
                    if (save.getInt("LevelRebuses", 1) > 36) {
                        Intent intent = new Intent(Rebus36.this, Rebus37.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });
        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus36.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {
                }
            }
        });

        final TextView tw_hint = dialogHint.findViewById(R.id.textView_hint);
        tw_hint.setText(R.string.reb_thirty_six);
        final TextView tw_hint_close = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This class never calls dialogHint.show itself; showing the hint is left to this
                // call.
                util.DisplayRewardedAd(Rebus36.this, dialogHint);

                // The close handler is attached on each hint tap, so before the first tap the
                // close view has no handler from this class.
                tw_hint_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Goes to the level list instead of the previous activity and swallows any failure.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus36.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
