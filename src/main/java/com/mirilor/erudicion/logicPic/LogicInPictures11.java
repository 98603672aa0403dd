/*
 * Runs task screen 11 of the logic-in-pictures series. It loads the level title, image and task
 * text, then checks the digits of the typed answer against the expected value. A correct answer
 * raises the "LevelLogPic" entry in the "Save2" preferences to 12 when the stored progress is not
 * beyond this task, then shows an end dialog whose continue button opens LogicInPictures12. Next
 * reads the stored level at tap time, while Menu and the system back action go to
 * LogicInPicturesLevel and close this activity.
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

public class LogicInPictures11 extends AppCompatActivity {

    private  EditText editText;
    /**
     * Expected answer, digits only; input has every non-digit character removed before it is
     * compared.
     */
    private final String otvet = "2";
    /**
     * These dialogs are built once in onCreate and reshown on later checks, with only their
     * listeners reassigned.
     */
    private Dialog dialogEnd, dialogWrong,dialogHint;
    private Button enterAnswer,btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    private TextView textView;
    private String text;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled here and passed with this activity to util.initialize; this
        // screen has no call that enables it.
        btnHint.setEnabled(false);
        util.initialize(LogicInPictures11.this,btnHint);

        // The stored level in these preferences is what the answer handler and the Next handler
        // have in common.
        SharedPreferences save = getSharedPreferences("Save2",MODE_PRIVATE);
        // The value defaults to 1 when the key is missing. It is read once, and the answer handler
        // keeps this value even after the answer is saved.
        final int levelLogPic=save.getInt("LevelLogPic",1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(LogicInPictures11.this);
        dialogEnd = new Dialog(LogicInPictures11.this);

        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it cannot be cancelled, the end dialog closes only through its continue button
        // or its close view.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(LogicInPictures11.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog can likewise be dismissed only with its close view.
        dialogHint.setCancelable(false);
        TextView tasksLevel = findViewById(R.id.level);
        tasksLevel.setText(R.string.Level_11);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.logic_img11);
        TextView task_view = findViewById(R.id.tasks_view);
        task_view.setText(R.string.logic_img_task11);
        editText=findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This field refers to the close view in the end dialog's layout, not to a view of the
        // activity.
        textView = dialogEnd.findViewById(R.id.btn_close);
        // The continue button has no listener until a correct answer sets one.
        final Button dialog_btn = dialogEnd.findViewById(R.id.btn_continue);
        dialog_btn.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A thrown exception is silently ignored, so the screen stays unchanged and no
                // dialog appears.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // only the digits of the input are compared with the answer
                    if (otvet.equalsIgnoreCase(text.replaceAll("[^0-9]",""))) {
                        // Progress of 12 or more stored before this screen opened is left alone,
                        // so solving this task again cannot lower it. commit is synchronous, so
                        // Next sees level 12 right after.
                        if (levelLogPic<=11){
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelLogPic", 12);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The listener is reassigned each time the answer is correct. Continue
                        // starts task 12 and finishes this screen so it is not on the back stack.
                        dialog_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures11.this,LogicInPictures12.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting all the text lets the player overwrite the rejected answer
                        // immediately.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local button comes from the wrong-answer dialog and shadows the end
                        // dialog's button of the same name.
                        Button dialog_btn = dialogWrong.findViewById(R.id.btn_continue);
                        dialog_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception ignored){}
            }
        });
        Button backToMenu = findViewById(R.id.btn_un_btn_menu);
        backToMenu.setText(R.string.menu);
        backToMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // This screen is finished once the level list is started, so back will not return
                // to it.
                Intent intent = new Intent(LogicInPictures11.this,LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button goToNext = findViewById(R.id.btn_un_btn_next);
        goToNext.setText(R.string.next);
        goToNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored level must be above 11 when Next is tapped. A solve in this
                // session unlocks Next at once.
                if (save.getInt("LevelLogPic",1)>11) {
                    Intent intent = new Intent(LogicInPictures11.this, LogicInPictures12.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closing the end dialog keeps the player on task 11, and the saved level stays, so Next
        // still works.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }
                catch (Exception ignored){}
            }
        });
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.logic_img_hint11);
        final TextView textHintClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Every tap gives the hint dialog to util.DisplayRewardedAd and installs a fresh close
        // listener over the previous one.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures11.this,dialogHint);
                textHintClose.setOnClickListener(new View.OnClickListener() {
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
            Intent intent = new Intent(LogicInPictures11.this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception ignored){}
    }
}
