/*
 * Runs rebus 10: it shows the picture and checks the typed answer against the constant son,
 * trimmed and ignoring case. A correct answer raises LevelRebuses in the SaveRebuses preferences
 * to 11 and shows the solved dialog, whose Continue button opens Rebus11. Next also opens Rebus11,
 * but only once the stored level is above 10. Menu and Back open RebusesLevel and finish this
 * screen. The wrong, solved and hint dialogs are built once in onCreate and reused for every tap.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Rebus10 extends AppCompatActivity {

    /**
     * Expected answer for this rebus. A typed "Ведро " matches after trim and the case-insensitive
     * compare.
     */
    final String son = "ведро";
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private Button enterAnswer, btnHint;
    private EditText editText;
    private String text;
    private TextView textView;
    private InterstitialAd interstitialAd;
    /**
     * One Util per activity; it prepares the hint button, builds the wrong dialog and shows both
     * kinds of ad.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed to util.initialize; nothing else in
        // this class enables it.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);
        // Called once for each creation of this activity, before the saved level is read.
        util.DisplayInterstitialAd(this);

        // Same private file and key that the other rebus screens use, so progress from any of them
        // is seen here.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once here. The answer check below keeps this value, so a level saved later on this
        // screen is not seen by it until the activity is created again; Next reads the stored
        // level on each tap. The default 1 applies when nothing has been saved yet.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Requested before setContentView, because Android refuses window features after content
        // is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: only the close and Continue controls can dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same no-cancel rule for the hint dialog, so only its close control dismisses it.
        dialogHint.setCancelable(false);

        TextView numberLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.imageView4);
        numberLevel.setText(R.string.Level_10);
        // The level label and the image are the only views that are set per rebus.
        imageView.setImageResource(R.drawable.reb_wedro);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close control dismisses the solved dialog and keeps the player here, with progress
        // already written.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        // Continue gets its action only after a correct check, so it does nothing before that.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Surrounding spaces are dropped; an empty field becomes "" and is treated as
                    // wrong.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Raises the level to 11 only when the stored level is 10 or less: stored
                        // 10 becomes 11, stored 3 also becomes 11, and stored 14 stays 14.
                        if (levelRebuses <= 10) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 11);
                            // commit stores the value synchronously, so Next sees level 11 right
                            // after this check. The returned success flag is ignored.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Rebound on each correct answer; the latest listener replaces any earlier
                        // one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus10.this, Rebus11.class);
                                startActivity(intent);
                                finish();
                                // Closed after finish so the dialog does not stay attached to a
                                // destroyed activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selects the wrong text so that typing again overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up and rebound on each wrong answer; it only dismisses, so the
                        // player stays on rebus 10.
                        Button wrong = dialogWrong.findViewById(R.id.btn_continue);
                        wrong.setOnClickListener(new View.OnClickListener() {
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

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next works only if level 11 or more is stored when it is tapped; otherwise
                    // the tap is ignored.
                    if (save.getInt("LevelRebuses", 1) > 10) {
                        Intent intent = new Intent(Rebus10.this, Rebus11.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {
                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus10.this, RebusesLevel.class);
                    startActivity(intent);
                    // Finishing the activity means this rebus is not left on the back stack under
                    // the level list.
                    finish();
                } catch (Exception ignored) {
                }
            }
        });

        //всплывающее окошко с подсказкой
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once, so every hint tap shows the same hint.
        textViewHint.setText(R.string.reb_twenty_one);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the hint dialog is shown is decided inside util.DisplayRewardedAd, which
                // receives it here.
                util.DisplayRewardedAd(Rebus10.this, dialogHint);
                // The hint's close control works only after the first hint tap, which attaches
                // this listener.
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
     * Back is handled like Menu, so it always leads to RebusesLevel rather than to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus10.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
