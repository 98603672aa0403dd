/*
 * Shows logic puzzle 15 on the shared task layout and checks the typed answer against three
 * accepted words. Progress is the "LevelLogPic" integer in the private "Save2" preferences. A
 * correct answer raises it to 16 and opens a non-cancelable end dialog whose Continue button moves
 * on to LogicInPictures16. Next reads the same value and advances only once it exceeds 15. Menu
 * and Back both return to LogicInPicturesLevel and finish this screen, a wrong answer shows the
 * dialog built by util, and the hint dialog is handed to util's rewarded-ad call.
 */
package com.mirilor.erudicion.logicPic;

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

public class LogicInPictures15 extends AppCompatActivity {
    private TextView textView;
    private String text;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Accepted answers, compared case-insensitively after the input is reduced to digits and Latin
     * or Cyrillic letters, so the whole input must be one of these words.
     */
    private final String otvet = "да";
    private final String otvet1 = "есть";
    private final String otvet2 = "yes";
    private InterstitialAd interstitialAd;
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is handed to util.initialize; nothing in this class enables it
        // again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);

        final SharedPreferences preferences = getSharedPreferences("Save2", Context.MODE_PRIVATE);
        // Read once per creation for the write guard; Next rereads the store, so solving the
        // puzzle unlocks Next on this same screen. The default of 1 means nothing is solved.
        final int levelLogPic = preferences.getInt("LevelLogPic", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so it closes only through its close text or its Continue button.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also not cancelable; the close handler set on each hint tap is its only way out.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_15);

        ImageView img_view = findViewById(R.id.img_task);
        img_view.setImageResource(R.drawable.logic_img13);

        TextView task_view = findViewById(R.id.tasks_view);
        task_view.setText(R.string.logic_img_task15);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the check, such as a view missing from a dialog, is caught and
                // ignored, so the tap ends silently at the failing step.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Drops everything but digits, Latin letters and the Cyrillic А-я ranges, so
                    // spaces and punctuation vanish: " Да!" becomes "Да" and matches "да", while
                    // "yes it is" becomes "yesitis" and fails.
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer)) {
                        int level = 16;
                        // Only raises progress: a stored 15 or less, such as 7, becomes 16, while
                        // a stored 20 is left alone, so replaying a solved level never lowers it.
                        if (levelLogPic <= 15) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelLogPic", level);
                            // commit writes synchronously, so the Next check, which rereads the
                            // store, sees 16 by the time the end dialog is up.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on every correct answer; setOnClickListener replaces the
                        // earlier handler, so repeated solves still leave just one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LogicInPictures15.this, LogicInPictures16.class);
                                startActivity(intent);
                                LogicInPictures15.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next keystrokes overwrite it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button contin_wrong = dialogWrong.findViewById(R.id.btn_continue);
                        contin_wrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){

                }
            }
        });

        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures15.this, LogicInPicturesLevel.class);
                startActivity(intent);
                // Finishing removes this level from the back stack, so leaving the list does not
                // return here.
                LogicInPictures15.this.finish();
            }
        });
        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the level stored at tap time, so a fresh solve here unlocks it at once.
                if (preferences.getInt("LevelLogPic", 1) > 15) {
                    Intent intent = new Intent(LogicInPictures15.this, LogicInPictures16.class);
                    startActivity(intent);
                    LogicInPictures15.this.finish();
                }
            }
        });
        // Closes the end dialog without navigating; the player stays on this level, where Next now
        // passes its check.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){

                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once here, so it is ready whenever the dialog is shown.
        textHint.setText(R.string.logic_img_hint15);
        final TextView textClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is passed to util together with the activity; the close handler
                // is reassigned on each tap, replacing the previous one.
                util.DisplayRewardedAd(LogicInPictures15.this, dialogHint);
                textClose.setOnClickListener(new View.OnClickListener() {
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
            Intent intent = new Intent(LogicInPictures15.this, LogicInPicturesLevel.class);
            startActivity(intent);
            LogicInPictures15.this.finish();
        }catch (Exception ignored){}
    }
}
