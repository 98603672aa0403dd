/*
 * Runs rebus level 33: it shows one picture, checks the typed answer against a fixed word, and on
 * success raises the shared progress counter "LevelRebuses" in the preferences file "SaveRebuses"
 * to 34, then offers a move to Rebus34. All wiring happens in onCreate, which builds three dialogs
 * (wrong, end, hint) and attaches click listeners that read or write that counter. The check
 * button writes progress, the Next button reads it at tap time, and Continue in the end dialog
 * gets its listener only after a correct answer. Menu and the back key both return to RebusesLevel
 * and close this screen.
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

public class Rebus33 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint;
    /**
     * Expected answer, compared after trimming and ignoring case, so " Доказательство " typed with
     * spaces counts as correct.
     */
    final String son = "доказательство";
    Util util;

    /**
     * The helper is created per activity instance, so it exists before onCreate hands it this
     * activity and the hint button.
     */
    public Rebus33() {
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed to util.initialize; nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(Rebus33.this, btnHint);
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once at creation and captured by the answer check, so solving the rebus here does
        // not change it. Defaults to 1 when nothing has been saved yet.
        final int levelRebuses = save.getInt("LevelRebuses", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog( Rebus33.this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key or a tap outside cannot close it; only its own close and
        // continue buttons do.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise closes only through its close button.
        dialogHint.setCancelable(false);
        TextView tv = findViewById(R.id.level);
        tv.setText(R.string.Level_33);
        ImageView imageView = findViewById(R.id.imageView4);
        imageView.setImageResource(R.drawable.reb_dokazatelstvo);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);
        // Close only dismisses the end dialog and keeps the player on this rebus, from where Next
        // or another correct answer still lead on.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception inside is caught and dropped, so a failed check leaves the screen
                // as it was.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Writes only when progress is at most 33, so replaying a level solved
                        // earlier never lowers it: stored 40 stays 40, stored 33 becomes 34.
                        if (levelRebuses <= 33) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 34);
                            // commit writes synchronously, so a Next tap right after this already
                            // reads 34.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Continue gets its listener only here; each correct answer sets it again,
                        // replacing the previous one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus33.this, Rebus34.class);
                                startActivity(intent);
                                // finish closes this level so it does not stay on the back stack
                                // under Rebus34.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else {
                        // Selecting the old text lets the next typed answer replace it entirely.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog comes from util.wrongDialog; its continue button is
                        // looked up and given a dismiss listener on every wrong answer.
                        Button btnContinueWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinueWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception e) {
                }
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        // With stored progress 33 or lower the tap does nothing and shows no message; with 34 or
        // higher it opens Rebus34.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Uses the value stored at tap time, so solving now and then pressing Next
                    // moves on at once. Right after solving, Continue in the end dialog is also
                    // a way forward.
                    if (save.getInt("LevelRebuses", 1) > 33) {
                        Intent intent = new Intent(Rebus33.this, Rebus34.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        // Menu and the back key take the same route: open RebusesLevel and finish this activity.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Rebus33.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e) {
                }
            }
        });
        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is set once here; this class never calls show on the hint dialog itself but
        // passes it to util.DisplayRewardedAd.
        textView_hint.setText(R.string.reb_thirty_three);
        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Rebus33.this, dialogHint);
                // The close listener is attached again on each hint tap; it only dismisses the
                // hint dialog.
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Opens the level list explicitly and finishes, instead of just returning to whichever screen
     * started this one.
     */
    @Override
    public void onBackPressed() {
        try {
            startActivity(new Intent(this, com.mirilor.erudicion.rebuses.RebusesLevel.class));
            finish();
        } catch (Exception e) {
        }
    }
}
