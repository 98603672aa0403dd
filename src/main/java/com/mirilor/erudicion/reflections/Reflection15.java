/*
 * Shows level 15 of the reflections puzzles on the shared task layout and checks the typed answer
 * against the constant son. onCreate builds the screen and three dialogs, reads the saved progress
 * once from the "SaveRef" preferences, then wires the buttons. A correct answer raises the stored
 * "LevelRef" to 16 when it was 15 or lower and shows the end dialog, whose Continue opens
 * Reflection16. A wrong one shows the dialog returned by util.wrongDialog. Next opens Reflection16
 * only once the stored value passes 15, while the menu button and system back both return to
 * ReflectionsLevel and close this screen.
 */
package com.mirilor.erudicion.reflections;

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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Reflection15 extends AppCompatActivity {

    private TextView textView;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private Button btnHint;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer; the check trims the input and ignores case, so " 3 " matches, while "" or
     * "03" lead to the wrong-answer dialog.
     */
    final String son = "3";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        // The hint button starts disabled and nothing in this class enables it; it is handed, with
        // this activity, to util.initialize.
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);
        // Runs on every onCreate, so each time this level's screen is created.
        util.DisplayInterstitialAd(this);
        SharedPreferences sharedPreferences = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);

        // Read once and captured by the answer listener, so later writes do not change it during
        // this visit; with nothing saved the default 1 applies.
        final int levelRef = sharedPreferences.getInt("LevelRef", 1);//nivel actual

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Android requires requestWindowFeature before setContentView, so this order must stay.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back and outside touches leave it open; only its close button or
        // Continue removes it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Same rule for the hint: only hintClose dismisses it.
        dialogHint.setCancelable(false);

        TextView text1 = findViewById(R.id.level);
        text1.setText(R.string.Level_15);
        ImageView img = findViewById(R.id.img_task);
        img.setImageResource(R.drawable.reflec15);
        TextView text2 = findViewById(R.id.tasks_view);
        text2.setText(R.string.ref_task15);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close only dismisses; the player stays on this level, and any progress is already saved.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception err) {
                }

            }
        });

        // Continue gets its listener only after a correct answer, so it has none before that.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only moves up: with levelRef 1 or 15 a correct answer writes
                        // 16, but with 20 nothing is written, so it is never lowered to 16.
                        if (levelRef <= 15) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("LevelRef", 16);
                            // commit() stores the value before returning, so the end dialog
                            // appears with progress saved and a later Next tap reads 16.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // setOnClickListener replaces any earlier listener, so repeated correct
                        // answers leave one handler.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Reflection15.this, Reflection16.class);
                                startActivity(intent);
                                // finish() only asks for the activity to close, so the dismiss
                                // below still runs in this handler.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next typing replace it at once.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up on each wrong answer; this local shadows the end dialog's
                        // btnContinue.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });

                    }
                } catch (Exception err) {
                }
            }
        });

        Button back = findViewById(R.id.btn_un_btn_menu);
        back.setText(R.string.menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Reflection15.this, ReflectionsLevel.class);
                    startActivity(intent);
                    // Finishing removes this level from the back stack, so the menu is not stacked
                    // above it.
                    finish();
                } catch (Exception err) {
                }
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the stored value at 15 or lower, including the default 1, the tap does
                // nothing.
                try {
                    // This reads the stored value on each tap, so after a correct answer here Next
                    // works at once. Continue in the end dialog is another way forward.
                    if (sharedPreferences.getInt("LevelRef", 1) > 15) {
                        Intent intent = new Intent(Reflection15.this, Reflection16.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception err) {

                }
            }
        });

        TextView showHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once here; the dialog itself is shown through
        // util.DisplayRewardedAd.
        showHint.setText(R.string.ref_fifteen_hint);

        final TextView hintClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection15.this, dialogHint);
                // The close listener is set again on each hint tap, replacing the previous one.
                hintClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            // System back acts like the menu button: open the level list and close this level.
            startActivity(new Intent(this, ReflectionsLevel.class));
            finish();
        } catch (Exception err) {
        }
    }
}
