/*
 * Sets up level 25 of the cube puzzles in the shared task layout and calls
 * util.DisplayInterstitialAd when the screen is created. Progress is read from the "Level" key in
 * the "Save1" preferences; a correct answer, trimmed and compared case-insensitively, saves 26
 * when the progress seen at start is 25 or below and shows a non-cancelable end dialog leading to
 * Cubs26. A wrong answer shows the util.wrongDialog dialog. Next opens Cubs26 only once stored
 * progress exceeds 25, while the menu button and back key return to HowManyCubesLevel.
 */
package com.mirilor.erudicion.cubs;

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

public class Cubs25 extends AppCompatActivity{
    /**
     * Expected answer; input is trimmed and then compared ignoring case, so "4 " with a trailing
     * space is accepted.
     */
    private final String otvet = "4";
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint;
    private String text;
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled first, then handed with this activity to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(Cubs25.this, btnHint);
        // Called once on each creation of this activity, before the preferences are read.
        util.DisplayInterstitialAd(Cubs25.this);

        final SharedPreferences save = getSharedPreferences("Save1", MODE_PRIVATE);
        // Read here for the write guard, which uses the value from when the screen opened; the
        // Next button reads the stored value again when pressed. A fresh install has no key and
        // counts as level 1.
        final int level = save.getInt("Level",1);

        // Fullscreen flags hide the status bar for this screen.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);



        this.dialogEnd = new Dialog(this);
        this.dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialogEnd.setContentView(R.layout.dialog_end);
        this.dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Without cancel, neither the back key nor an outside tap closes the end dialog.
        dialogEnd.setCancelable(false);

        this.dialogHint = new Dialog(this);
        this.dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialogHint.setContentView(R.layout.dialog_hint);
        this.dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialogHint.setCancelable(false);



        // The local textView here is the level label and shadows the field, which ends up holding
        // the end dialog's close control.
        TextView textView = findViewById(R.id.level);
        textView.setText(R.string.Level_25);

        ImageView imageView = findViewById(R.id.img_task);
        imageView.setImageResource(R.drawable.cubs25);

        TextView textViewtask = findViewById(R.id.tasks_view);
        textViewtask.setText(R.string.cubs_task25);

        this.editText = findViewById(R.id.et_search);
        this.enterAnswer = findViewById(R.id.btn_check);

        // Found through dialogEnd, since this close control lives in the dialog's layout.
        this.textView = this.dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        this.enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { try{

                // The check is wrapped in a try with an empty catch, so any exception simply ends
                // the tap.
                Cubs25.this.text = Cubs25.this.editText.getText().toString();
                Cubs25.this.text = Cubs25.this.text.trim();

                if (otvet.equalsIgnoreCase(Cubs25.this.text)) {

                    // Only raises progress: a stored 25 or a fresh install (1) becomes 26, while a
                    // stored 28 is kept so replaying this level does not lower it.
                    if (level <= 25) {

                        SharedPreferences.Editor editor = save.edit();
                        editor.putInt("Level", 26);
                        // commit is synchronous, so Next can read 26 as soon as the end dialog
                        // appears.
                        editor.commit();
                    }

                    Cubs25.this.dialogEnd.show();

                    // Bound after each correct answer, replacing any earlier listener on the same
                    // button.
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(Cubs25.this, Cubs26.class);
                            Cubs25.this.startActivity(intent);
                            Cubs25.this.finish();

                            // Dismissed after finish() so the dialog is not left attached to the
                            // finished activity.
                            Cubs25.this.dialogEnd.dismiss();
                        }
                    });

                } else{
                    // Selects the rejected input so typing replaces it.
                    Cubs25.this.editText.selectAll();
                    Cubs25.this.dialogWrong.show();
                    final Button btn_continue = Cubs25.this.dialogWrong.findViewById(R.id.btn_continue);
                    btn_continue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Cubs25.this.dialogWrong.dismiss();
                        }
                    });
                }

            }catch (Exception e){}
            }
        });

        // Goes to the level list and finishes this level so back does not return here.
        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Cubs25.this, HowManyCubesLevel.class);
                Cubs25.this.startActivity(intent);
                Cubs25.this.finish();
            }
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the next level only when the stored progress is past 25.
                if (save.getInt("Level", 1) > 25) {

                    Intent intent = new Intent(Cubs25.this, Cubs26.class);
                    Cubs25.this.startActivity(intent);
                    Cubs25.this.finish();
                }
            }
        });

        // Closes only the end dialog; the player stays on this level.
        this.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Cubs25.this.dialogEnd.dismiss();

                } catch (Exception e) {
                }
            }
        });


        // The hint dialog's text is filled once during setup, ahead of any hint tap.
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.cubs_task25_hint);
        final TextView textViewClose = this.dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each tap passes this activity and the prepared hint dialog to
                // util.DisplayRewardedAd.
                util.DisplayRewardedAd(Cubs25.this, dialogHint);

                // The close action is set again on every hint tap, replacing the earlier listener.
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
     * Back is overridden to always open the level list and finish this level.
     */
    @Override
    public void onBackPressed() {

        try {

            Cubs25.this.startActivity(new Intent(Cubs25.this, HowManyCubesLevel.class));
            Cubs25.this.finish();

        } catch (Exception e) {
        }

    }

}
