/*
 * Runs puzzle 6 of the picture-logic series using the shared task layout. It compares the digits
 * of the typed answer with a six-digit target and stores progress under "LevelLogPic" in the
 * "Save2" preferences. Solving raises the stored level to 7 and opens an end dialog whose Continue
 * button starts LogicInPictures7. A wrong answer shows util's wrong-answer dialog. Next checks the
 * stored level on each tap, while Menu and Back return to LogicInPicturesLevel and finish this
 * screen.
 */
package com.mirilor.erudicion.logicPic;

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

public class LogicInPictures6 extends AppCompatActivity {

    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private String text;
    /**
     * This is the six-digit expected answer. Only the digits the player types are compared with
     * it, so spacing and punctuation are ignored.
     */
    private final String otvet = "165342";
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled before util.initialize receives it. This class has no
        // call that enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        final SharedPreferences save2 = getSharedPreferences("Save2", MODE_PRIVATE);
        // This is captured once for the answer listener; an absent key reads as 1. The value
        // written after solving is not reflected here.
        final int levelLogPic = save2.getInt("LevelLogPic", 1);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Android allows feature requests only before content is set, so this call must precede
        // setContentView.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable off, only the dialog's own buttons can close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_6);

        ImageView img_task = findViewById(R.id.img_task);
        img_task.setImageResource(R.drawable.logic_img6);

        TextView mainTask = findViewById(R.id.tasks_view);
        mainTask.setText(R.string.logic_img_task6);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is the end dialog's close control. Tapping it dismisses the dialog and leaves this
        // level on screen.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button continueButton = dialogEnd.findViewById(R.id.btn_continue);
        continueButton.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in the check, including a failed view lookup, is caught and
                // ignored, leaving the tap without visible effect.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // For example, "1 6 5 3 4 2" strips to "165342" and matches, while "16534" or
                    // a blank field does not. Case-insensitive comparison changes nothing for
                    // digits.
                    if (otvet.equalsIgnoreCase(text.replaceAll("[^0-9]", ""))) {
                        // Saving only when the captured level is 6 or lower keeps a higher stored
                        // level intact when the player replays this puzzle.
                        if (levelLogPic <= 6) {
                            SharedPreferences.Editor editor = save2.edit();
                            editor.putInt("LevelLogPic", 7);
                            // Because commit writes synchronously, the Next button's later read
                            // already finds 7.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct submission replaces the Continue listener. The listener
                        // opens level 7 and finishes this activity.
                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LogicInPictures6.this, LogicInPictures7.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The old answer is selected so that new typing overwrites it after the
                        // wrong-answer dialog is closed.
                        editText.selectAll();
                        dialogWrong.show();
                        (dialogWrong.findViewById(R.id.btn_continue)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) { }
            }
        });

        Button button_menu = findViewById(R.id.btn_un_btn_menu);
        button_menu.setText(R.string.menu);
        button_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogicInPictures6.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button button_next = findViewById(R.id.btn_un_btn_next);
        button_next.setText(R.string.next);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This depends on the value stored at tap time, so Next works right after solving.
                if (save2.getInt("LevelLogPic", 1) > 6) {
                    Intent intent = new Intent(LogicInPictures6.this, LogicInPictures7.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps this level open. The saved level still lets Next advance.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) { }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.logic_img_hint6);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util receives the hint dialog and decides when it appears. Every tap replaces
                // the close listener.
                util.DisplayRewardedAd(LogicInPictures6.this, dialogHint);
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
     * Back leads to the level list and finishes this screen instead of returning to the previous
     * activity.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) { }
    }
}
