/*
 * Runs rebus level 32. It displays the rebus image and level title, compares the typed answer with
 * a fixed word, and on success stores 33 as the unlocked level in the "SaveRebuses" preferences
 * unless a higher level is already saved. Three dialogs for wrong answer, level end and hint are
 * built in onCreate, and the click listeners attached there share them with the preferences and
 * the answer field. Forward navigation from Continue or Next goes to Rebus33, and Menu and Back go
 * to RebusesLevel, each finishing this activity.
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

public class Rebus32 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private String text;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    /**
     * The expected answer, matched after trimming and without regard to letter case.
     */
    final String son = "пуговица";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled, and no code in this class turns it on. It goes to
        // Util.initialize with the activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);


        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // The saved level as it was when the screen opened, 1 if none. The save guard uses this
        // snapshot, not a fresh read.
        final int levelRebuses = save.getInt("LevelRebuses", 1);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );


        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-cancelable end dialog cannot be closed by Back or an outside tap, only by Close or
        // Continue.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is not cancelable either, and only its close text dismisses it.
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_32);

        ImageView reb = findViewById(R.id.imageView4);
        reb.setImageResource(R.drawable.reb_pugowisa);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Close hides the end dialog and leaves the user on level 32, with the solve already
        // saved.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: the input " ПУГОВИЦА" is trimmed and then matches, since case is
                    // ignored.
                    if (son.equalsIgnoreCase(text)) {
                        // Progress can only rise. Saved levels up to 32, such as 1 or 32, become
                        // 33, while 33 or more, say 50, stay unchanged.
                        if (levelRebuses <= 32) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 33);
                            // commit saves synchronously, so the following Next check already sees
                            // 33.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The listener is reattached each time the answer is right and replaces
                        // the previous one. It opens Rebus33 and finishes this screen.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus32.this, Rebus33.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The wrong answer is selected in full so the next input replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The button is taken from the dialog that Util.wrongDialog returned,
                        // which must hold an R.id.btn_continue view. A dismiss-only listener is
                        // set on each wrong answer.
                        Button btnOk = dialogWrong.findViewById(R.id.btn_continue);
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }

                } catch (Exception e) {

                }
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The preference is checked anew on every click, so Next leads to Rebus33
                    // right after this level is solved. While the saved value is 32 or less, the
                    // click has no effect.
                    if (save.getInt("LevelRebuses", 1) > 32) {
                        Intent intent = new Intent(Rebus32.this, Rebus33.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {

                }
            }
        });
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus32.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {

                }
            }
        });

        // The hint text is loaded into the dialog when the screen is created.
        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        textView.setText(R.string.reb_thirty_two);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to Util.DisplayRewardedAd instead of being shown
                // directly. Its close listener is rebound on every hint click.
                util.DisplayRewardedAd(Rebus32.this, dialogHint);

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
            // Back opens the level list and finishes this screen in place of the default back
            // behavior.
            Intent intent = new Intent(Rebus32.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
