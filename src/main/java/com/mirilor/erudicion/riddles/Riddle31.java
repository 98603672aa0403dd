/*
 * Shows riddle 31 on the tasks_universal layout and checks the typed answer against seven accepted
 * strings. Progress is kept in the "SaveRidl" preferences under "LevelRidl". A correct answer
 * raises the stored level to 32 unless it is already higher, then shows a non-cancelable end
 * dialog whose continue button opens Riddle32. A wrong answer selects the input and shows the
 * dialog built by util.wrongDialog. Next re-reads the stored level and opens Riddle32 only once it
 * exceeds 31, while Menu and Back return to RiddlesLevels; the hint button passes a prebuilt hint
 * dialog to util.DisplayRewardedAd.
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

public class Riddle31 extends AppCompatActivity {

    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    /**
     * Accepted answers, compared with the trimmed input ignoring case; inner spacing and every
     * character other than case must match, so "pig  nose" with two spaces is rejected.
     */
    private final String otvet = "поросячий нос";
    private final String otvet3 = "нос поросёнка";
    private final String otvet4 = "нос свиньи";
    private final String otvet1 = "pig nose";
    private final String otvet2 = "pig";
    private final String otvet5 = "поросячий";
    private final String otvet6 = "свиной";

    private Dialog dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled before util.initialize receives the button; this class never enables it
        // again itself.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences prefs = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once here. The answer listener below sees this snapshot, not writes made later in
        // this activity.
        final int levelRidl = prefs.getInt("LevelRidl", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle31.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable: Back and outside taps leave it open, so it closes only through its
        // continue button or its close view.
        dialogEnd.setCancelable(false);


        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_31);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.riddle_thirty_one);

        editText = findViewById(R.id.et_search);


        enterAnswer = findViewById(R.id.btn_check);
        // Found in the end dialog's content, not the activity layout; it serves as that dialog's
        // close control.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button nextQuestion = dialogEnd.findViewById(R.id.btn_continue);
        nextQuestion.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in the check is caught and dropped, so a failing step silently
                // ends the rest of the tap.
                try {
                    text = editText.getText().toString();
                    // Surrounding whitespace is removed, so " PIG " becomes "PIG" and then matches
                    // "pig" through equalsIgnoreCase.
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)
                            || otvet3.equalsIgnoreCase(text) || otvet4.equalsIgnoreCase(text) || otvet5.equalsIgnoreCase(text)
                            || otvet6.equalsIgnoreCase(text)) {


                        // Worked case: stored level 31 becomes 32; stored level 40, reached later,
                        // is left alone, so replaying this riddle never lowers progress.
                        if (levelRidl <= 31) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 32);
                            // commit writes synchronously, so the Next button's fresh read sees 32
                            // as soon as the end dialog appears.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Bound on every correct answer; setOnClickListener replaces the earlier
                        // listener, so repeated correct answers do not stack handlers.
                        nextQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle31.this, Riddle32.class);
                                startActivity(intent);
                                // Finishing removes this riddle from the back stack; the end
                                // dialog is then dismissed as the screen closes.
                                finish();

                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Selecting the rejected text lets the next typing replace it whole.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up and rebound on every wrong answer; each new listener replaces
                        // the previous one.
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
                Intent intent = new Intent(Riddle31.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips ahead only if riddle 31 is solved, here or before this screen opened,
                // because the stored level is re-read on each tap.
                if (prefs.getInt("LevelRidl", 1) > 31) {
                    Intent intent = new Intent(Riddle31.this, Riddle32.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this riddle, with any progress already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });


        TextView hintText = dialogHint.findViewById(R.id.textView_hint);
        hintText.setText(R.string.riddle_thirty_one_hint);

        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util.DisplayRewardedAd instead of being shown here.
                util.DisplayRewardedAd(Riddle31.this, dialogHint);
                // Rebound on each hint tap; because the hint dialog is non-cancelable, this close
                // view is its way out.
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
        // Replaces the default Back behaviour: opens the level list and finishes this screen,
        // ignoring any exception.
        try {
            Intent intent = new Intent(this, RiddlesLevels.class);
            this.startActivity(intent);
            this.finish();
        } catch (Exception ignored){}
    }
}
