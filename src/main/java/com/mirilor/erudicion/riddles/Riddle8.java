/*
 * Presents one riddle and checks the typed answer against three accepted strings, saving progress
 * to the "LevelRidl" key of the "SaveRidl" preferences. On a match it raises the stored level to 9
 * when it is 8 or lower and shows a success dialog whose continue button launches Riddle9. A miss
 * shows the wrong-answer dialog supplied by Util. Next reopens the same preferences on each tap
 * and only moves to Riddle9 when the level exceeds 8, while Menu and Back return to RiddlesLevels.
 * onCreate builds everything, and the handlers share the dialog fields.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle8 extends AppCompatActivity {
    /**
     * Three accepted forms, the digit, a Russian word and an English word. After trimming each is
     * compared ignoring case, so "8", "Восемь" and " EIGHT " all pass.
     */
    private final  String otvet = "8";
    private final  String otvet1 = "восемь";
    private final  String otvet2 = "eight";
    private Button enterAnswer;
    private EditText editText;
    private String text;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    private Button btnHint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        // The hint button is disabled at first and passed with this activity to util.initialize;
        // this class never re-enables it itself.
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        util.initialize(Riddle8.this, btnHint);

        // Riddle7 and Riddle9 share this preferences file and key, so progress written here is
        // what they read.
        final SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // The stored level is read a single time, with 1 when the key is absent. The check in the
        // answer handler below sees only this value.
        final int levelRidl = save.getInt("LevelRidl", 1);

        // Hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Util builds the wrong-answer dialog, and its continue button is fetched on each miss
        // below.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being non-cancelable, the dialog ignores back and outside taps. It closes only through
        // textView or the continue button.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is non-cancelable as well, and it is dismissed here only via
        // textViewClose.
        dialogHint.setCancelable(false);

        final TextView levelSelector = findViewById(R.id.level);
        levelSelector.setText(R.string.Level_8);
        final TextView widget_text = findViewById(R.id.tasks_view);
        widget_text.setText(R.string.riddle_eight);


        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view lives in the success dialog's layout, not the activity's.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button dialog_btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        dialog_btn_continue.setText(R.string.text_continue);


        (findViewById(R.id.btn_check)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Surrounding whitespace is stripped before the comparison, but spaces inside
                    // the answer are kept.
                    text = text.trim();
                    // The input is rejected only when it equals none of the three strings.
                    if (!(otvet.equalsIgnoreCase(text)) && !(otvet1.equalsIgnoreCase(text)) && !(otvet2.equalsIgnoreCase(text))) {
                        // With the whole entry selected, the next keystroke replaces the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btn = dialogWrong.findViewById(R.id.btn_continue);
                        // This listener is re-attached on every miss, and each call overwrites the
                        // last one.
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });

                    } else {
                        // The stored level only increases. A saved 5 becomes 9, and a saved 15 is
                        // left untouched. A saved 8 also becomes 9, since the bound includes this
                        // riddle's own level.
                        if (levelRidl <= 8) {
                            SharedPreferences.Editor edit = save.edit();
                            edit.putInt("LevelRidl", 9);
                            // commit returns after the write is done, so Next sees 9 on its very
                            // next read.
                            edit.commit();
                        }
                        dialogEnd.show();
                        // The continue handler is set each time the success dialog is shown.
                        dialog_btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle8.this, Riddle9.class);
                                startActivity(intent);
                                // Finishing this screen keeps it off the back stack, and the
                                // dialog is closed with it.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }

            }
        });

        (findViewById(R.id.btn_un_btn_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Riddle8.this, RiddlesLevels.class);
                startActivity(intent);
                // After this finishes, backing out of the level list will not land on this riddle.
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_un_btn_menu)).setText(R.string.menu);

        (findViewById(R.id.btn_un_btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only if the stored level is above 8; it is read on each tap, so a
                // solve made in this visit counts.
                if (save.getInt("LevelRidl", 1) > 8) {
                    Intent intent = new Intent(Riddle8.this, Riddle9.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        ((Button) findViewById(R.id.btn_un_btn_next)).setText(R.string.next);

        // Dismissing the success dialog leaves the player here, and because the level is saved,
        // Next is already open.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is fixed at startup, and the dialog is handed to the ad helper on each
        // tap.
        hint.setText(R.string.riddle_eight_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd gets the hint dialog first. The close handler is then
                // bound again on each tap.
                util.DisplayRewardedAd(Riddle8.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back behaves like Menu: it starts RiddlesLevels and finishes rather than using default
        // back handling.
        try {
            Intent intent = new Intent(Riddle8.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }

    }
}
