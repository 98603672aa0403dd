/*
 * Runs level 49 of the rebus puzzle: it shows a picture, takes a typed answer and, when the answer
 * matches, saves progress in the SaveRebuses preferences and offers a move to Rebus50. onCreate
 * builds the wrong, end and hint dialogs up front, then attaches listeners that share them and one
 * preferences object. The stored LevelRebuses value decides at startup whether a correct answer
 * saves, and is read fresh on each Next tap, so solving here unlocks Next without reopening the
 * screen. Menu and the back key both lead to RebusesLevel and finish this activity.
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

public class Rebus49 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    private String text;
    /**
     * Expected answer; input is trimmed and compared with case ignored, so surrounding spaces or a
     * capital letter change nothing, but inner spacing must match.
     */
    final String son = "Долг платежом красен";
    private TextView textView;
    private Dialog dialogEnd;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogHint;


    /**
     * Helper for this screen: it builds the wrong-answer dialog and is handed the hint button and
     * hint dialog for the rewarded-ad flow.
     */
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint); //Hint
        // Hint starts disabled and nothing in this class enables it again; the button goes to
        // util.initialize on the next line.
        btnHint.setEnabled(false);
        //Util ads
        util.initialize(this, btnHint);

        SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE); //Save rebuses
        // Defaults to 1 when nothing is saved, so on a first run Next stays locked until solved.
        int levelRebuses = save.getInt("LevelRebuses", 1);
        // Hides the status bar so the rebus layout fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this); //Wrong dialog

        //Dialog (congrats)
        dialogEnd = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or Android throws; the
        // hint dialog keeps the same order.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside touch keeps it open; only its close text or
        // Continue button dismisses it.
        dialogEnd.setCancelable(false);

        //Dialog (hint)
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levelReb = findViewById(R.id.level);
        levelReb.setText(R.string.Level_49);

        ImageView image = findViewById(R.id.imageView4);
        image.setImageResource(R.drawable.reb_dolg);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        textView = dialogEnd.findViewById(R.id.btn_close); //Close dialog
        // Closing keeps the player on this level with the typed answer still in the field.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                } catch (Exception e){
                    // Ignored
                }
            }
        });

        // Continue gets its listener only after a correct answer, which is also the only moment
        // dialogEnd is shown.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: "  долг платежом красен" trims and matches son with case ignored; a
                    // double space between the words fails.
                    if (son.equalsIgnoreCase(text)) {
                        // Saves only when stored progress is at most 49: a stored 49 becomes 50,
                        // while a stored 70 stays 70, so replaying an earlier level never lowers
                        // progress.
                        if(levelRebuses <= 49){
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses",50);
                            // commit writes synchronously, so the new level is stored before the
                            // congratulations dialog appears.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on each correct submit, replacing the earlier listener; it
                        // opens Rebus50 and finishes this activity so it does not stay on the back
                        // stack.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Rebus49.this, Rebus50.class);
                                startActivity(i);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole wrong answer lets the next typing replace it rather
                        // than append to it.
                        editText.selectAll();
                        dialogWrong.show(); //Wrong dialog
                        // The wrong dialog's button is looked up and rebound on every miss, and it
                        // only dismisses the dialog.
                        Button checkWrongAnswer = dialogWrong.findViewById(R.id.btn_continue);
                        checkWrongAnswer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){
                    // Ignored
                }
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The stored level is read on each tap, so solving the rebus here unlocks
                    // Next at once; only a stored value of 50 or more passes.
                    if (save.getInt("LevelRebuses", 1) > 49) {
                        Intent i = new Intent(Rebus49.this, Rebus50.class);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e){
                    // Ignored
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu); //Menu
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Starts the level list and then finishes, the same path onBackPressed takes.
                    Intent i = new Intent(Rebus49.this, RebusesLevel.class);
                    startActivity(i);
                    finish();

                } catch (Exception e){
                    // Ignored
                }
            }
        });

        // The hint text is set now, but the dialog is passed to util.DisplayRewardedAd only when
        // Hint is tapped.
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.reb_forty_nine);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Rebus49.this, dialogHint); //Show ad
                // The close listener is reattached on every Hint tap; dismissing does not touch
                // the answer field.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Replaces the default back action: it opens RebusesLevel and then finishes this screen,
     * matching Menu.
     */
    @Override
    public void onBackPressed(){
        try{
            Intent i = new Intent(Rebus49.this, RebusesLevel.class);
            startActivity(i);
            finish();
        } catch (Exception e){
            // Ignored
        }
    }

}
