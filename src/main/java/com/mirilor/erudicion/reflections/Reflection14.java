/*
 * Runs level 14 of the reflections puzzles: it displays the task and checks the answer the player
 * types. Progress is kept in the "SaveRef" preferences as LevelRef. onCreate sets up three dialogs
 * and the button listeners, which all work with the pref and levelRef locals captured there. The
 * answer "3" lifts LevelRef to 15 unless it is already higher, then shows the end dialog, whose
 * Continue button starts Reflection15. Any other text brings up the wrong-answer dialog. The Menu
 * button and the back key send the player to ReflectionsLevel.
 */
package com.mirilor.erudicion.reflections;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Reflection14 extends AppCompatActivity {

    /**
     * Made once in onCreate; the listeners below only show or dismiss them.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private TextView textView;
    private Button enterAnswer, btnHint;
    /**
     * Stores the trimmed answer from the most recent check and is replaced on each tap.
     */
    private String text;
    private EditText editText;
    // variable de Rewarded Video Ad para almacenar la referencia al objeto
    private RewardedVideoAd mRewardedVideoAd;
    final String son = "3";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize; this class has no call that enables
        // it.
        btnHint.setEnabled(false);
        // inicializar la api y obtener la referencia de rewarded video ad
        util.initialize(this, btnHint);

        // LevelRef is the highest unlocked level, with 1 when nothing is
        // stored.
        SharedPreferences pref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // This is a one-time read. The answer check uses this value; Next moves on to level 15
        // only if LevelRef is above 14 when tapped, which a solve here achieves.
        int levelRef = pref.getInt("LevelRef", 1);

        // Full-screen flag so the status bar is hidden during the level.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Reflection14.this);

        // Neither this dialog nor the hint dialog can be cancelled by back or an outside touch;
        // only their buttons dismiss them.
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

        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_14);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.reflec14);

        TextView tvTaskText = findViewById(R.id.tasks_view);
        tvTaskText.setText(R.string.ref_task14);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);


        // Close returns the player to the level 14 screen; with LevelRef already saved, Next can
        // then move on.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });


        // Final for use in the check listener. The click action is assigned only when the answer
        // is correct, which is also when this dialog appears.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions in this handler are silently ignored, so nothing changes on screen if
                // a step fails.
                try {

                    // Trimming lets " 3" pass. A blank field yields "" and is treated as a wrong
                    // answer.
                    text = editText.getText().toString();
                    text = text.trim();

                    if ("3".equalsIgnoreCase(text)) {

                        // Prevents a replay from lowering progress. For example, 14 becomes 15 and
                        // 2 becomes 15, but a stored 22 stays 22.
                        if (levelRef <= 14) {

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelRef", 15);
                            // commit finishes the write before continuing, so the end dialog
                            // appears only after progress is stored.
                            editor.commit();
                        }

                        dialogEnd.show();

                        // Set on each correct answer; the new listener overrides the previous one
                        // rather than joining it.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent intent = new Intent(Reflection14.this, Reflection15.class);
                                startActivity(intent);
                                // finish does not tear the activity down immediately, so the
                                // dismiss after it still happens.
                                finish();


                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Selects the incorrect entry so the next input replaces it.
                        editText.selectAll();


                        dialogWrong.show();
                        // This variable shadows the end dialog's button. It is read from the wrong
                        // dialog and given a fresh listener on each wrong answer.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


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
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Matches onBackPressed: start the level list and finish this level.
                    Intent intent = new Intent(Reflection14.this, ReflectionsLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {

                }
            }
        });


        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A LevelRef of 14 or less makes this tap do nothing, with no message.
                    if (pref.getInt("LevelRef", 1) > 14) {
                        Intent intent = new Intent(Reflection14.this, Reflection15.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // Assigned once; later hint requests show the same text.
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.ref_fourteen_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // util.DisplayRewardedAd receives the hint dialog; this activity never calls show
                // on it.
                util.DisplayRewardedAd(Reflection14.this,dialogHint);

                // Rebound on each hint tap; it only dismisses, so the hint can be opened again
                // later.
                btnCloseHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Replaces default back handling: ReflectionsLevel opens and this level finishes, instead of
     * going back to the previous screen.
     */
    @Override
    public void onBackPressed() {
        try {

            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {

        }
    }
}
