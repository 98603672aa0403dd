/*
 * Shows level 30 of the reflections series and accepts either "саша" or "sasha" as the answer,
 * trimmed and compared ignoring case. An interstitial is requested through util right after setup
 * starts. A correct answer saves progress to "SaveRef"/"LevelRef" and shows the non-cancelable end
 * dialog. Unlike the earlier levels, its continue button and the Next button both lead back to
 * ReflectionsLevel rather than to another level screen. Wrong answers select the input and show
 * util's wrong-answer dialog, while Menu and the back key also return to the level list.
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

public class Reflection30 extends AppCompatActivity {
    /**
     * Both spellings are checked with equalsIgnoreCase, so "САША", "Sasha" and " sasha " all count
     * as correct.
     */
    final String answerRu = "саша";
    final String answerEn = "sasha";

    private TextView textView;
    private Button btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled here and handed to util.initialize with this activity; this
        // class never re-enables it itself.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Called once per onCreate, so recreating the activity, for example on rotation, calls it
        // again.
        util.DisplayInterstitialAd(this);

        // This is the same preference file and key used by the other reflection levels; a missing
        // value reads as 1.
        SharedPreferences preferences = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // This is read once, for the write guard below; Next reads the stored value again.
        final int levelRef = preferences.getInt("LevelRef", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Reflection30.this);

        //*****************Загрузка диалога*****************
        dialogEnd = new Dialog(Reflection30.this);
        // requestWindowFeature must come before setContentView on a dialog, or the framework
        // throws.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the dialog stays up on the back key and outside taps until a close or
        // continue view is pressed.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Reflection30.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is not cancelable either; its close listener is attached when the hint
        // button is tapped.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_30);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.ref30_1);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.ref_task30);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The close view only dismisses the end dialog, so the user stays on this level after
        // progress is saved.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // This continue view is fetched once, and its listener is set inside the answer handler
        // after each correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The input is trimmed before comparing, so surrounding spaces do not make an
                    // answer wrong.
                    text = editText.getText().toString();
                    text = text.trim();
                    // A correct answer stores 31 in "LevelRef", unless a higher level is saved.
                    if (answerRu.equalsIgnoreCase(text) || answerEn.equalsIgnoreCase(text)) {
                        // levelRef comes from onCreate. For example, a stored 30 becomes 31, while
                        // a stored 31 skips the write.
                        if (levelRef <= 30) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelRef", 31);
                            // commit writes synchronously, so the Next check below already sees 31
                            // on the following tap.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct answer installs this listener again, replacing the old one,
                        // and the target is the level list.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Reflection30.this, ReflectionsLevel.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting all of the text lets the user type a new attempt over the
                        // wrong one.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local shadows the outer btnContinue and belongs to the wrong-answer
                        // dialog, whose continue view only dismisses that dialog.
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


        // Menu starts the level list and finishes this activity so it does not remain underneath.
        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Reflection30.this, ReflectionsLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next acts only when stored progress is above 30, as solving this level
                    // makes it; for 30 or less the tap does nothing.
                    if (preferences.getInt("LevelRef", 1) > 30) {
                        Intent intent = new Intent(Reflection30.this, ReflectionsLevel.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.ref_thirty_hint);

        final TextView closeXHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        // Every tap hands the hint dialog to util.DisplayRewardedAd and sets the close listener
        // anew.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection30.this, dialogHint);
                closeXHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Back is overridden to open the level list and finish this screen, the same as Menu.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
