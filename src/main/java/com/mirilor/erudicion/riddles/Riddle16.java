/*
 * Runs riddle 16 on the shared tasks_universal screen: the typed answer is trimmed and compared
 * case-insensitively with a Russian and an English word. A match raises the saved progress to 17
 * and shows an end dialog whose Continue button opens Riddle17. A mismatch selects the input and
 * shows Util's wrong-answer dialog. Progress is kept under "LevelRidl" in the private "SaveRidl"
 * preferences; it is read once at creation and again on each Next tap. Hints go through
 * util.DisplayRewardedAd with the hint dialog, and Menu and Back lead to RiddlesLevels.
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

public class Riddle16 extends AppCompatActivity {//Дорога
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    /**
     * The two accepted answers; the comparison ignores case, so "ROAD" or "Road" also solves the
     * riddle.
     */
    private final String otvet = "дорога",otvet1 = "road";
    /**
     * Helper used for the wrong-answer dialog, the hint button setup and the rewarded ad call.
     */
    Util util=new Util();
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint=findViewById(R.id.btn_un_btn_hint);
        // Disabled before being passed to util.initialize; this class never re-enables it itself.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences prefRidl = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once and captured by the answer handler. With a stored value of 5, a correct answer
        // writes 17; with 30, the write is skipped, so solving an old riddle never lowers
        // progress.
        final int levelRidl = prefRidl.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong=util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: back and outside taps leave it open, so one of its buttons must be used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_16);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.riddle_sixteen);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // The end dialog's close button; closing keeps the player here, and Next still moves on
        // because the level was saved before the dialog appeared.
        textView=dialogEnd.findViewById(R.id.btn_close);

        Button btnContinue=dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        text = editText.getText().toString();
                        text = text.trim();
                        // Input is trimmed first, so " дорога " matches; an empty field matches
                        // neither word and shows the wrong-answer dialog.
                        if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                            if (levelRidl <= 16) {
                                SharedPreferences.Editor e = prefRidl.edit();
                                e.putInt("LevelRidl", 17);
                                // commit is synchronous, so the saved level is already 17 when
                                // Next checks it.
                                e.commit();
                            }
                            dialogEnd.show();
                            // Replaced on every correct answer; it starts Riddle17 and finishes
                            // this activity so the solved riddle is not kept on the back stack.
                            btnContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Riddle16.this, Riddle17.class);
                                    startActivity(intent);
                                    finish();
                                    dialogEnd.dismiss();
                                }
                            });
                        } else {
                            editText.selectAll();
                            dialogWrong.show();

                            // A local lookup in the wrong-answer dialog that shadows the end
                            // dialog's button; it only closes the dialog, leaving the answer
                            // selected for retyping.
                            Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                            btnContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialogWrong.dismiss();
                                }
                            });
                        }
                }catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent(Riddle16.this, RiddlesLevels.class);
                    startActivity(intent);
                    finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The stored level is read on each tap, so Next opens Riddle17 once level 17 is
                    // unlocked. A correct answer here makes Next work at once.
                    if (prefRidl.getInt("LevelRidl", 1) > 16) {
                        Intent intent = new Intent(Riddle16.this, Riddle17.class);
                        startActivity(intent);
                        finish();
                    }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });
        ((TextView) dialogHint.findViewById(R.id.textView_hint)).setText(R.string.riddle_sixteen_hint);
        // Close button of the hint dialog; its listener is attached each time the hint button is
        // tapped.
        final TextView textView2=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd instead of being shown here;
                // since the dialog is not cancelable, the listener set next is what lets the
                // player close it.
                util.DisplayRewardedAd(Riddle16.this,dialogHint);

                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });


    }

    /**
     * Overrides back so it opens the level list and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
                Intent intent = new Intent(Riddle16.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
        }catch (Exception e){}
    }

}
