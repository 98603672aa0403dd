/*
 * Level 57 screen of the rebus quiz. It shows the rebus image, checks the entered phrase, and
 * advances the shared "LevelRebuses" counter in "SaveRebuses". On a correct answer it stores 58
 * and offers Continue to Rebus58. The Next button gives the same move only when the stored counter
 * already exceeds 57. Menu and Back both go to RebusesLevel, and the hint dialog is handed to util
 * for display.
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

public class Rebus57 extends AppCompatActivity {


    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Checked after trimming and without regard to case. "суженого КОНЕМ не объедешь" is accepted,
     * while extra spaces between the words are not.
     */
    final String answer = "Суженого конем не объедешь";
    Util util = new Util();
    private Button btnHint;
    private Dialog dialogWrong, dialogEnd,dialogHint ;
    private String text;
    private EditText editText;
    private Button enterAnswer;
    private TextView textViewEndClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Turned off before util.initialize receives it. This class never turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Shared with the other rebus level screens, so this counter is the single progress record
        // they all read.
        final SharedPreferences savePref = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once when the screen is created, default 1. The answer check captures this copy;
        // Next reads the stored value, so a save made below unlocks Next here at once.
        int levelRebuses = savePref.getInt("LevelRebuses", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Ordering matters: a window feature requested after setContentView causes Android to
        // throw.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not closable by Back or an outside tap, so its buttons are the only way out.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_57);
        ImageView img = findViewById(R.id.imageView4);
        img.setImageResource(R.drawable.reb_soahenogo);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The lookup goes to dialogEnd because the view exists only in the dialog's layout.
        textViewEndClose = dialogEnd.findViewById(R.id.btn_close);
        textViewEndClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {

                }
            }
        });
        // Final so the answer listener can capture it. It stays without a handler from this class
        // until the first correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    boolean answerCheck = (answer.equalsIgnoreCase(text));
                    if (answerCheck) {
                        // Progress only rises. Stored 57 becomes 58, while stored 62 is not
                        // overwritten. Because commit is synchronous, Next works right after the
                        // dialog closes.
                        if (levelRebuses <= 57) {
                            SharedPreferences.Editor editor = savePref.edit();
                            editor.putInt("LevelRebuses", 58);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Bound anew each time the answer is correct. dismiss after finish still
                        // executes, since finish does not destroy the activity at once.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus57.this, Rebus58.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong entry is selected so it is replaced as the user types again.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local hides the final btnContinue. It is the wrong dialog's button,
                        // rewired on each wrong answer.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {

                }
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This passes only if this level is solved, here or earlier (saved
                    // value 58 or more). Otherwise tapping Next has no effect.
                    if (savePref.getInt("LevelRebuses", 1) > 57) {
                        Intent intent2 = new Intent(Rebus57.this, Rebus58.class);
                        startActivity(intent2);
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Starts the level list and finishes, so returning from the list does not
                    // reopen this level.
                    Intent intent = new Intent(Rebus57.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {

                }
            }
        });

        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is bound at creation, while display is delegated to util on each Hint tap.
        textView.setText(R.string.reb_fifty_seven);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close listener is reassigned on each tap and only dismisses the hint dialog.
                util.DisplayRewardedAd(Rebus57.this,dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {

        }
    }
}
