/*
 * Runs the sixtieth riddle level as a full-screen activity and also asks util to show an
 * interstitial ad as the screen opens. The typed answer is trimmed and compared without case
 * against two accepted strings. A correct answer stores progress 61 in the LevelRidl preference
 * and opens a non-cancelable end dialog. Unlike the other levels, that dialog's continue button
 * and the next button both go to RiddlesLevels, not to a further riddle. Wrong answers show the
 * util-built error dialog, and the menu and Back lead to the level list.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * This screen differs from the earlier levels: every exit leads back to the level list, and a
 * correct answer stores 61, past the last riddle, as progress.
 */
public class Riddle60 extends AppCompatActivity {

    private EditText editText;
    private Button btnHint;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private String text;

    /**
     * Only surrounding whitespace is removed before the comparison, so "Music " is accepted but
     * "mu sic" is not.
     */
    private final String otvet = "музыка";
    private final String otvet1 = "music";

    private TextView textView;
    private Button enterAnswer;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * One helper per activity; it supplies the wrong-answer dialog and the ad display calls and
     * receives the hint button.
     */
    Util util = new Util();
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled; no line here re-enables it, so only util.initialize, given the button,
        // can make it clickable.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        // Runs during onCreate, after the hint button is handed over and before the preferences
        // are read or the dialogs are built.
        util.DisplayInterstitialAd(this);

        final SharedPreferences save = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Captured once by the answer listener, so it reflects progress at screen open and not any
        // write made here.
        final int levelRidl = save.getInt("LevelRidl", 1);

        // Hides the status bar for a full-screen layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The title-less window feature has to be requested before setContentView; requesting it
        // afterwards is rejected.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, the dialog stays open until its btn_close view or continue button
        // is used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView)findViewById(R.id.level)).setText(R.string.Level_60);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.riddle_sixty);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Found in the end dialog's layout and used as its close control.
        textView  = dialogEnd.findViewById(R.id.btn_close);
        Button btnNext = dialogEnd.findViewById(R.id.btn_continue);
        btnNext.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    text=text.trim();

                    // A correct answer stores 61 in LevelRidl, unless a higher level is saved.
                    if (otvet.equalsIgnoreCase(text)||otvet1.equalsIgnoreCase(text)) {
                        // Progress is never lowered: 45 saved becomes 61, while anything already
                        // above 60 is left as it is.
                        if (levelRidl <= 60) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRidl", 61);
                            // commit writes synchronously, so the next button's later read already
                            // sees 61.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The listener is set on each correct answer, and every set replaces the
                        // last one.
                        btnNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no further riddle class, continuing returns to the level
                                // list.
                                Intent intent = new Intent(Riddle60.this, RiddlesLevels.class);
                                startActivity(intent);
                                finish();
                                // finish only schedules teardown, so dismissing here still reaches
                                // an attached dialog.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Keeping the wrong text selected lets new typing replace it directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // Found anew in the wrong-answer dialog on each miss, with its listener
                        // reset to close it.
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
                // Opens the level list and finishes this screen so Back from the list does not
                // come back here.
                Intent intent = new Intent(Riddle60.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNextt = findViewById(R.id.btn_un_btn_next);
        btnNextt.setText(R.string.next);
        btnNextt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check passes once this riddle is solved, which stores 61.
                if(save.getInt("LevelRidl", 1)>60){
                    Intent intent = new Intent(Riddle60.this, RiddlesLevels.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog leaves the player on this screen with progress already saved.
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
        textView1.setText(R.string.riddle_sixty_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             // The hint dialog is passed to util with the rewarded-ad call; the close listener is
             // only attached after this first tap.
             util.DisplayRewardedAd(Riddle60.this,dialogHint);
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
            // Back is redirected to the level list and this activity is finished, instead of
            // returning to the activity that opened it.
            Intent intent = new Intent(Riddle60.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){

        }
    }
}
