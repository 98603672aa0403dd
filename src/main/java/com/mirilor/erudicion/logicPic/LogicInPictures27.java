/*
 * Runs one picture-logic quiz level on the shared task layout: it sets this level's title, image,
 * task and hint text, then compares the typed answer against two accepted forms. On a match it
 * lifts the stored "LevelLogPic" progress in "Save2" to 28 and shows a non-cancelable finish
 * dialog whose continue button opens LogicInPictures28. On a mismatch it shows the wrong-answer
 * dialog supplied by util.wrongDialog. Menu and Back lead to LogicInPicturesLevel, and Next leads
 * to level 28 only when the stored progress is above 27. Every listener is registered inside
 * onCreate, after the dialogs and views it uses have been created.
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

public class LogicInPictures27 extends AppCompatActivity {
    private TextView textView;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Button enterAnswer;
    /**
     * Holds the most recent trimmed entry and is replaced on each Check tap.
     */
    private String text;
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    private Button btnHint;
    private Dialog dialogHint;
    /**
     * Accepted answers. Both are matched ignoring case against the filtered input, so the bare
     * number and the number with its unit each count.
     */
    private final String otvet = "125";
    private final String otvet1 = "125см";

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled before util.initialize receives it along with this activity.
        btnHint.setEnabled(false);
        util.initialize(LogicInPictures27.this, btnHint);

        final SharedPreferences preferences = getSharedPreferences("Save2", MODE_PRIVATE);
        // The default of 1 applies when "LevelLogPic" has never been written. The value is
        // captured once for the write guard; the Next check below rereads the store, so it sees
        // a solve made on this screen.
        final int levelLogPic = preferences.getInt("LevelLogPic", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(LogicInPictures27.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being non-cancelable, this dialog ignores Back and outside taps; only its close view or
        // continue button will shut it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_27);

        ImageView image = findViewById(R.id.img_task);
        image.setImageResource(R.drawable.logic_img27);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.logic_img_task27);
        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Holds the finish dialog's close view in a field so that its listener can dismiss the
        // dialog while staying on this level.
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

                    // Worked example: "125 см." trims unchanged, and the filter removes the space
                    // and the dot, leaving "125см", which equals otvet1. Typing "125" matches
                    // otvet.
                    if(otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)){
                        // The guard stores 28 only when recorded progress is 27 or less. With a
                        // saved 31, nothing is written and 31 stays, so replays never reduce
                        // progress.
                        if(levelLogPic <= 27){
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelLogPic", 28);
                            // commit stores the value synchronously, before the player can move on
                            // through Next or the continue button.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct check sets this listener again, and setOnClickListener
                        // replaces the earlier one, so level 28 is started only once per tap.
                        enterReturn.setOnClickListener(new View.OnClickListener(){
                            @Override
                            public void onClick(View v){
                                Intent i = new Intent(LogicInPictures27.this, LogicInPictures28.class);
                                startActivity(i);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{
                        // Selecting all of the entry means the next answer typed overwrites the
                        // wrong one.
                        editText.selectAll();
                        dialogWrong.show();
                        // This listener is reattached after each wrong answer; it only dismisses
                        // the dialog, so the player can edit and try again.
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
                Intent intent = new Intent(LogicInPictures27.this, LogicInPicturesLevel.class);
                startActivity(intent);
                // Finishing this activity means the level list does not sit on top of this screen
                // in the back stack.
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Next works only when level 28 is unlocked at tap time; solving here
                // enables it at once.
                if (preferences.getInt("LevelLogPic", 1) > 27) {
                    Intent i = new Intent(LogicInPictures27.this, LogicInPictures28.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Dismissing the finish dialog keeps the player on this level; the progress write has
        // already happened by then.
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
        textView_hint.setText(R.string.logic_img_hint27);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // util.DisplayRewardedAd receives the hint dialog, and on every hint tap the close
                // view is given a listener that only dismisses that dialog.
                util.DisplayRewardedAd(LogicInPictures27.this, dialogHint);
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
     * Back is overridden so that it opens the level list and finishes this activity, instead of
     * simply returning to the screen below.
     */
    @Override
    public void onBackPressed(){
        try{
            Intent i = new Intent(LogicInPictures27.this, LogicInPicturesLevel.class);
            startActivity(i);
            finish();
        }
        catch (Exception e){
        }
    }
}
