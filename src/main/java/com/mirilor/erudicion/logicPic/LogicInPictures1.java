/*
 * Runs the first logic-in-pictures task screen. It shows the level title, picture and task text,
 * checks the typed answer, and unlocks the next level in shared preferences when the answer is
 * right. Progress is the integer "LevelLogPic" in the private "Save2" preferences: the answer
 * handler raises it to 2 and the Next button reads it back. A right answer opens an end dialog
 * whose continue button goes to LogicInPictures2, and a wrong one shows the dialog built by Util.
 * Menu and the system back action both return to LogicInPicturesLevel and finish this screen.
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

public class LogicInPictures1 extends AppCompatActivity {

    private  EditText editText;
    /**
     * Expected answer, digits only. It is compared with the input after every non-digit character
     * has been removed from the input.
     */
    private final String otvet = "213";
    /**
     * All three dialogs are built once in onCreate and reused on every tap, so only the listeners
     * on their inner views change between taps.
     */
    private Dialog dialogEnd, dialogWrong,dialogHint;
    private Button enterAnswer,btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    private TextView textView;
    /**
     * Holds the latest trimmed input and is overwritten on each check.
     */
    private String text;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed to util.initialize together with this
        // activity; nothing else on this screen enables it.
        btnHint.setEnabled(false);
        util.initialize(LogicInPictures1.this,btnHint);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The answer handler and the Next handler share this preferences object, so the stored
        // level is the only state that links solving the task to moving on.
        SharedPreferences save = getSharedPreferences("Save2",MODE_PRIVATE);
        // This is the highest unlocked level, and 1 when the key is absent. It is read once here,
        // and the answer handler below keeps using this value even after a new level is saved.
        final int levelLogPic = save.getInt("LevelLogPic", 1);
        dialogWrong = util.wrongDialog(LogicInPictures1.this);
        dialogEnd = new Dialog(LogicInPictures1.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, it closes only through its continue button or the
        // close view wired below.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(LogicInPictures1.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // As with the end dialog, the hint dialog can be closed only with its close view.
        dialogHint.setCancelable(false);
        TextView tasksLevel = findViewById(R.id.level);
        tasksLevel.setText(R.string.Level_1);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.logic_img1);
        TextView task_view = findViewById(R.id.tasks_view);
        task_view.setText(R.string.logic_img_task1);
        editText=findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This view comes from the end dialog's layout, not the activity's layout, and acts as
        // that dialog's close control.
        textView = dialogEnd.findViewById(R.id.btn_close);

        // This button gets a click listener only after a correct answer, so it has none before the
        // first solve.
        final Button dialog_btn = dialogEnd.findViewById(R.id.btn_continue);
        dialog_btn.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception raised while checking is swallowed, which leaves the screen as it
                // was and shows no dialog.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // only the digits of the input are compared with the answer
                    if (otvet.equalsIgnoreCase(text.replaceAll("[^0-9]",""))) {
                        // The level is written only if the stored level was 1 or lower when the
                        // screen opened, so replaying this task never lowers later progress.
                        // commit writes synchronously, so Next sees the new value straight away.
                        if (levelLogPic <= 1) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelLogPic", 2);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The listener is replaced on each correct submission. Continue opens task
                        // 2 and finishes this screen so it is not left on the back stack.
                        dialog_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(LogicInPictures1.this,LogicInPictures2.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the whole text lets the player type straight over the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local button shadows the outer dialog_btn and belongs to the
                        // wrong-answer dialog's layout.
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

                // Finishing after starting the level list keeps this task screen off the back
                // stack.
                Intent intent = new Intent(LogicInPictures1.this,LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button goToNext = findViewById(R.id.btn_un_btn_next);
        goToNext.setText(R.string.next);
        goToNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored level must be above 1 when Next is tapped. Solving the task
                // in this session unlocks Next at once.
                if (save.getInt("LevelLogPic", 1)>1) {
                    Intent intent = new Intent(LogicInPictures1.this, LogicInPictures2.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closes only the end dialog and stays on this screen. The level saved by the correct
        // answer is kept, so Next then opens task 2.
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
        textHint.setText(R.string.logic_img_hint1);
        final TextView textHintClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // The hint dialog is handed to util.DisplayRewardedAd. The close listener is attached
        // again on every tap, replacing the previous one.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures1.this,dialogHint);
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
            Intent intent = new Intent(LogicInPictures1.this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception ignored){}
    }


}
