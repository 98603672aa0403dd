/*
 * Runs riddle 17 on the shared tasks_universal screen: the typed answer is trimmed and compared
 * case-insensitively with a Russian and an English word. A match raises the saved progress to 18
 * and shows an end dialog whose Continue button opens Riddle18. A mismatch selects the input and
 * shows Util's wrong-answer dialog. Progress is kept under "LevelRidl" in the private "SaveRidl"
 * preferences; it is read once at creation and again on each Next tap. Hints go through
 * util.DisplayRewardedAd with the hint dialog, and Menu and Back return to RiddlesLevels.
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

public class Riddle17 extends AppCompatActivity {//Холодильник
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    /**
     * Both accepted answers; case is ignored, so "Refrigerator" also counts, but a different word
     * for the same thing does not.
     */
    private final String otvet = "холодильник",otvet1 = "refrigerator";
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
        // Starts disabled and is then given to util.initialize; no code in this class turns it
        // back on.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);

        SharedPreferences prefRidl = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Captured once by the answer handler, which writes 18 only while this value is 17 or
        // less. Example: stored 12 becomes 18 on success; stored 25 is left alone, so progress is
        // never moved backwards.
        final int levelRidl = prefRidl.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong=util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, like the end dialog: only its own close button can dismiss it.
        dialogHint.setCancelable(false);

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_17);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.riddle_seventeen);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Close button of the end dialog: it dismisses the dialog without leaving, and Next then
        // works because level 18 is already stored.
        textView=dialogEnd.findViewById(R.id.btn_close);

        Button btnContinue=dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        text = editText.getText().toString();
                        text = text.trim();
                        // After trimming, " Холодильник " matches otvet; a blank field matches
                        // nothing and takes the wrong-answer branch.
                        if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                            if (levelRidl <= 17) {
                                SharedPreferences.Editor e = prefRidl.edit();
                                e.putInt("LevelRidl", 18);
                                // Written with commit, which finishes before returning, so Next
                                // and Riddle18 both see the new level.
                                e.commit();
                            }
                            dialogEnd.show();
                            // Re-set on each correct answer; it opens Riddle18 and finishes this
                            // screen so the solved riddle is not left on the back stack.
                            btnContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Riddle17.this, Riddle18.class);
                                    startActivity(intent);
                                    finish();
                                    dialogEnd.dismiss();
                                }
                            });
                        } else {
                            editText.selectAll();
                            dialogWrong.show();

                            // Found inside the wrong-answer dialog on each miss, shadowing the end
                            // dialog's button; tapping it only closes the dialog so the selected
                            // answer can be replaced.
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
                    Intent intent = new Intent(Riddle17.this, RiddlesLevels.class);
                    startActivity(intent);
                    finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The stored level is read on each tap, so Next opens Riddle18 once level 18 is
                    // unlocked. Solving here counts at once.
                    if (prefRidl.getInt("LevelRidl", 1) > 17) {
                        Intent intent = new Intent(Riddle17.this, Riddle18.class);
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
        ((TextView) dialogHint.findViewById(R.id.textView_hint)).setText(R.string.riddle_seventeen_hint);
        // Close button of the hint dialog; its listener is attached on each hint tap.
        final TextView textView2=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Util receives the hint dialog rather than this code showing it; the close
                // listener attached right after is needed because the dialog cannot be cancelled
                // otherwise.
                util.DisplayRewardedAd(Riddle17.this,dialogHint);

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
     * Back is replaced by a jump to the level list, and this screen is finished.
     */
    @Override
    public void onBackPressed() {
        try {
                Intent intent = new Intent(Riddle17.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
        }catch (Exception e){}
    }

}
