/*
 * Runs one rebus screen: a picture, an answer field and a hint button backed by a rewarded ad
 * through Util. The typed answer is compared with a fixed phrase. A match lifts the "LevelRebuses"
 * progress in "SaveRebuses" to 47, which lets both the result dialog's continue button and the
 * Next button reach Rebus47. Next tests the stored level directly, so it stays closed until the
 * stored level is above 46. Menu and back return to RebusesLevel and finish this screen.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Rebus46 extends AppCompatActivity {

    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Answer phrase. The input is trimmed and compared case-insensitively, so "  АБВ " would equal
     * "абв", but any difference in inner spaces or punctuation fails.
     */
    final String son = "У природы нет плохой погоды";
    Util util = new Util();

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Turned off before util.initialize receives the button; no code in this file turns it
        // back on.
        btnHint.setEnabled(false);
        util.initialize(Rebus46.this,btnHint);

        SharedPreferences saveRebuses = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // This is read once per onCreate, and a missing key counts as level 1. The captured value
        // does not change after solving, but Next reads the stored level, so it works in this
        // instance right after solving.
        final int levelRebuses = saveRebuses.getInt("LevelRebuses",1);
        // A single editor reused by every correct answer. commit is synchronous, so the Next
        // button's later read already sees 47.
        final SharedPreferences.Editor editor = saveRebuses.edit();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Rebus46.this);

        // Диалоговое окно "Результат"
        dialogEnd = new Dialog(Rebus46.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable; only the close and continue views in the layout dismiss it.
        dialogEnd.setCancelable(false);

        // Диалоговое окно "Подсказка"
        dialogHint = new Dialog(Rebus46.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_46);
        ImageView image = findViewById(R.id.imageView4);
        image.setImageResource(R.drawable.reb_u_prirodi);

        editText=findViewById(R.id.et_search);
        enterAnswer=findViewById(R.id.btn_check);

        // Dismissing here keeps the player on this rebus, where Next is now unlocked.
        textView =  dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });

        // The listener is added only when the answer matches, in the branch below.
        final Button btnContinue =  dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    if (son.equalsIgnoreCase(text))
                    {
                        // Keeps the highest progress. For example, a stored 46 or less becomes 47,
                        // while a stored 48 from later rebuses stays 48.
                        if (levelRebuses<=46){
                            editor.putInt("LevelRebuses", 47);
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Reassigned on each correct submission. It opens Rebus47 and finishes
                        // this activity.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {

                                Intent intent = new Intent(Rebus46.this, Rebus47.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    }
                    else
                    {
                        // The wrong text is selected so that the next input replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // util.wrongDialog builds this dialog, so its btn_continue is fetched and
                        // given a dismiss listener on each wrong answer.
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
                    // A fresh read of the stored level: 47 or more opens Rebus47, and anything
                    // lower makes the tap do nothing.
                    if (saveRebuses.getInt("LevelRebuses",1)>46){
                        Intent intent = new Intent(Rebus46.this, Rebus47.class);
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

                    // finish removes this rebus from the back stack.
                    Intent intent = new Intent(Rebus46.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }catch (Exception e){}
            }
        });

        TextView   textViewHint =  dialogHint.findViewById(R.id.textView_hint);
        // Set once at creation; the dialog is only passed to util.DisplayRewardedAd, and this file
        // never calls show on it.
        textViewHint.setText(R.string.reb_forty_six);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                util.DisplayRewardedAd(Rebus46.this, dialogHint);

                // Reattached on every hint tap. It just dismisses the dialog, so asking again
                // repeats the ad call.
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
            // Same route as the menu button: it opens the level list and finishes this screen.
            Intent intent = new Intent(this, RebusesLevel.class);
            startActivity( intent);
            finish();
        }catch(Exception e){}

    }

}
