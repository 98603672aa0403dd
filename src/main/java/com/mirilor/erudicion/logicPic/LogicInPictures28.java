/*
 * Drives one picture-logic quiz level on the shared task layout: it loads the level's title,
 * image, task and hint text, then checks the typed answer against a fixed set of accepted words. A
 * match raises the "LevelLogPic" progress in "Save2" to 29 and opens the finish dialog, whose
 * continue button starts LogicInPictures29. A miss opens the wrong-answer dialog obtained from
 * util.wrongDialog. Menu and Back go to LogicInPicturesLevel, and Next opens level 29 only when
 * the stored progress is greater than 28. onCreate builds the dialogs and views before attaching
 * any listener that uses them.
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

public class LogicInPictures28 extends AppCompatActivity {
    private TextView textView;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Button enterAnswer;
    /**
     * Holds the last trimmed entry and is reassigned on each Check tap.
     */
    private String text;
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    private Button btnHint;
    private Dialog dialogHint;
    /**
     * Accepted answers, checked case-insensitively against the filtered input. Because spaces are
     * stripped before comparison, a two-word answer has to be stored without its space, as otvet3
     * is.
     */
    private final String otvet = "пешком";
    private final String otvet1 = "пешком";
    private final String otvet2 = "walk";
    private final String otvet3 = "onfoot";
    private final String otvet4 = "foot";

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed with this activity to
        // util.initialize.
        btnHint.setEnabled(false);
        util.initialize(LogicInPictures28.this, btnHint);

        final SharedPreferences preferences = getSharedPreferences("Save2", MODE_PRIVATE);
        // Defaults to 1 when the key was never written. This value is captured once and serves
        // only the write guard below.
        final int levelLogPic = preferences.getInt("LevelLogPic", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(LogicInPictures28.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so Back and outside taps leave it open; only its close view or continue
        // button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_28);

        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.logic_img27);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.logic_img_task28);
        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Holds the finish dialog's close view in a field so that its listener can close the
        // dialog without leaving the level.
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

                    // Worked example: "On foot" trims unchanged, and the filter removes the space,
                    // giving "Onfoot", which equals otvet3 when case is ignored.
                    if(otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer)
                    || otvet3.equalsIgnoreCase(answer) || otvet4.equalsIgnoreCase(answer)){
                        // Progress is written only while the stored level is 28 or lower. A saved
                        // 35 fails the guard and remains 35, so replaying keeps the furthest level
                        // reached.
                        if(levelLogPic <= 28){
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelLogPic", 29);
                            // commit is synchronous, so the new level is stored before the player
                            // can reach Next or level 29.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reassigned on each correct check; the new listener replaces the old one,
                        // so a tap starts level 29 only once.
                        enterReturn.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){
                                Intent i = new Intent(LogicInPictures28.this, LogicInPictures29.class);
                                startActivity(i);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{
                        // Selecting the full entry lets the player type over the rejected answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // The continue listener is set again after each wrong answer and only
                        // closes the dialog, which keeps the current entry for correction.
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
                Intent intent = new Intent(LogicInPictures28.this, LogicInPicturesLevel.class);
                startActivity(intent);
                // Finishing here stops this level from remaining beneath the level list.
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Next requires level 29 to be unlocked when tapped; it rereads the store, so
                // solving here counts at once.
                if (preferences.getInt("LevelLogPic", 1) > 28) {
                    Intent i = new Intent(LogicInPictures28.this, LogicInPictures29.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Closing the finish dialog keeps the player on this level; progress was saved before the
        // dialog was shown.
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
        textView_hint.setText(R.string.logic_img_hint28);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // On each hint tap, util.DisplayRewardedAd gets the hint dialog, and the close
                // view then receives a listener that only dismisses dialogHint.
                util.DisplayRewardedAd(LogicInPictures28.this, dialogHint);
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
     * Back is overridden to open the level list and finish this screen, rather than just going
     * back to the previous activity.
     */
    @Override
    public void onBackPressed(){
        try{
            Intent i = new Intent(LogicInPictures28.this, LogicInPicturesLevel.class);
            startActivity(i);
            finish();
        }
        catch (Exception e){
        }
    }
}
