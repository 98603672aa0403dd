/*
 * Runs level 20 of the reflections puzzles. Besides the shared setup, it calls
 * util.DisplayInterstitialAd once in onCreate. It checks the trimmed answer against "3", and on
 * success saves 21 under "LevelRef" in "SaveRef" unless progress is already higher. It then shows
 * the end dialog, whose continue button opens Reflection21. Wrong answers get util's wrong-answer
 * dialog. Next opens Reflection21 only when the saved level exceeds 20, and menu or back go to
 * ReflectionsLevel and finish this screen.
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

public class Reflection20 extends AppCompatActivity {

    private Button btnHint;
    private Dialog dialogEnd,dialogHint,dialogWrong;
    private InterstitialAd interstitialAd;
    private String text;
    /**
     * Compared after trimming only. Extra characters such as "3." fail.
     */
    final String answer = "3";
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button is disabled before util.initialize receives it together with this activity.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        // It runs during every creation of this screen, before progress is read.
        util.DisplayInterstitialAd(this);
        SharedPreferences Progress = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // This is a one-time read. The Next handler reads the stored number instead, so a fresh
        // solve enables Next in the same screen. With no saved value the player is level 1.
        final int currentLevel = Progress.getInt("LevelRef", 1);
        // The fullscreen window flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, back and outside taps leave the end dialog open, so its buttons
        // are the only way out.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textView_level = findViewById(R.id.level);
        textView_level.setText(R.string.Level_20);
        ImageView mImage = findViewById(R.id.img_task);
        mImage.setImageResource(R.drawable.zadacha22);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.ref_task20);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // This close button only hides the end dialog and keeps the player on this level.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {

                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });
        // Kept final for use inside the answer listener, which gives it a click handler after a
        // correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // Writing only when currentLevel is at most 20 keeps progress from
                        // dropping. With 30 saved, nothing changes. With 20 saved, 21 is committed
                        // synchronously.
                        if (currentLevel <= 20) {
                            SharedPreferences.Editor proEdit = Progress.edit();
                            proEdit.putInt("LevelRef", 21);
                            proEdit.commit();
                        }
                        dialogEnd.show();
                        // A new listener replaces the old one on every correct answer.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent nextIntent = new Intent(Reflection20.this, Reflection21.class);
                                startActivity(nextIntent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the text lets the player type over the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // It is fetched from the wrong dialog on each miss. This local hides the
                        // outer continue button's name inside this block.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent nextIntent3 = new Intent(Reflection20.this, ReflectionsLevel.class);
                    startActivity(nextIntent3);
                    finish();
                }catch (Exception e){}
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        // For example, with 20 saved, a tap does nothing. After a solve writes 21, the same tap
        // opens Reflection21.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next is usable only if the progress read at the tap already exceeds 20.
                    if (Progress.getInt("LevelRef", 1) > 20) {
                        Intent nextIntent2 = new Intent(Reflection20.this, Reflection21.class);
                        startActivity(nextIntent2);
                        finish();
                    }
                }catch (Exception e){}
            }
        });
        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_twenty_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Every tap passes the hint dialog to util.DisplayRewardedAd and sets the dialog's close
        // listener again.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Reflection20.this,dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception e){}
    }
}
