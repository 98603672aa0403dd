/*
 * Runs riddle 4: it reads the saved progress, checks the typed answer and saves progress when it
 * is right, then offers riddle 5. onCreate builds three dialogs: the end dialog, the wrong-answer
 * dialog and the hint dialog, which opens through the Util rewarded-ad call. The "LevelRidl" value
 * in the "SaveRidl" preferences is the only state kept between screens. A value above N means
 * riddle N is solved, and the Next button depends on it. Menu and Back both return to
 * RiddlesLevels and finish this activity.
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

public class Riddle4 extends AppCompatActivity {

    /**
     * Accepted answers. Each one is compared with the cleaned input ignoring case, so matching any
     * one of the four counts as correct.
     */
    private final String otvet = "1";
    private final String otvet1 = "Один";
    private final String otvet2 = "one";
    private final String otvet3 = "onegrandson";
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    /**
     * Holds the last trimmed input. It is overwritten on every Check tap and is read nowhere else.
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
        // The hint button starts disabled and is passed to util.initialize. That is the only other
        // code here that receives it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Progress lives under "LevelRidl" in this private file. A missing key reads as 1, which
        // means no riddle is solved yet.
        SharedPreferences sPref = getSharedPreferences("SaveRidl", MODE_PRIVATE);

        // This is read once per screen. A correct answer below saves a new value but does not
        // update this local; Next reads the saved value on each tap.
        int levelRidl = sPref.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);
        // The end dialog cannot be cancelled, so Back and outside taps do not close it. Only its
        // close view (textView) or Continue closes it.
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
        level.setText(R.string.Level_4);

        final TextView riddle_text = findViewById(R.id.tasks_view);
        riddle_text.setText(R.string.riddle_four);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view belongs to the end dialog's layout, not the activity's. The hint dialog
        // has its own view with the same id.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The whole check is wrapped in a try block. Any exception is dropped and no
                    // dialog is shown for that tap.
                    text = editText.getText().toString();
                    text = text.trim();
                    // Everything except Latin letters, Cyrillic letters in the range А to я, and
                    // digits is removed. For example, " One Grandson! " trims to "One Grandson!"
                    // and cleans to "OneGrandson", which matches otvet3 ignoring case. Ё and ё
                    // fall outside that range, so they are removed as well.
                    final String cleaned = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                    if (otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned) || otvet2.equalsIgnoreCase(cleaned)
                            || otvet3.equalsIgnoreCase(cleaned)) {
                        // Progress is only raised, never lowered. If the stored value is 2, it
                        // becomes 5. If it is 9, the write is skipped and 9 stays.
                        if (levelRidl <= 4) {
                            SharedPreferences.Editor ed = sPref.edit();
                            ed.putInt("LevelRidl", 5);/* передаем сколько получили*/
                            // commit writes synchronously, so a Next tap right after this already
                            // reads 5.
                            ed.commit();
                        }
                        dialogEnd.show();
                        // setOnClickListener replaces any earlier listener, so repeated correct
                        // answers leave a single Continue action.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent2 = new Intent(Riddle4.this, Riddle5.class);
                                startActivity(intent2);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the next typed answer replace it at once.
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
                // Opening the level list and finishing keeps this screen off the back stack. Back
                // does the same.
                Intent intent = new Intent(Riddle4.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next works only if riddle 4 is solved, whether before this screen opened or on
                // it.
                if (sPref.getInt("LevelRidl", 1) > 4) {
                    Intent intent = new Intent(Riddle4.this, Riddle5.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closing the end dialog keeps the player on this screen, where Next now works because
        // progress was saved.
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
        textViewHint.setText(R.string.riddle_four_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd. The close listener is
                // attached on each tap and replaces the previous one.
                util.DisplayRewardedAd(Riddle4.this, dialogHint); // видеореклама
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
     * Overrides the default finish so that Back lands on the level list instead of the previous
     * screen.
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
