/*
 * Runs one rebus screen and also requests an interstitial ad whenever it is created. The typed
 * answer is checked against a fixed phrase. A match raises the shared "LevelRebuses" progress in
 * "SaveRebuses" to 46 and shows a result dialog whose continue button leads to Rebus46. Next opens
 * Rebus46 only when the stored level is above 45, so it opens after this rebus or a later one has
 * been solved. Util supplies the wrong-answer dialog and takes the hint dialog on a hint request.
 * Menu and back go to RebusesLevel and finish this activity.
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

public class Rebus45 extends AppCompatActivity {

    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer, matched after trimming and ignoring case; leading and trailing spaces are
     * forgiven, but a missing or doubled inner space is not.
     */
    final String son = "Своя рубаха ближе к телу";
    Util util = new Util();

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize gets the button; this file has no line that enables it
        // again.
        btnHint.setEnabled(false);
        util.initialize(Rebus45.this,btnHint);

        // Called on every creation of this screen, before the preferences are read; the progress
        // logic below does not use its result.
        util.DisplayInterstitialAd(this);

        SharedPreferences saveRebuses = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is read once per onCreate, and a missing key counts as level 1. The value is
        // captured here for the save check only; Next reads the stored level, so solving this rebus
        // unlocks Next in this same instance.
        final int levelRebuses = saveRebuses.getInt("LevelRebuses",1);
        // Shared by every correct submission. commit returns after the write, so the Next button's
        // fresh read already sees 46.
        final SharedPreferences.Editor editor = saveRebuses.edit();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Rebus45.this);

        // Диалоговое окно "Результат"
        dialogEnd = new Dialog(Rebus45.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel disabled, the dialog stays until its close or continue view is tapped.
        dialogEnd.setCancelable(false);

        // Диалоговое окно "Подсказка"
        dialogHint = new Dialog(Rebus45.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_45);
        ImageView image = findViewById(R.id.imageView4);
        image.setImageResource(R.drawable.reb_svoz_rubaha);

        editText=findViewById(R.id.et_search);
        enterAnswer=findViewById(R.id.btn_check);

        // Dismissing the result dialog leaves the player on this rebus with Next unlocked.
        textView =  dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });

        // Only the text is set here; the listener is attached after a correct answer.
        final Button btnContinue =  dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    if (son.equalsIgnoreCase(text))
                    {
                        // Never lowers progress. For example, a stored 45 becomes 46, and a stored
                        // 46 is written as 46 again; a stored 47 or more is left alone.
                        if (levelRebuses<=45){
                            editor.putInt("LevelRebuses", 46);
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Replaced on each correct submission. It starts Rebus46 and finishes this
                        // activity.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                Intent intent = new Intent(Rebus45.this, Rebus46.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    }
                    else
                    {
                        // Highlights the rejected input so that typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong-answer dialog is built by util.wrongDialog, so its
                        // btn_continue is found and given a dismiss listener on every wrong
                        // attempt.
                        Button buttonWrong = dialogWrong.findViewById(R.id.btn_continue);
                        buttonWrong.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){}
            }
        });

        Button nextButton = findViewById(R.id.btn_un_btn_next);
        nextButton.setText(R.string.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Uses a fresh read, not levelRebuses captured in onCreate. Any stored value
                    // of 46 or more passes; 45 or less leaves the tap without effect.
                    if (saveRebuses.getInt("LevelRebuses",1)>45){
                        Intent intent = new Intent(Rebus45.this, Rebus46.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception e){}
            }
        });

        Button buttonMenu = findViewById(R.id.btn_un_btn_menu);
        buttonMenu.setText(R.string.menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                try {

                    // finish drops this screen, so the level list is not stacked on top of it.
                    Intent intent = new Intent(Rebus45.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }catch (Exception e){}
            }
        });

        TextView   textViewHint =  dialogHint.findViewById(R.id.textView_hint);
        // The hint text is fixed at creation; the dialog is handed to util.DisplayRewardedAd
        // rather than shown directly here.
        textViewHint.setText(R.string.reb_forty_five);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                util.DisplayRewardedAd(Rebus45.this, dialogHint);

                // A dismiss listener set on each hint tap; closing returns to the rebus, and the
                // hint can be asked for again.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });


    }

    public void onBackPressed(){
        try {
            // Mirrors the menu button: it opens the level list and finishes this screen.
            Intent intent = new Intent(this, RebusesLevel.class);
            startActivity( intent);
            finish();
        }catch(Exception e){}

    }

}
