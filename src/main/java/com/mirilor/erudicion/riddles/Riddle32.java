/*
 * Shows riddle 32 on the tasks_universal layout and accepts any of three answer strings, compared
 * trimmed and ignoring case. Progress lives in the "SaveRidl" preferences under "LevelRidl". A
 * correct answer raises the stored level to 33 unless it is already higher, then shows a
 * non-cancelable end dialog whose continue button opens Riddle33. A wrong answer selects the input
 * and shows the dialog from util.wrongDialog. Next opens Riddle33 only when the stored level, read
 * on each tap, exceeds 32, while Menu and Back lead to RiddlesLevels; hints go through
 * util.DisplayRewardedAd.
 */
package com.mirilor.erudicion.riddles;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle32 extends AppCompatActivity {
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private final String otvet = "духовой оркестр";
    private final String otvet1 = "brass band";
    /**
     * Case is ignored in the comparison, so "marching band" and "MARCHING BAND" both match this
     * value; word spacing still has to be exact.
     */
    private final String otvet2 = "marching Band";

    private Dialog dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize gets the button; nothing in this class re-enables it
        // directly.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences prefs = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once. The answer listener below keeps this value even after this screen writes a new
        // one.
        final int levelRidl = prefs.getInt("LevelRidl", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle32.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close it; only its continue button or close view does.
        dialogEnd.setCancelable(false);


        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_32);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.riddle_thirty_two);

        editText = findViewById(R.id.et_search);


        enterAnswer = findViewById(R.id.btn_check);
        // Belongs to the end dialog's layout, so the lookup is on dialogEnd, not on the activity.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button nextQuestion = dialogEnd.findViewById(R.id.btn_continue);
        nextQuestion.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions anywhere in this handler are swallowed, so a failing step just ends
                // the tap without a message.
                try {
                    text = editText.getText().toString();
                    // Trimming means leading or trailing spaces never cause a rejection, for
                    // example "  brass band " matches.
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)    ) {


                        // With stored level 32 this writes 33; with a stored 35 the write is
                        // skipped, so solving an earlier riddle again cannot move progress
                        // backwards.
                        if (levelRidl <= 32) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 33);
                            // commit is synchronous, so Next already sees 33 when the end dialog
                            // is on screen.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Set each time the answer is right; the new listener replaces the old one
                        // instead of adding another.
                        nextQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle32.this, Riddle33.class);
                                startActivity(intent);
                                // Finishing drops this screen from the back stack before the end
                                // dialog is dismissed.
                                finish();

                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Highlights the wrong text so new typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();

                        // Fetched and given a fresh listener on every wrong answer, replacing any
                        // earlier one.
                        Button btn_continue = dialogWrong.findViewById(R.id.btn_continue);
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }

                }catch (Exception ignored){}
            }
        });



        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Riddle32.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the stored level on each tap, so solving here unlocks this button at once.
                if (prefs.getInt("LevelRidl", 1) > 32) {
                    Intent intent = new Intent(Riddle32.this, Riddle33.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing from here leaves the player on riddle 32; progress was already written when
        // the answer matched.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });

        TextView hintText = dialogHint.findViewById(R.id.textView_hint);
        hintText.setText(R.string.riddle_thirty_two_hint);

        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd gets the hint dialog; this class does not show it
                // directly.
                util.DisplayRewardedAd(Riddle32.this, dialogHint);
                // The close listener is replaced on every hint tap; with the dialog non-cancelable
                // it is the only way to close it.
                btn_close.setOnClickListener(new View.OnClickListener() {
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
        // Back opens the level list and finishes this screen instead of the default behaviour; any
        // exception is ignored.
        try {
            Intent intent = new Intent(this, RiddlesLevels.class);
            this.startActivity(intent);
            this.finish();
        } catch (Exception ignored){}
    }
}
