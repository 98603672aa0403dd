/*
 * Runs one riddle level as a full-screen activity. It shows the level title and question, checks
 * the typed answer against two accepted strings, and keeps progress under the LevelRidl key of the
 * SaveRidl preferences. A correct answer raises the saved level to 60 and opens a non-cancelable
 * end dialog whose continue button starts Riddle60. A wrong answer highlights the input and shows
 * the dialog built by util.wrongDialog. The menu button and Back both return to RiddlesLevels,
 * while the next button moves on only once progress past 59 is saved.
 */
package com.mirilor.erudicion.riddles;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle59 extends AppCompatActivity {

    private EditText editText;
    private Button btnHint;

    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private String text;

    /**
     * Input is trimmed and compared ignoring case, so "  Stick " matches otvet1, but inner spaces
     * or punctuation are not removed before the comparison.
     */
    private final String otvet = "палка";
    private final String otvet1 = "stick";
    
    

    private TextView textView;
    private Button enterAnswer;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * One helper per activity; it builds the wrong-answer dialog, shows the rewarded ad for the
     * hint, and receives the hint button in initialize.
     */
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and nothing in this class enables it, so it becomes
        // clickable only if util.initialize, which receives it, does so.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        final SharedPreferences save = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Read once and captured by the answer listener, so it holds the progress from when the
        // screen opened, not anything written while it is open.
        final int levelRidl = save.getInt("LevelRidl", 1);

        // Hides the status bar so the layout fills the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The no-title feature must be requested before setContentView, because the platform
        // rejects feature requests once content has been set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being non-cancelable, Back or an outside tap leaves it open, so its only exits are the
        // btn_close view and the continue button wired below.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView)findViewById(R.id.level)).setText(R.string.Level_59);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.riddle_fifty_nine);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Looked up in the end dialog's layout, not the activity's, so this view acts as the
        // dialog's close control.
        textView  = dialogEnd.findViewById(R.id.btn_close);
        Button btnNext = dialogEnd.findViewById(R.id.btn_continue);
        btnNext.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    text=text.trim();

                    if (otvet.equalsIgnoreCase(text)||otvet1.equalsIgnoreCase(text)) {
                        // Progress only ever rises: with 30 saved, solving stores 60; with 75
                        // saved, the write is skipped so that the later progress is kept.
                        if (levelRidl <= 59) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRidl", 60);
                            // commit writes before it returns, so the next button's later getInt
                            // already sees 60.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Attached on each correct submission; setOnClickListener replaces the
                        // previous listener, so repeated correct answers do not stack handlers.
                        btnNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Riddle59.this, Riddle60.class);
                                startActivity(intent);
                                // finish only schedules teardown, so this dismiss still runs while
                                // the dialog's window is attached.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the rejected text lets the player's next typing replace it at
                        // once.
                        editText.selectAll();
                        dialogWrong.show();
                        // The continue button is found in the wrong-answer dialog's own layout
                        // each time, and its listener is reset to close that dialog.
                        Button btnDWContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnDWContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception e){
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the level list and finishes this screen, so it leaves the back stack.
                Intent intent = new Intent(Riddle59.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNextt = findViewById(R.id.btn_un_btn_next);
        btnNextt.setText(R.string.next);
        btnNextt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player can skip ahead only if a level above 59 is saved, whether before this
                // screen opened or on it.
                if(save.getInt("LevelRidl", 1)>59){
                    Intent intent = new Intent(Riddle59.this, Riddle60.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    dialogEnd.dismiss();
                }
                catch (Exception e){
                }
            }
        });

        TextView textView1 = dialogHint.findViewById(R.id.textView_hint);
        textView1.setText(R.string.riddle_fifty_nine_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The hint dialog is handed to util for display together with the ad, and its close
              // listener is set only after this click.
              util.DisplayRewardedAd(Riddle59.this,dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }

        });
    }
    @Override
    public void onBackPressed(){
        try{
            // Replaces the default Back behaviour: it always opens the level list and finishes
            // this screen, instead of going back to whichever activity started it.
            Intent intent = new Intent(Riddle59.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){

        }
    }
}
