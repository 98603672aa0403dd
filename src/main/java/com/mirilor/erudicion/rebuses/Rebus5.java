/*
 * Runs one rebus level: it shows a picture, checks the typed answer, records progress, and moves
 * the player to the next level, the level list, or back to this screen. onCreate builds everything
 * up front: the wrong-answer, end and hint dialogs and a listener for each button. The listeners
 * share those dialogs and one SharedPreferences file, whose "LevelRebuses" entry holds the highest
 * unlocked level. A correct answer raises that entry to 6 and shows the end dialog, whose Continue
 * button opens Rebus6. Next reads the entry again on every tap. Back and Menu both open
 * RebusesLevel and close this screen.
 */
package com.mirilor.erudicion.rebuses;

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

public class Rebus5 extends AppCompatActivity{
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    /**
     * The answer is compared after trimming and ignoring case, so only the letters between the
     * ends must match exactly.
     */
    final String answer = "аист";
    Util util = new Util();
    /**
     * The answer-check listener set up here closes over the progress value read once below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize with this activity;
        // nothing in this class turns it back on.
        btnHint.setEnabled(false);

        util.initialize(Rebus5.this, btnHint);

        util.DisplayInterstitialAd(Rebus5.this);

        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is the highest unlocked level, 1 when nothing is saved yet. It is read once, so the
        // save check keeps this value for the life of the screen, even after a correct answer.
        final int levelRebuses = save.getInt("LevelRebuses", 1);

        // The window goes full screen after the layout is set, so the status bar is hidden for
        // this level.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Rebus5.this);


        dialogEnd = new Dialog(Rebus5.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, Back and taps outside leave it open; only its
        // close text or Continue button dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Rebus5.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog can likewise only be closed through its close text, whose listener is
        // attached in the hint click handler.
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_5);

        ImageView iv = findViewById(R.id.imageView4);
        iv.setImageResource(R.drawable.reb_aist);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing the end dialog keeps the player on this level. Progress is saved before the
        // dialog appears, so Next already leads on.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){

                }
            }
        });

        // Continue is looked up once here but only gets its listener after a correct answer, so it
        // does nothing before then.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Trimming drops outer whitespace: "  Аист " becomes "Аист", which
                    // equalsIgnoreCase then accepts against the answer.
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)){
                        // Progress only moves forward. A saved 1 to 5 becomes 6, while a 12
                        // reached on later levels stays 12. commit writes synchronously, so the
                        // Next check sees 6 at once.
                        if (levelRebuses<=5){
                            SharedPreferences.Editor ed = save.edit();
                            ed.putInt("LevelRebuses",6);
                            ed.commit();
                        }
                        dialogEnd.show();

                        // Setting the listener on each correct answer replaces the earlier one
                        // rather than adding another.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Rebus5.this, Rebus6.class);
                                startActivity(intent);
                                // finish keeps this screen off the back stack. The activity is not
                                // destroyed at once, so the dismiss after it still reaches a live
                                // dialog.
                                finish();
                                dialogEnd.dismiss();

                            }
                        });

                    }
                    else{
                        // Selecting all text lets the next keystrokes overwrite the rejected
                        // answer in one go.
                        editText.selectAll();
                        dialogWrong.show();
                        // The OK button lives in the dialog built by util.wrongDialog, and its
                        // listener is re-set on every wrong answer.
                        Button buttonOK = dialogWrong.findViewById(R.id.btn_continue);
                        buttonOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){

                }
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Rebus6 opens only if level 6 is already unlocked when Next is tapped.
                    // Otherwise the tap does nothing.
                    if (save.getInt("LevelRebuses", 1)>5){
                        Intent intent = new Intent(Rebus5.this, Rebus6.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored){
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus5.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored){

                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is fixed once here; showing the dialog is left to util.DisplayRewardedAd.
        textHint.setText(R.string.reb_five);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Rebus5.this, dialogHint);

                // The close listener is attached on every hint tap, each time replacing the
                // previous one.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();

                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed(){
        // Back does not simply pop this screen: like Menu, it opens the level list and finishes
        // this activity.
        try {
            Intent intent = new Intent(Rebus5.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored){

        }
    }
}
