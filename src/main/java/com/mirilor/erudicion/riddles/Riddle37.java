/*
 * Runs riddle 37 as a single screen: it shows the riddle, checks the typed answer and moves the
 * player on. A correct answer, compared after trimming and ignoring case, raises "LevelRidl" in
 * the "SaveRidl" preferences to 38 and shows a completion dialog whose continue button starts
 * Riddle38; a wrong one shows the dialog built by util. That stored level is the progress shared
 * with the other riddle screens, and Next reads it on every press. Menu and Back both open
 * RiddlesLevels and finish this activity.
 */
package com.mirilor.erudicion.riddles;

import android.annotation.SuppressLint;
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

public class Riddle37 extends AppCompatActivity  {

    /**
     * Helper that builds the wrong-answer dialog, receives the hint button at startup and is given
     * the hint dialog when hint is pressed.
     */
    Util util = new Util();

    /**
     * Last answer read from the input, already trimmed; each check overwrites it.
     */
    private String text;

    /**
     * Built once in onCreate and reused; listeners on their buttons are attached later, when
     * needed.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Either answer passes, one Cyrillic and one Latin: "  Chess " trims to "Chess", which
     * equalsIgnoreCase matches to otvet1.
     */
    private final String otvet = "шахматный";
    private final String otvet1 = "chess";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById on the activity below depends on this shared layout, so it must run
        // first.
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is handed with this activity to util.initialize; nothing in this
        // class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences Pref = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Highest unlocked riddle, or 1 when nothing is stored yet. It is read once: a correct
        // answer writes the new level to preferences but not to this local. Next reads preferences
        // itself, so it works on this screen at once.
        final int levelRidl = Pref.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // No title, a transparent window so only the layout's background shows, and not
        // cancelable, so Back or a tap outside cannot close it; only its close view or continue
        // button does.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Built like the completion dialog and also not cancelable; only its close view dismisses
        // it.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView)findViewById(R.id.level)).setText(R.string.Level_37);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.riddle_thirty_seven);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // These lookups on the dialog work only because setContentView already ran on it above.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception during the check is caught and dropped, leaving the screen as it
                // was with no message.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {

                        // Progress only rises: a stored 37 or lower becomes 38, while a stored 45,
                        // from replaying this riddle out of the level list, is left as it is.
                        if (levelRidl <= 37) {
                            SharedPreferences.Editor ed = Pref.edit();
                            ed.putInt("LevelRidl", 38);
                            // commit writes the new level before the dialog is shown.
                            ed.commit();
                        }

                        dialogEnd.show();
                        // Set on each correct answer; the new listener replaces the previous one
                        // instead of adding to it.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent5 = new Intent(Riddle37.this, Riddle38.class);
                                startActivity(intent5);
                                // Finishing first keeps this riddle out of the back stack; the
                                // dialog is dismissed too so its window does not outlive the
                                // activity.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else  {

                        // Selecting the wrong text lets the next keystrokes replace it at once.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up inside the util-built dialog on every miss; each new listener
                        // replaces the last.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });


        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);

        // Finishes after opening the level list, so this screen is not kept behind it.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Riddle37.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens riddle 38 only if it is unlocked, whether before this screen was created or
                // on it.
                if (Pref.getInt("LevelRidl", 1) > 37) {
                    Intent intent7 = new Intent(Riddle37.this, Riddle38.class);
                    startActivity(intent7);
                    finish();
                }
            }
        });

        // Closing the completion dialog keeps the player here; Next then works because the level
        // is already stored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        // This class never calls show on the hint dialog; it only fills its text here and passes
        // it to util on each hint press.
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.riddle_thirty_seven_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Riddle37.this, dialogHint);

                // Reattached on every hint press; each call replaces the previous listener, so
                // handlers do not pile up.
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
     * Back opens the level list and finishes this screen; super.onBackPressed is not called, so
     * this navigation replaces the default, and exceptions are dropped.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed(){
        try {
            Intent intent2 = new Intent(Riddle37.this, RiddlesLevels.class);
            startActivity(intent2);
            finish();
        } catch (Exception ignored){
        }
    }
}
