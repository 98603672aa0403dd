/*
 * Runs task screen 10 of the logic-in-pictures series. It asks util to show an interstitial ad on
 * creation, displays the picture and task, and compares the digits of the typed answer with the
 * expected value. A correct answer stores level 11 under "LevelLogPic" in the "Save2" preferences,
 * unless that progress is already past this task, and then opens an end dialog that leads to
 * LogicInPictures11. The Next button reads the same stored level, so it works only after this task
 * or a later one has been solved. Menu and back both return to LogicInPicturesLevel and finish
 * this activity.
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

public class LogicInPictures10 extends AppCompatActivity {
    private  EditText editText;
    /**
     * Expected answer, digits only. Every non-digit character in the input is stripped before the
     * comparison.
     */
    private final String otvet = "5";
    /**
     * The dialogs are created once per onCreate and shown again on every check, so their listeners
     * are reassigned rather than rebuilt.
     */
    private Dialog dialogEnd, dialogWrong,dialogHint;
    private Button enterAnswer,btnHint;

    private TextView textView;

    private String text;

    private InterstitialAd interstitialAd;

    private RewardedVideoAd mRewardedVideoAd;
    Util util=new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled, and util.initialize receives it together with this
        // activity; this screen never enables it directly.
        btnHint.setEnabled(false);
        util.initialize(LogicInPictures10.this,btnHint);

        // Called once per onCreate, before the preferences are read and the layout is filled in.
        util.DisplayInterstitialAd(this);
        // This preferences object is shared by the answer handler, which writes the level, and by
        // the Next handler, which reads it.
        SharedPreferences save = getSharedPreferences("Save2",MODE_PRIVATE);
        // The value defaults to 1 when the key is absent. It is read once, and the answer handler
        // uses this value for the life of the screen.
        final int levelLogPic=save.getInt("LevelLogPic",1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialogWrong = util.wrongDialog(LogicInPictures10.this);

        dialogEnd = new Dialog(LogicInPictures10.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the continue button or the close view below can dismiss the end
        // dialog.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(LogicInPictures10.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise closes only through its close view.
        dialogHint.setCancelable(false);
        TextView tasksLevel = findViewById(R.id.level);
        tasksLevel.setText(R.string.Level_10);
        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.logic_img10);
        TextView task_view = findViewById(R.id.tasks_view);
        task_view.setText(R.string.logic_img_task10);
        editText=findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Although stored in a field named textView, this view is looked up in the end dialog and
        // serves as that dialog's close control.
        textView = dialogEnd.findViewById(R.id.btn_close);
        // The continue button gets its listener only after a correct answer.
        Button dialog_btn = dialogEnd.findViewById(R.id.btn_continue);
        dialog_btn.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions during the check are caught and dropped, so a failure shows no dialog
                // and leaves the input as it is.
                try {

                    text = editText.getText().toString();
                    text = text.trim();

                    // only the digits of the input are compared with the answer
                    if (otvet.equalsIgnoreCase(text.replaceAll("[^0-9]", ""))) {
                        // A player whose stored level was 11 or more when the screen opened keeps
                        // that level, so replaying never moves progress back. commit returns only
                        // after the write, so Next sees level 11 at once.
                        if (levelLogPic<=10){
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelLogPic", 11);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The listener is set again on each correct submission. Continue opens
                        // task 11 and finishes this screen so back does not return to it.
                        dialog_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(LogicInPictures10.this, LogicInPictures11.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The whole text is selected so the next keystrokes replace the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // This is a different button from the outer dialog_btn: it is found in the
                        // wrong-answer dialog, and the local name shadows the outer one.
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
                // Finishing after the level list starts keeps this screen off the back stack.
                Intent intent = new Intent(LogicInPictures10.this,LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button goToNext = findViewById(R.id.btn_un_btn_next);
        goToNext.setText(R.string.next);
        goToNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only if level 11 or higher is stored when it is tapped. A
                // solve made now counts at once.
                if (save.getInt("LevelLogPic",1)>10) {
                    Intent intent = new Intent(LogicInPictures10.this, LogicInPictures11.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Dismissing here leaves the player on task 10 and keeps any level already saved, so Next
        // can still be used afterwards.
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
        textHint.setText(R.string.logic_img_hint10);
        final TextView textHintClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap passes the hint dialog to util.DisplayRewardedAd and re-attaches the close
        // listener, replacing the one set by an earlier tap.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures10.this,dialogHint);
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
            Intent intent = new Intent(LogicInPictures10.this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception ignored){}
    }
}
