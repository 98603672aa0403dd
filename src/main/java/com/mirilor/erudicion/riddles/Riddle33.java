/*
 * Shows riddle 33 on the tasks_universal layout and accepts four answer strings, compared after
 * trimming and ignoring case. The reached level is stored in the "SaveRidl" preferences under
 * "LevelRidl". A correct answer lifts it to 34 if it is 33 or lower, then shows a non-cancelable
 * end dialog whose continue button opens Riddle34. A wrong answer selects the input and shows
 * util.wrongDialog's dialog. Next opens Riddle34 only when a fresh read of the stored level is
 * above 33; Menu and Back open RiddlesLevels, and the hint dialog is passed to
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

public class Riddle33  extends AppCompatActivity {


    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private final String otvet = "Железнодорожный";
    private final String otvet1 = "Железной дороги";
    private final String otvet2 = "railroad hub";
    /**
     * Single-word answers must equal the whole trimmed input, so "railway station" does not match
     * "railway".
     */
    private final String otvet3 = "railway";

    private Dialog dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed to util.initialize; this class has no
        // call that enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences prefs = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // A snapshot taken at creation, captured by the answer listener below.
        final int levelRidl = prefs.getInt("LevelRidl", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle33.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so Back and outside taps leave the end dialog open.
        dialogEnd.setCancelable(false);


        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_33);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.riddle_thirty_three);

        editText = findViewById(R.id.et_search);


        enterAnswer = findViewById(R.id.btn_check);
        // The close view lives in the end dialog's layout, hence the lookup on dialogEnd.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button nextQuestion = dialogEnd.findViewById(R.id.btn_continue);
        nextQuestion.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole check runs in try; an exception is discarded and the tap simply stops
                // there.
                try {
                    text = editText.getText().toString();
                    // Whitespace at either end is removed first, so " Railway" matches "railway"
                    // ignoring case.
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)) {


                        // Example: a stored 33 or lower is raised to 34, while a stored 36 stays
                        // unchanged, keeping progress from going backwards on a replay.
                        if (levelRidl <= 33) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 34);
                            // commit finishes the write before returning, so a Next tap right
                            // after sees 34.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Rebound on each correct answer; setOnClickListener replaces the previous
                        // listener.
                        nextQuestion.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle33.this, Riddle34.class);
                                startActivity(intent);
                                // This screen is finished, leaving the back stack, and the end
                                // dialog is dismissed after that.
                                finish();

                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Selects the rejected input so the next attempt replaces it in one go.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up and given a new listener on every wrong answer; the new one
                        // replaces the old.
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
                Intent intent = new Intent(Riddle33.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // True only if riddle 33 has been solved, before this screen opened or here; the
                // stored level is read on each tap.
                if (prefs.getInt("LevelRidl", 1) > 33) {
                    Intent intent = new Intent(Riddle33.this, Riddle34.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog leaves the player on riddle 33 with any progress already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });

        TextView hintText = dialogHint.findViewById(R.id.textView_hint);
        hintText.setText(R.string.riddle_thirty_three_hint);

        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd receives the hint dialog rather than this class showing
                // it.
                util.DisplayRewardedAd(Riddle33.this, dialogHint);
                // Replaced on every hint tap; as the hint dialog is non-cancelable, this close
                // view is how it is dismissed.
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
        // Back opens the level list and finishes this screen in place of the default behaviour,
        // ignoring any exception.
        try {
            Intent intent = new Intent(this, RiddlesLevels.class);
            this.startActivity(intent);
            this.finish();
        } catch (Exception ignored){}
    }
}
