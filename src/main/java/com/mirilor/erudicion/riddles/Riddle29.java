/*
 * Shows riddle 29 full screen, checks the typed answer and records progress in the "SaveRidl"
 * preferences. onCreate builds the dialogs, fills the shared tasks layout and wires every button,
 * and all later behaviour runs in those click handlers. A correct answer raises the stored
 * "LevelRidl" to 30 unless it is already higher, then shows the end dialog, whose continue button
 * opens Riddle30. A wrong answer shows the dialog built by Util. The menu, back and Next controls
 * leave for the level list or the next riddle.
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

public class Riddle29 extends AppCompatActivity {
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private String text;
    /**
     * Accepted answers. Any one of them solves the riddle when matched, ignoring case, against the
     * trimmed input. Spacing inside an answer must match exactly.
     */
    private final String otvet = "на пятый день";
    private final String otvet1 = "пятый день";
    private final String otvet2 = "on the fifth day";
    private final String otvet3 = "5";
    private final String otvet4 = "fifty day";
    /**
     * Built once in onCreate and reused on every submit. dialogEnd and dialogHint are not
     * cancelable, so they close only through their own buttons.
     */
    private Dialog  dialogEnd, dialogWrong, dialogHint;
    Util util = new Util();
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled, and nothing in this class enables it; util.initialize
        // receives it together with this activity.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);


        final SharedPreferences settings = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Read once per creation, so the save check below sees progress as it was when this screen
        // opened, not a save made while it is open.
        final int stepRidl = settings.getInt("LevelRidl", 1);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//Установка полноэкранного режима

        // The wrong-answer dialog comes ready-made from Util, while the end and hint dialogs below
        // are set up here with no title and a transparent background.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_29);
        TextView riddleTextView = findViewById(R.id.tasks_view);
        riddleTextView.setText(R.string.riddle_twenty_nine);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This field holds the end dialog's close control, so its listener can be attached further
        // down. Closing leaves the player on this riddle.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button cont = dialogEnd.findViewById(R.id.btn_continue);
        cont.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: "  On The Fifth Day " trims to "On The Fifth Day", which matches
                    // otvet2 ignoring case. "fifth day" alone matches none of the five and takes
                    // the wrong branch.
                    if(otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)
                            || otvet3.equalsIgnoreCase(text) || otvet4.equalsIgnoreCase(text)){

                        // Writes only when the level read at creation is 29 or lower, so progress
                        // never moves backward: stored 29 becomes 30, and stored 35 stays 35.
                        // commit writes synchronously, so the Next check and the next screen read
                        // the new value at once.
                        if(stepRidl<=29){
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("LevelRidl", 30);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is set again on each correct submit, replacing the
                        // previous one. It opens Riddle30, finishes this activity and dismisses
                        // the dialog that belongs to it.
                        cont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent Riddle30 = new Intent(Riddle29.this, Riddle30.class);
                                startActivity(Riddle30);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else {
                        // Selecting the whole input lets the next typed attempt replace the
                        // rejected one.
                        editText.selectAll();

                        dialogWrong.show();
                        Button cont = dialogWrong.findViewById(R.id.btn_continue);
                        cont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception ignored){

                }
            }
        });

        // Menu leaves the same way as onBackPressed: to the level list, finishing this riddle.
        final Button btnBack = findViewById(R.id.btn_un_btn_menu);
        btnBack.setText(R.string.menu);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Menu = new Intent(Riddle29.this, RiddlesLevels.class);
                startActivity(Menu);
                finish();
            }
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next reads the stored level, so it opens riddle 30 once unlocked, even on this
                // screen.
                if(settings.getInt("LevelRidl", 1) > 29){
                    Intent Riddle30 = new Intent(Riddle29.this, Riddle30.class);
                    startActivity(Riddle30);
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
                catch (Exception ignored){

                }
            }
        });

        TextView dialogTextView = dialogHint.findViewById(R.id.textView_hint);
        dialogTextView.setText(getResources().getText(R.string.riddle_twenty_nine_hint));
        final TextView closeDialog = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap hands the hint dialog to util.DisplayRewardedAd instead of showing it here. It
        // also re-attaches the close listener, which only dismisses the dialog.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Riddle29.this,dialogHint);
                closeDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent FromTasks = new Intent(this, RiddlesLevels.class);
            startActivity(FromTasks);
            finish();
        }
        catch (Exception ignored){

        }
    }

}
