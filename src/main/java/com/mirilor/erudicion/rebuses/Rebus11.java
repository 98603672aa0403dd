/*
 * Runs rebus 11: it shows its picture and checks the typed word against the constant son, trimmed
 * and ignoring case. A correct word stores level 12 under LevelRebuses in the SaveRebuses
 * preferences and shows the solved dialog, whose Continue button opens Rebus12. Next opens Rebus12
 * only when the stored level is above 11. Menu and Back go to RebusesLevel. Each move off this
 * screen starts the target activity and finishes this one, and the three dialogs built in onCreate
 * are reused for every tap.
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

public class Rebus11 extends AppCompatActivity {

    /**
     * Expected answer. Leading or trailing spaces and letter case do not matter.
     */
    final String son = "санитарка";
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private Button enterAnswer, btnHint;
    private EditText editText;
    private String text;
    private TextView textView;
    /**
     * One Util per activity, used for the hint button setup, the wrong dialog and the rewarded ad.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled; only util.initialize, which receives the button next, could change
        // that.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);


        // Shared private file: every rebus screen reads and writes LevelRebuses in it.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once here. The answer check below uses this snapshot, so a level written later on
        // this screen is not seen by it until the activity is created again; Next reads the stored
        // level on each tap. With nothing saved the value is 1.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        // Full-screen flag hides the status bar while this rebus is open.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Must precede setContentView, because Android rejects window features once content
        // exists.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the solved dialog; its close and Continue controls
        // must be used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise closes only through its own close control.
        dialogHint.setCancelable(false);

        TextView numberLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.imageView4);
        numberLevel.setText(R.string.Level_11);
        // The label and picture are the per-rebus part of the shared rebus_universal layout.
        imageView.setImageResource(R.drawable.reb_sanitarka);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Closing the solved dialog keeps the player on rebus 11; the level was already saved by
        // then.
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
        // Continue stays inert until a correct answer attaches its listener.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // After trimming, blank input is "" and goes to the wrong-answer branch.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Only raises the level: stored 11 or less becomes 12, for example 11 to
                        // 12, while stored 15 stays 15.
                        if (levelRebuses <= 11) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 12);
                            // commit writes synchronously, so level 12 is in place before the
                            // dialog shows; its result is not checked.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Attached anew on each correct check, replacing the previous listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus11.this, Rebus12.class);
                                startActivity(intent);
                                finish();
                                // Dismissed after finish so the dialog's window is not left open
                                // on the finished activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlights the wrong answer so the next typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Rebound on each miss so the wrong dialog's button simply closes it and
                        // the player stays on this rebus.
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
                    // Next opens Rebus12 only if level 12 or more is stored when it is tapped;
                    // otherwise nothing happens.
                    if (save.getInt("LevelRebuses", 1) > 11) {
                        Intent intent = new Intent(Rebus11.this, Rebus12.class);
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
                    Intent intent = new Intent(Rebus11.this, RebusesLevel.class);
                    startActivity(intent);
                    // Finishing here keeps rebus 11 off the back stack under the level list.
                    finish();
                } catch (Exception ignored) {
                }
            }
        });

        //всплывающее окошко с подсказкой
        TextView eleven = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once; eleven is the hint dialog's text view.
        eleven.setText(R.string.reb_eleven);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd gets the hint dialog and controls whether it is shown.
                util.DisplayRewardedAd(Rebus11.this, dialogHint);
                // The hint's close control has no action until the first hint tap binds it here.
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
     * Back is overridden to match Menu: it opens RebusesLevel and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Rebus11.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
