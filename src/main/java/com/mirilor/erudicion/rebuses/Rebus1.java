/*
 * Shows one picture rebus and checks the typed answer against the constant son. Progress is kept
 * in the SaveRebuses preferences under LevelRebuses. onCreate builds three dialogs (wrong answer,
 * solved, hint) and wires the check, Next, Menu and Hint buttons. A correct answer stores level 2
 * and shows the solved dialog, whose Continue button opens Rebus2. Next opens Rebus2 only once
 * that level is stored, and Menu and Back both return to RebusesLevel. Every move to another
 * screen starts an activity and finishes this one.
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

public class Rebus1 extends AppCompatActivity {

        /**
         * Expected answer. Input is trimmed and compared ignoring case, so typing "  СОН "
         * matches.
         */
        final String son = "сон";
        private Dialog dialogEnd, dialogHint, dialogWrong;
        private Button enterAnswer, btnHint;
        private EditText editText;
        private String text;
        private TextView textView;
        /**
         * One Util per activity, used to set up the hint button, to build the wrong-answer dialog
         * and to run the rewarded ad for the hint.
         */
        Util util = new Util();
        private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and nothing in this class enables it, so it becomes
        // usable only if util.initialize, which receives it next, changes that.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);

        // All four rebus screens open this same private file by name. LevelRebuses in it holds the
        // number of the highest rebus unlocked.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once here. The answer check below uses this value, so progress saved later on this
        // screen does not change it until the activity is created again; Next reads the stored
        // level on each tap. With nothing saved, the default 1 means only this first rebus is open.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back and taps outside leave it open; only its close and Continue
        // controls dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same rule as the solved dialog: only its own close control dismisses it.
        dialogHint.setCancelable(false);

        TextView numberLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.imageView4);
        // Only the level label and the picture differ per rebus; rebus_universal is the shared
        // layout.
        numberLevel.setText(R.string.Level_1);
        imageView.setImageResource(R.drawable.som_rebuses);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Close only dismisses the solved dialog, leaving the player on this rebus with the level
        // already saved.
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
        // Continue has no click listener until a correct answer is checked; the check handler
        // attaches one.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimming lets "сон " count as correct. Empty or blank input becomes "" and
                    // falls to the wrong branch.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Only raises the stored level. A player already past this rebus keeps the
                        // higher value (stored 5 stays 5). Writing 2 is what lets the Next check
                        // below pass for this rebus, on this visit too.
                        if (levelRebuses <= 1) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 2);
                            // commit writes synchronously, so level 2 is stored before the dialog
                            // appears and before any Next tap. Its boolean result is not checked.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Rebound on every correct check; the new listener replaces the old one,
                        // so one tap does one navigation.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus1.this, Rebus2.class);
                                startActivity(intent);
                                finish();
                                // Dismissed after finish so the dialog's window does not outlive
                                // the finished activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text means the next typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The button is looked up inside the wrong dialog on each miss and rebound
                        // to just dismiss, so the player stays on this rebus.
                        Button wrong = dialogWrong.findViewById(R.id.btn_continue);
                        wrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception ignored){}
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus1.this, RebusesLevel.class);
                    startActivity(intent);
                    // Finishing here means Back from the level list does not return to this rebus.
                    finish();
                } catch (Exception ignored){}
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next opens Rebus2 only once level 2 or more is stored when it is tapped;
                    // otherwise the tap does nothing.
                    if (save.getInt("LevelRebuses", 1) > 1) {
                    Intent intent = new Intent(Rebus1.this, Rebus2.class);
                    startActivity(intent);
                        finish();
                        }
                } catch (Exception ignored){}
            }
        });

        //всплывающее окошко с подсказкой
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once; every hint tap shows the same content.
        textViewHint.setText(R.string.reb_one);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd, and that call decides
                // whether and when it appears.
                util.DisplayRewardedAd(Rebus1.this, dialogHint);
                // The hint dialog's close control gets its listener only on the first hint tap and
                // is rebound on each later tap.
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
         * Back replaces the default behaviour and works like Menu: it opens RebusesLevel and
         * finishes this screen.
         */
        @Override
        public void onBackPressed() {
            try {
                Intent intent = new Intent(Rebus1.this, RebusesLevel.class);
                startActivity(intent);
                finish();
            } catch (Exception ignored){}
        }
    }
