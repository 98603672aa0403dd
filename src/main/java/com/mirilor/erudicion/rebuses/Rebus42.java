/*
 * Shows one picture-puzzle level. onCreate loads the shared rebus layout, sets this level's title,
 * picture and hint text, creates the end, wrong-answer and hint dialogs, and attaches the button
 * handlers. The check button compares the trimmed input with a fixed phrase, ignoring case. A
 * match lifts the "LevelRebuses" counter in the "SaveRebuses" preferences to 43 and opens the end
 * dialog, whose continue button starts Rebus43. A miss selects the input and shows the
 * wrong-answer dialog. Next depends on the same counter, while Menu and Back return to
 * RebusesLevel and finish this screen.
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

public class Rebus42 extends AppCompatActivity {
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;
    private EditText editText;
    private String text;
    private Button enterAnswer;
    private TextView textView;
    private  RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer. The input is trimmed and compared with equalsIgnoreCase, so outer spaces
     * and letter case are ignored, but each inner space and word must match exactly.
     */
    final String son = "На сердитых воду возят";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed to util.initialize; this class never
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        // The check handler writes, and the Next button reads, this same file and key, so renaming
        // either breaks unlocking.
        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // The key defaults to 1 when absent, so on a fresh install Next stays locked on this
        // level until it is solved.
        final int levelRebuses = save.getInt("LevelRebuses",1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);


        dialogEnd = new Dialog(this);
        // A Dialog's window feature has to be requested before its content is set, or Android
        // throws; the hint dialog below follows the same order.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable is off, so back and outside taps do nothing; only btn_close or btn_continue
        // close this dialog.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is likewise not cancelable, so it stays until its close listener
        // dismisses it.
        dialogHint.setCancelable(false);

        final TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_42);

        ImageView imageView = findViewById(R.id.imageView4);
        imageView.setImageResource(R.drawable.reb_vodu_vozat);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);



        // Closing here leaves the player on this level with progress already saved, so Next can
        // still move on.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){

                }
            }
        });

        // The continue button has no listener until a correct answer attaches one in the check
        // handler.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);



        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: typing the phrase with extra leading spaces and all capitals still
                    // matches, because trim removes the spaces and equalsIgnoreCase ignores case.
                    if (son.equalsIgnoreCase(text)){
                        // The counter from onCreate is used, so progress is written only if it was
                        // 42 or less then. A saved value of 45 stays 45 rather than dropping to
                        // 43.
                        if (levelRebuses <=42){
                            final  SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses",43);
                            // commit is synchronous, so the value is stored before the end dialog
                            // appears and the Next button's read sees it.
                            editor.commit();
                        }
                        dialogEnd.show();
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final Intent inte = new Intent(Rebus42.this,Rebus43.class);
                            startActivity(inte);
                            finish();

                            dialogEnd.dismiss();
                            }
                        });

                    }
                    else {
                        // The rejected text is highlighted so typing replaces it.
                        editText.selectAll();
                        // Show Dialog
                        dialogWrong.show();
                        // The dialog returned by util.wrongDialog needs a btn_continue view. If
                        // the lookup returns null, setting the listener throws and the empty catch
                        // ends the handler.
                        final Button buton =  dialogWrong.findViewById(R.id.btn_continue);
                        buton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){

                }

            }
        });

        final Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // This reads the stored level on each tap, so solving here unlocks Next at
                    // once. A stored value of 43 or more is needed.
                    if (save.getInt("LevelRebuses",1)>42){
                        final Intent inte = new Intent(Rebus42.this,Rebus43.class);
                        startActivity(inte);
                        finish();
                    }
                }catch (Exception e){

                }
            }
        });

        final Button buttonMenu = findViewById(R.id.btn_un_btn_menu);
        buttonMenu.setText(R.string.menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Finishing after starting RebusesLevel keeps this level out of the back
                    // stack.
                    final Intent inte = new Intent(Rebus42.this,RebusesLevel.class);
                    startActivity(inte);
                    finish();
                }catch (Exception e){

                }
            }
        });


        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text for this level is set once; the dialog itself is shown through
        // util.DisplayRewardedAd.
        textViewHint.setText(R.string.reb_forty_two);

        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // This class does not call dialogHint.show(); showing the hint dialog is left to
             // util.DisplayRewardedAd.
             util.DisplayRewardedAd(Rebus42.this,dialogHint);

                // Each hint tap replaces the close listener with the same one, so the close view
                // only ever dismisses the hint dialog.
                btnClose.setOnClickListener(new View.OnClickListener() {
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
        // Back does what Menu does. super is not called, so the default back handling is skipped.
        try {
            final Intent inte = new Intent(Rebus42.this,RebusesLevel.class);
            startActivity(inte);
            finish();
        }catch (Exception e){

        }


    }


}
