/*
 * Runs riddle 40: it checks the typed answer against two accepted strings and saves progress to 41
 * when it is right, then offers riddle 41. onCreate also calls util.DisplayInterstitialAd before
 * reading progress, which the other two riddle screens do not do. The "LevelRidl" value in the
 * "SaveRidl" preferences links this screen to the level list and to the Next button. A value above
 * 40 means this riddle is solved. Three dialogs (end, wrong answer and hint) are built once and
 * reused for every tap.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle40 extends AppCompatActivity {

    /**
     * The two accepted answers. Input is only trimmed before the comparison, so inner spaces or
     * punctuation make an answer fail.
     */
    private final String otvet = "Ямайка";
    private final String otvet2 = "guests";
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    /**
     * Last trimmed input. It is rewritten on every Check tap.
     */
    private String text;
    private Button btnHint;

    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;


    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled. util.initialize is the only other code here that
        // receives it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);
        // A missing "LevelRidl" key reads as 1, which counts as no progress.
        SharedPreferences sPref = getSharedPreferences("SaveRidl", MODE_PRIVATE);

        // This is read once per screen. A correct answer below does not update it; Next reads the
        // saved value on each tap instead.
        int levelRidl = sPref.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);
        // The end dialog is not cancelable. It closes only through its close view or the Continue
        // button.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        final TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_40);

        final TextView riddle_text = findViewById(R.id.tasks_view);
        riddle_text.setText(R.string.riddle_forty);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view is looked up in the end dialog, not in the activity layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions raised during the check are caught and ignored, leaving the screen
                // unchanged.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Comparison ignores case but not spacing. For example, "  ГУЕСТС " fails,
                    // while " Guests " trims to "Guests" and matches otvet2.
                    if (otvet.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {
                        // Progress only moves forward. A stored 40 becomes 41, and a stored 55 is
                        // left as it is.
                        if (levelRidl <= 40) {
                            SharedPreferences.Editor ed = sPref.edit();
                            ed.putInt("LevelRidl", 41);/* передаем сколько получили*/
                            // commit is synchronous, so the Next check sees 41 immediately.
                            ed.commit();
                        }
                        dialogEnd.show();
                        // Each correct tap re-sets the Continue listener, replacing the last one,
                        // so the listeners do not pile up.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent2 = new Intent(Riddle40.this, Riddle41.class);
                                startActivity(intent2);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text means the next keystrokes overwrite it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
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

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going to the level list and finishing drops this screen from the back stack.
                // onBackPressed repeats this.
                Intent intent = new Intent(Riddle40.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only if riddle 40 is solved, before this screen opened or on it.
                if (sPref.getInt("LevelRidl", 1) > 40) {
                    Intent intent = new Intent(Riddle40.this, Riddle41.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Dismissing only hides the dialog. The player stays on riddle 40 and can use Next.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.riddle_forty_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to util.DisplayRewardedAd. Its close listener is set again
                // on every hint tap.
                util.DisplayRewardedAd(Riddle40.this, dialogHint); // видеореклама
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }



    /**
     * Replaces the default Back behaviour with a return to the level list.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {

        }
    }
}
