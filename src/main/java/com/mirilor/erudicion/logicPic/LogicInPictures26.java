/*
 * Runs one level of a picture-logic quiz on a shared task layout: it fills in the level title,
 * image, task and hint text, then checks the typed answer against fixed accepted spellings. A
 * correct answer raises the stored progress in the "Save2" preferences to 27 and opens a finish
 * dialog whose continue button starts LogicInPictures27. A wrong answer shows the dialog built by
 * util.wrongDialog. Menu and Back both return to LogicInPicturesLevel, while Next opens the
 * following level only once stored progress exceeds 26. All listeners are wired in onCreate, so
 * every dialog and view they touch is built before any click can arrive.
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

public class LogicInPictures26 extends AppCompatActivity {
    private TextView textView;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Button enterAnswer;
    /**
     * Holds the last trimmed input and is overwritten on each Check tap.
     */
    private String text;
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    private Button btnHint;
    private Dialog dialogHint;
    /**
     * The three accepted answers are compared case-insensitively with the filtered input, so any
     * one of them solves the level.
     */
    private final String otvet = "глубока";
    private final String otvet1 = "глубоко";
    private final String otvet2 = "deep";

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button starts disabled and is then handed to util.initialize together with this
        // activity.
        btnHint.setEnabled(false);
        util.initialize(LogicInPictures26.this, btnHint);

        final SharedPreferences preferences = getSharedPreferences("Save2", MODE_PRIVATE);
        // Read once, and a missing key gives 1. Only the write guard uses this value, so it
        // reflects progress as it was when this screen opened.
        final int levelLogPic = preferences.getInt("LevelLogPic", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(LogicInPictures26.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is non-cancelable, Back or an outside tap cannot close it; only its
        // close view or its continue button can.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_26);

        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.logic_img24);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.logic_img_task26);
        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Holds the finish dialog's close view in a field so that its listener below can dismiss
        // the dialog without leaving the level.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button enterReturn = dialogEnd.findViewById(R.id.btn_continue);
        enterReturn.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                try{
                    text = editText.getText().toString();
                    text = text.trim();
                    // keep only digits and Latin/Cyrillic letters
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

                    // Worked example: " Глубоко! " trims to "Глубоко!", the filter drops the "!",
                    // and "Глубоко" equals otvet1 when case is ignored.
                    if(otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer)){
                        // Writes only when stored progress is 26 or lower. If the player has
                        // already reached 30, the guard is false and 30 is kept, so replaying a
                        // level never lowers progress.
                        if(levelLogPic <= 26){
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelLogPic", 27);
                            // commit writes synchronously, so the new value is stored before the
                            // player can tap Next or open level 27.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // This listener is set again on every correct check, and each call
                        // replaces the previous one, so a single tap starts level 27 only once.
                        enterReturn.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){
                                Intent i = new Intent(LogicInPictures26.this, LogicInPictures27.class);
                                startActivity(i);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{
                        // Selecting the whole entry lets the next typed answer replace it
                        // directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // This listener is reattached on each wrong answer and only closes the
                        // dialog, which leaves the entry in place for another try.
                        Button btn_continue = dialogWrong.findViewById(R.id.btn_continue);
                        btn_continue.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v){
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception ex){}
            }
        });

        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent intent = new Intent(LogicInPictures26.this, LogicInPicturesLevel.class);
                startActivity(intent);
                // Finishing this activity keeps the solved or unsolved level from staying under
                // the level list.
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                    // Next opens level 27 only if it is unlocked when tapped; solving it here
                    // enables Next at once.
                    if (preferences.getInt("LevelLogPic", 1) > 26) {
                        Intent i = new Intent(LogicInPictures26.this, LogicInPictures27.class);
                        startActivity(i);
                        finish();
                    }
            }
        });

        // Closing the finish dialog leaves the player on this level; progress was already saved
        // before the dialog opened.
        textView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                try{
                    dialogEnd.dismiss();
                }
                catch (Exception ex){}
            }
        });

        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.logic_img_hint26);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // The close listener is attached on each hint tap, after util.DisplayRewardedAd
                // has received the hint dialog, and it only dismisses dialogHint.
                util.DisplayRewardedAd(LogicInPictures26.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v0){
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    /**
     * Back is overridden so that it opens the level list and finishes this screen, rather than
     * just returning to the previous activity.
     */
    @Override
    public void onBackPressed(){
        try{
            Intent i = new Intent(LogicInPictures26.this, LogicInPicturesLevel.class);
            startActivity(i);
            finish();
        }
        catch (Exception e){
        }
    }
}
