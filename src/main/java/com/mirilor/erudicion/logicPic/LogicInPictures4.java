/*
 * Runs puzzle 4 of the picture-logic series. It shows this level's picture and task on the shared
 * task layout, checks the typed answer, and keeps progress under the "LevelLogPic" key in the
 * "Save2" preferences. A correct answer raises the stored level to 5 and opens an end dialog whose
 * Continue button starts LogicInPictures5. A wrong answer shows the dialog built by
 * util.wrongDialog. Next reads the stored level on each tap, while Menu and Back return to
 * LogicInPicturesLevel and finish this screen.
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

public class LogicInPictures4 extends AppCompatActivity {

    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private String text;
    /**
     * This is the expected answer as a digit string. Input is reduced to its digits before the
     * comparison, so only the order of the digits matters.
     */
    private final String otvet = "3124";
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed to util.initialize. Nothing else in
        // this class calls setEnabled(true) on it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        final SharedPreferences save2 = getSharedPreferences("Save2", MODE_PRIVATE);
        // This is read once and captured by the answer listener below; a missing key counts as 1.
        // Solving saves a new value but does not update this copy.
        final int levelLogPic = save2.getInt("LevelLogPic", 1);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, Back or a tap outside leaves it open, and only its
        // own buttons close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_4);

        ImageView img_task = findViewById(R.id.img_task);
        img_task.setImageResource(R.drawable.logic_img4);

        TextView mainTask = findViewById(R.id.tasks_view);
        mainTask.setText(R.string.logic_img_task4);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Despite the field name, this is the close control inside the end dialog. Its listener
        // below only dismisses the dialog and leaves the player on this level.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button continueButton = dialogEnd.findViewById(R.id.btn_continue);
        continueButton.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception raised while reading input or showing dialogs, such as a failed
                // view lookup, is caught and ignored, so the tap then does nothing visible.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // After trimming, every non-digit is removed. So "3 1 2 4" and "3-1-2-4" both
                    // become "3124" and match, while "31245" or an empty field fails. Ignoring
                    // case has no effect on digits.
                    if (otvet.equalsIgnoreCase(text.replaceAll("[^0-9]", ""))) {
                        // The write happens only when the captured level is 4 or lower, so
                        // progress never goes backwards. A player who reached 7 and replays this
                        // puzzle keeps 7 instead of dropping to 5.
                        if (levelLogPic <= 4) {
                            SharedPreferences.Editor editor = save2.edit();
                            editor.putInt("LevelLogPic", 5);
                            // commit writes synchronously, so the Next button's fresh read already
                            // sees 5 while the end dialog is open.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct submission sets the Continue listener again and replaces
                        // the previous one. It opens level 5 and finishes this activity.
                        continueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LogicInPictures4.this, LogicInPictures5.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole entry lets the player type a new answer over the old
                        // one after the wrong-answer dialog closes.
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
                Intent intent = new Intent(LogicInPictures4.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button button_next = findViewById(R.id.btn_un_btn_next);
        button_next.setText(R.string.next);
        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the value stored at tap time, so solving the puzzle during this visit
                // unlocks Next at once.
                if (save2.getInt("LevelLogPic", 1) > 4) {
                    Intent intent = new Intent(LogicInPictures4.this, LogicInPictures5.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps this activity open. The level has already been saved, so
        // Next still works afterwards.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) { }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.logic_img_hint4);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util instead of being shown here. Each tap attaches
                // its close listener again, replacing the earlier one.
                util.DisplayRewardedAd(LogicInPictures4.this, dialogHint);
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
     * Back opens the level list and finishes this screen instead of returning to the activity that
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
