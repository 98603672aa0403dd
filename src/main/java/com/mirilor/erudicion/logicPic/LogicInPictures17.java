/*
 * Shows logic puzzle 17 with its own image on the shared task layout and accepts two answers, one
 * Cyrillic and one Latin. On a correct answer, "LevelLogPic" in the private "Save2" preferences is
 * raised to 18 if it is not already higher. The non-cancelable end dialog then offers Continue to
 * LogicInPictures18. Next advances only when the stored value exceeds 17, and Menu and Back go to
 * LogicInPicturesLevel. Wrong answers show util's dialog, and the hint dialog is passed to util's
 * rewarded-ad call.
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

public class LogicInPictures17 extends AppCompatActivity {
    private TextView textView;
    private String text;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Matched ignoring case after cleanup, so "Красный" and "RED" both pass, but "red color"
     * becomes "redcolor" and fails.
     */
    private final String otvet = "красный";
    private final String otvet1 = "red";
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled until something outside this class changes it; util.initialize is the only code
        // here that receives the button.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences preferences = getSharedPreferences("Save2", Context.MODE_PRIVATE);
        // Captured once in onCreate and final; the Next check rereads the store instead, so later
        // solves on this screen do unlock Next.
        final int levelLogPic = preferences.getInt("LevelLogPic", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so its close text and Continue button are the only ways to dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable; each hint tap wires its close text to dismiss it.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_17);

        ImageView img_view = findViewById(R.id.img_task);
        img_view.setImageResource(R.drawable.logic_img17);

        TextView task_view = findViewById(R.id.tasks_view);
        task_view.setText(R.string.logic_img_task17);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Catches and discards any exception, so an error partway leaves the tap without
                // further effect.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Removes all but digits, Latin letters and Cyrillic А-я: "  красный!!"
                    // becomes "красный" and matches.
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)) {
                        int level = 18;
                        // Raises progress only: a stored 17 or lower, such as 12, becomes 18, and
                        // a stored 30 is kept, so replays never lower it.
                        if (levelLogPic <= 17) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelLogPic", level);
                            // Written synchronously, so the Next check sees 18 immediately after a
                            // solve.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Bound afresh on each correct answer; the newest listener replaces any
                        // earlier one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LogicInPictures17.this, LogicInPictures18.class);
                                startActivity(intent);
                                LogicInPictures17.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selects the wrong input so the next try overwrites it.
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
                Intent intent = new Intent(LogicInPictures17.this, LogicInPicturesLevel.class);
                startActivity(intent);
                // Finished so this level is not left on the back stack behind the list.
                LogicInPictures17.this.finish();
            }
        });
        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the level stored at tap time, so a fresh solve here unlocks it at once.
                if (preferences.getInt("LevelLogPic", 1) > 17) {
                    Intent intent = new Intent(LogicInPictures17.this, LogicInPictures18.class);
                    startActivity(intent);
                    LogicInPictures17.this.finish();
                }
            }
        });
        // Closes the end dialog only; the player stays on level 17, where Next now passes its
        // check.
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
        // Set once during creation, so the hint is ready before any request shows the dialog.
        textHint.setText(R.string.logic_img_hint17);
        final TextView textClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the activity and the hint dialog to util; the close listener is reset on
                // each tap.
                util.DisplayRewardedAd(LogicInPictures17.this, dialogHint);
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
            Intent intent = new Intent(LogicInPictures17.this, LogicInPicturesLevel.class);
            startActivity(intent);
            LogicInPictures17.this.finish();
        }catch (Exception ignored){}
    }
}
