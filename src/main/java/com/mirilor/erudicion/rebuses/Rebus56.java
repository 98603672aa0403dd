/*
 * Level 56 of the rebus quiz, which works like the neighbouring level screens. It loads the
 * picture, compares the typed answer, and stores progress under "LevelRebuses" in "SaveRebuses". A
 * correct answer saves 57 and opens the end dialog, whose Continue moves to Rebus57. Next moves
 * there only while the stored value is above 56. Menu and Back lead to RebusesLevel, and Hint
 * passes its dialog to util.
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

public class Rebus56 extends AppCompatActivity {


    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Matching trims outer whitespace and ignores case, but the letters must be identical. Typing
     * "течёт" with ё fails, because е and ё are different characters to equalsIgnoreCase.
     */
    final String answer = "Под лежачий камень вода не течет";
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
        // Disabled here and then passed to util.initialize. No line in this class re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The same file and key as the other rebus screens, so every level reads and advances one
        // shared number.
        final SharedPreferences savePref = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once per creation, default 1. Only the answer check below sees this copy; Next reads
        // the stored value, so saving 57 on a correct answer unlocks Next on this same screen.
        int levelRebuses = savePref.getInt("LevelRebuses", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // This must precede setContentView, since Android rejects a feature request once content
        // is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close it, so the user leaves through close or Continue.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_56);
        ImageView img = findViewById(R.id.imageView4);
        img.setImageResource(R.drawable.reb_pod_leshashii);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Found through dialogEnd because the close and continue views live in the dialog layout.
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
        // Declared final for the inner listener. It gets no handler from this class until an
        // answer is judged correct.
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
                        // The guard stops a replay from lowering progress. Stored 56 becomes 57,
                        // but stored 70 is left alone. The synchronous commit means Next sees 57
                        // immediately.
                        if (levelRebuses <= 56) {
                            SharedPreferences.Editor editor = savePref.edit();
                            editor.putInt("LevelRebuses", 57);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on each correct check. Continue finishes this screen, and the
                        // following dismiss still runs because finishing is deferred.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus56.this, Rebus57.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlights the rejected text so retyping overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This shadows the end dialog's button; it is the wrong dialog's continue,
                        // fetched and rewired on every miss.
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
                    // This is true only when the level is solved, here or before (saved
                    // value at least 57). Otherwise Next is a silent no-op.
                    if (savePref.getInt("LevelRebuses", 1) > 56) {
                        Intent intent2 = new Intent(Rebus56.this, Rebus57.class);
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
                    // Finishing removes this level from the back stack, the same as onBackPressed
                    // does.
                    Intent intent = new Intent(Rebus56.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {

                }
            }
        });

        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is fixed at creation; showing the dialog is left to util when Hint is
        // tapped.
        textView.setText(R.string.reb_fifty_six);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rebinds the close listener, which only hides dialogHint.
                util.DisplayRewardedAd(Rebus56.this,dialogHint);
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
