/*
 * Runs the sixth riddle level as a full-screen activity. Before it checks an answer, it strips
 * every character other than Latin or Cyrillic letters and digits. The cleaned text is then
 * compared without case against five accepted strings, so spacing and punctuation do not matter. A
 * correct answer raises the LevelRidl progress in the SaveRidl preferences to 7 and shows a
 * non-cancelable end dialog whose continue button opens Riddle7. A wrong answer shows the
 * util-built error dialog. The menu button and Back both lead to RiddlesLevels.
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

public class Riddle6 extends AppCompatActivity {

    private EditText editText;
    private Button btnHint;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private String text;

    /**
     * All five accepted forms have no spaces because they are matched against input that has
     * already had its spaces and punctuation removed.
     */
    private final String otvet = "10";
    private final String otvet2 = "10минут";
    private final String otvet3 = "десять";
    private final String otvet1 = "десятьминут";
    private final String otvet4 = "tenminutes";

    private TextView textView;
    private Button enterAnswer;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * One helper per activity, supplying the wrong-answer dialog and the rewarded-ad display for
     * hints, and receiving the hint button in initialize.
     */
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button starts disabled and this class never enables it, so whether it becomes
        // clickable rests with util.initialize, which is passed the button.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        final SharedPreferences save = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // A snapshot taken when the screen opens; the answer listener uses this value, while the
        // next button reads the preference again on each click.
        final int levelRidl = save.getInt("LevelRidl", 1);

        // Full-screen flag hides the status bar over this riddle screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close the end dialog; only its btn_close view or continue
        // button do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView)findViewById(R.id.level)).setText(R.string.Level_6);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.riddle_six);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This view comes from the end dialog's layout and serves as its close control.
        textView  = dialogEnd.findViewById(R.id.btn_close);
        Button btnNext = dialogEnd.findViewById(R.id.btn_continue);
        btnNext.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    text=text.trim();
                    // Removes every character outside A-Z, a-z, А-Я, а-я and 0-9: "10 минут!"
                    // becomes "10минут", matching otvet2, and "Ten minutes" becomes "Tenminutes",
                    // matching otvet4 ignoring case.
                    String cleaned = text.replaceAll( "[^A-Za-zА-Яа-я0-9]", "" );

                    if (otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned)||otvet2.equalsIgnoreCase(cleaned) || otvet3.equalsIgnoreCase(cleaned)||otvet4.equalsIgnoreCase(cleaned)) {
                        // Raises progress without lowering it: 3 saved becomes 7, while 12 saved
                        // is left alone.
                        if (levelRidl <= 6) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRidl", 7);
                            // A synchronous write, so a later tap on the next button already reads
                            // 7.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on every correct answer; each call replaces the previous
                        // listener instead of adding one.
                        btnNext.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Riddle6.this, Riddle7.class);
                                startActivity(intent);
                                // finish only schedules the activity's teardown, so the following
                                // dismiss still runs while the dialog is attached.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The wrong input is left selected so that typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up in the wrong-answer dialog each time, with its listener reset
                        // to dismiss that dialog.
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
                // Opens the level list and finishes this activity so it is not left on the back
                // stack.
                Intent intent = new Intent(Riddle6.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNextt = findViewById(R.id.btn_un_btn_next);
        btnNextt.setText(R.string.next);
        btnNextt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check passes only if level 7 or higher is saved, before the screen opened or
                // on it.
                if(save.getInt("LevelRidl", 1)>6){
                    Intent intent = new Intent(Riddle6.this, Riddle7.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this riddle; the progress write has already
        // happened.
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
        textView1.setText(R.string.riddle_six_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the hint dialog to util together with the ad call; the close handler
                // below is attached only once this button has been pressed.
                util.DisplayRewardedAd(Riddle6.this,dialogHint);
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
            // Back always lands on the level list and ends this screen, instead of returning to
            // the activity that launched it.
            Intent intent = new Intent(Riddle6.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){

        }
    }
}
