/*
 * Shows logic puzzle 16 on the shared task layout and accepts four answers, two Cyrillic and two
 * Latin. A correct answer stores 17 as "LevelLogPic" in the private "Save2" preferences, unless
 * that value is already higher. It then opens an end dialog whose Continue button leads to
 * LogicInPictures17. Next checks the stored value against 16 before moving on, and Menu and Back
 * return to LogicInPicturesLevel. Wrong answers reuse util's dialog, and hints are shown through
 * util's rewarded-ad call.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class LogicInPictures16 extends AppCompatActivity {
    private TextView textView;
    private String text;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Compared with equalsIgnoreCase after cleanup, so "Blowing", "blowing" or "BLOWING!" all
     * match the last entry, and "ДА" matches the first.
     */
    private final String otvet = "да";
    private final String otvet1 = "дует";
    private final String otvet2 = "yes";
    private final String otvet3 = "Blowing";
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled at start; only util.initialize receives the button, and this class never
        // re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences preferences = getSharedPreferences("Save2", Context.MODE_PRIVATE);
        // Fixed for the life of this screen and used by the write guard; Next rereads the store,
        // so a solve made here unlocks it at once.
        final int levelLogPic = preferences.getInt("LevelLogPic", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: back or outside taps leave it open, and only the close text or Continue
        // dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable either; the close text wired on each hint tap is what dismisses it.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_16);

        ImageView img_view = findViewById(R.id.img_task);
        img_view.setImageResource(R.drawable.logic_img13);

        TextView task_view = findViewById(R.id.tasks_view);
        task_view.setText(R.string.logic_img_task16);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions anywhere in the check are swallowed, so a failure mid-way simply ends
                // the tap.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Keeps only digits, Latin letters and Cyrillic А-я, so "да, дует." reduces to
                    // "дадует" and matches none, while " yes " reduces to "yes" and matches.
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer)) {
                        int level = 17;
                        // Guarded so progress never goes down: a stored 16 or less, say 3, is set
                        // to 17, and a stored 25 stays 25.
                        if (levelLogPic <= 16) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelLogPic", level);
                            // Synchronous commit, so the value is on disk before the end dialog
                            // opens and Next rereads it.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reassigned on each correct answer; the new listener replaces the old one
                        // rather than adding another.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LogicInPictures16.this, LogicInPictures17.class);
                                startActivity(intent);
                                LogicInPictures16.this.finish();
                                // Dismissed after finish is requested, so the dialog does not stay
                                // attached to the closing activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlights the rejected text so typing replaces it at once.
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
                Intent intent = new Intent(LogicInPictures16.this, LogicInPicturesLevel.class);
                startActivity(intent);
                // Finishing keeps this level off the back stack.
                LogicInPictures16.this.finish();
            }
        });
        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares with the stored level, including a value just written.
                if (preferences.getInt("LevelLogPic", 1) > 16) {
                    Intent intent = new Intent(LogicInPictures16.this, LogicInPictures17.class);
                    startActivity(intent);
                    LogicInPictures16.this.finish();
                }
            }
        });
        // Dismisses only; the player remains on level 16 and can reach level 17 through Next.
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
        // Filled once during creation, before any hint request can show the dialog.
        textHint.setText(R.string.logic_img_hint16);
        final TextView textClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util gets the activity and the hint dialog; the close listener is set again on
                // every tap and replaces the earlier one.
                util.DisplayRewardedAd(LogicInPictures16.this, dialogHint);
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
            Intent intent = new Intent(LogicInPictures16.this, LogicInPicturesLevel.class);
            startActivity(intent);
            LogicInPictures16.this.finish();
        }catch (Exception ignored){}
    }
}
