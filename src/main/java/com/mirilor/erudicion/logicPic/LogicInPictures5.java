/*
 * Runs puzzle 5 of the picture-logic series on the shared task layout. It checks the typed answer
 * against a digit string and saves progress under "LevelLogPic" in the "Save2" preferences. A
 * correct answer raises the stored level to 6 and opens an end dialog whose Continue button leads
 * to LogicInPictures6. A wrong answer opens the dialog from util.wrongDialog. Next is gated by the
 * stored level, while Menu and Back go to LogicInPicturesLevel and finish this activity. Of the
 * three levels here, only this one also asks util for an interstitial ad on creation.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class LogicInPictures5 extends AppCompatActivity {

    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private String text;
    /**
     * This is the expected digit sequence. Input is compared only after everything except digits
     * has been removed.
     */
    private final String otvet = "3214";
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled here and then given to util.initialize. This class never
        // enables it itself.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // This call runs on every creation of the screen, including when it is reopened from the
        // menu or from level 4.
        util.DisplayInterstitialAd(this);
        final SharedPreferences save2 = getSharedPreferences("Save2", MODE_PRIVATE);
        // This is read once and captured by the answer listener below, with 1 used when nothing is
        // saved yet. Saving after a correct answer leaves this copy unchanged.
        final int levelLogPic = save2.getInt("LevelLogPic", 1);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Requesting the no-title feature has to come before setContentView, because Android
        // refuses feature requests after content is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog cannot be dismissed with Back or by tapping outside it, only through its
        // buttons.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_5);

        ImageView img_task = findViewById(R.id.img_task);
        img_task.setImageResource(R.drawable.logic_img5);

        TextView mainTask = findViewById(R.id.tasks_view);
        mainTask.setText(R.string.logic_img_task5);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This view is the close control of the end dialog, not a text field of the screen. It
        // only dismisses the dialog.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button continueButton = dialogEnd.findViewById(R.id.btn_continue);
        continueButton.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from reading the field or from dialog lookups are caught and dropped,
                // so a failing tap simply has no visible effect.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // For example, "3, 2, 1, 4" trims and strips to "3214" and is accepted, while
                    // "321" or an empty entry reduces to a different string and goes to the
                    // wrong-answer branch.
                    if (otvet.equalsIgnoreCase(text.replaceAll("[^0-9]", ""))) {
                        // The write happens only when the captured level is 5 or lower, so a
                        // player already at 8 who replays this puzzle is not pushed back to 6.
                        if (levelLogPic <= 5) {
                            SharedPreferences.Editor editor = save2.edit();
                            editor.putInt("LevelLogPic", 6);
                            // commit is synchronous, so the stored 6 is in place before the end
                            // dialog appears and Next can be used right away.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct answer sets the Continue listener again, replacing the
                        // previous one. It moves to level 6 and finishes this screen.
                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LogicInPictures5.this, LogicInPictures6.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The previous answer is fully selected so the next keystrokes replace it.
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
                Intent intent = new Intent(LogicInPictures5.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button button_next = findViewById(R.id.btn_un_btn_next);
        button_next.setText(R.string.next);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gated by the level stored at tap time: a fresh solve in this visit makes Next
                // active at once.
                if (save2.getInt("LevelLogPic", 1) > 5) {
                    Intent intent = new Intent(LogicInPictures5.this, LogicInPictures6.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing the end dialog keeps the player on this level. Progress is already saved, so
        // Next still advances.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) { }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.logic_img_hint5);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the hint dialog is left to util. The close listener is attached again on
                // each tap.
                util.DisplayRewardedAd(LogicInPictures5.this, dialogHint);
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
     * Back goes to the level list and finishes this activity instead of popping to whatever
     * started it.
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
