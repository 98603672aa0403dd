/*
 * Runs riddle 41: it accepts any of three answers, compared after trimming and ignoring case, and
 * saves progress to 42 on success before offering riddle 42. All progress goes through the
 * "LevelRidl" int in the private "SaveRidl" preferences. A value above 41 means this riddle is
 * done, and the Next button checks that on every tap. onCreate wires the answer check, the end,
 * wrong-answer and hint dialogs, and the navigation buttons. Menu and Back both lead back to
 * RiddlesLevels.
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

public class Riddle41 extends AppCompatActivity {
    /**
     * Accepted answers: two word forms and one more string. A match with any one of them is
     * enough.
     */
    private final String otvet = "дырка";
    private final String otvet1 = "дырку";
    private final String otvet2 = "hole";
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    /**
     * Trimmed input from the last check, replaced on each tap.
     */
    private String text;
    private Button btnHint;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize, the only other code here that gets
        // this button.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The level value defaults to 1 when nothing has been saved yet.
        SharedPreferences sPref = getSharedPreferences("SaveRidl", MODE_PRIVATE);

        // This is read once per screen. Saving after a correct answer leaves it unchanged; Next
        // reads the saved value on each tap instead.
        int levelRidl = sPref.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // Not cancelable, so the end dialog stays until its close view or Continue is tapped.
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


        final TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_41);

        final TextView riddle_text = findViewById(R.id.tasks_view);
        riddle_text.setText(R.string.riddle_forty_one);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close view comes from the end dialog's own layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception during the check is swallowed, and no dialog appears for that tap.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Only the ends of the input are trimmed. For example, " Hole " becomes "Hole"
                    // and matches otvet2 ignoring case, but "a hole" does not match.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {
                        // Keeps progress from going backwards. A stored 41 becomes 42, and a
                        // stored 60 stays 60.
                        if (levelRidl <= 41) {
                            SharedPreferences.Editor ed = sPref.edit();
                            ed.putInt("LevelRidl", 42);/* передаем сколько получили*/
                            // The synchronous commit makes the new value visible to the Next
                            // handler at once.
                            ed.commit();
                        }
                        dialogEnd.show();
                        // The Continue listener is replaced on each correct answer rather than
                        // added.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent2 = new Intent(Riddle41.this, Riddle42.class);
                                startActivity(intent2);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong answer is selected, so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to the level list and finishing means Back does not reopen this
                // riddle.
                Intent intent = new Intent(Riddle41.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only if riddle 41 is solved, before this screen opened or on it.
                if (sPref.getInt("LevelRidl", 1) > 41) {
                    Intent intent = new Intent(Riddle41.this, Riddle42.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closing the end dialog leaves the player here with Next now enabled by the saved
        // progress.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.riddle_forty_one_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd. The close listener is
                // attached on each tap, replacing the earlier one.
                util.DisplayRewardedAd(Riddle41.this, dialogHint); // видеореклама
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
     * Back goes to the level list instead of simply finishing this activity.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {

        }
    }
}
