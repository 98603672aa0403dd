/*
 * Runs level 13 of the reflections puzzles, with the task image and text on screen and an input
 * field for the answer. Progress lives in the "SaveRef" preferences as LevelRef. onCreate creates
 * the dialogs and wires the check, menu, next and hint buttons, whose listeners share the pref and
 * levelRef locals. Typing "2" stores LevelRef 14 when it is not already higher and opens the end
 * dialog, from which Continue goes to Reflection14. Other input shows the wrong-answer dialog.
 * Back and Menu lead to ReflectionsLevel.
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

public class Reflection13 extends AppCompatActivity {

    /**
     * Constructed once during onCreate and reused for each answer check or hint request.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private TextView textView;
    private Button enterAnswer, btnHint;
    /**
     * Trimmed answer from the latest check tap; each tap overwrites it.
     */
    private String text;
    private EditText editText;
    // variable de Rewarded Video Ad para almacenar la referencia al objeto
    private RewardedVideoAd mRewardedVideoAd;
    final String son = "2";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it; no code in this class re-enables the
        // button.
        btnHint.setEnabled(false);
        // inicializar la api y obtener la referencia de rewarded video ad
        util.initialize(this, btnHint);

        // LevelRef is the highest unlocked level and defaults to 1 on a
        // fresh install.
        SharedPreferences pref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // The answer check compares against this snapshot. Next reads the saved value again when
        // tapped, so a correct answer in this session unlocks it at once.
        int levelRef = pref.getInt("LevelRef", 1);

        // Removes the status bar so the level uses the full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Reflection13.this);

        // Set as non-cancelable, like the hint dialog: neither back nor an outside touch dismisses
        // it, only its own controls.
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
        tvLevel.setText(R.string.Level_13);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.reflec13);

        TextView tvTaskText = findViewById(R.id.tasks_view);
        tvTaskText.setText(R.string.ref_task13);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing the end dialog keeps the player on level 13; the saved LevelRef still lets Next
        // advance.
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


        // Final so the anonymous check listener can use it. Its handler is assigned only once an
        // answer is right, which is when the dialog first appears.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whatever goes wrong inside this handler is caught and discarded, so the screen
                // stays as it was.
                try {

                    // The input is trimmed first, so "2 " is accepted. An empty field gives "",
                    // which takes the wrong-answer path.
                    text = editText.getText().toString();
                    text = text.trim();

                    if ("2".equalsIgnoreCase(text)) {

                        // Writes only when progress is at or below this level. For example, 13
                        // becomes 14 and 5 becomes 14, while 18 is left untouched.
                        if (levelRef <= 13) {

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelRef", 14);
                            // commit returns only after the value is stored, so later reads of
                            // LevelRef see 14.
                            editor.commit();
                        }

                        dialogEnd.show();

                        // Reassigned after each correct answer; the call replaces any previous
                        // listener, so handlers do not pile up.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent intent = new Intent(Reflection13.this, Reflection14.class);
                                startActivity(intent);
                                // The activity is not destroyed inside finish, so the following
                                // dismiss still executes.
                                finish();


                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Selects the rejected text so the next input replaces it.
                        editText.selectAll();


                        dialogWrong.show();
                        // Shadows the outer btnContinue. It is fetched from the wrong dialog on
                        // each miss, and its listener is rebound each time.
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

                    // Mirrors onBackPressed: go to the level list and close this level.
                    Intent intent = new Intent(Reflection13.this, ReflectionsLevel.class);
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

                    // When LevelRef is 13 or lower, nothing happens and no message appears.
                    if (pref.getInt("LevelRef", 1) > 13) {
                        Intent intent = new Intent(Reflection13.this, Reflection14.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // Set once, so the hint dialog shows the same text whenever it opens.
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.ref_thirteen_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The hint dialog goes to util.DisplayRewardedAd; this activity has no direct show
                // call for it.
                util.DisplayRewardedAd(Reflection13.this,dialogHint);

                // Replaced on each hint tap. Dismissing leaves the dialog reusable for later
                // hints.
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
     * Overrides back navigation so it leads to ReflectionsLevel and finishes this screen, rather
     * than returning to the previous activity.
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
