/*
 * Runs level 12 of the reflections puzzles: it shows the task, accepts a typed answer, and records
 * progress as LevelRef in the "SaveRef" preferences. onCreate prepares the wrong, end and hint
 * dialogs and attaches the button listeners. These listeners share the pref and levelRef locals
 * read at creation. Entering "4" raises LevelRef to 13 and shows the end dialog, whose Continue
 * button moves on to Reflection13. Any other input opens the wrong-answer dialog. Menu and the
 * back key return to ReflectionsLevel and finish this activity.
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

public class Reflection12 extends AppCompatActivity {

    /**
     * All three dialogs are built once in onCreate and then only shown or dismissed.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private TextView textView;
    private Button enterAnswer, btnHint;
    /**
     * Latest trimmed answer, replaced on each tap of the check button.
     */
    private String text;
    private EditText editText;
    // variable de Rewarded Video Ad para almacenar la referencia al objeto
    private RewardedVideoAd mRewardedVideoAd;
    final String son = "4";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here and then handed to util.initialize; this class itself never turns it back
        // on.
        btnHint.setEnabled(false);
        // inicializar la api y obtener la referencia de rewarded video ad
        util.initialize(this, btnHint);

        // LevelRef is the highest unlocked level and is 1 when the key is
        // absent.
        SharedPreferences pref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // This is captured once at creation. Solving the level does not update it, so Next reads
        // the stored LevelRef again when pressed.
        int levelRef = pref.getInt("LevelRef", 1);

        // Requests a full-screen window without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        dialogWrong = util.wrongDialog(Reflection12.this);

        // Not cancelable, like the hint dialog below: back presses and outside touches are
        // ignored, so only the dialog's buttons close it.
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
        tvLevel.setText(R.string.Level_12);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.reflec12);

        TextView tvTaskText = findViewById(R.id.tasks_view);
        tvTaskText.setText(R.string.ref_task12);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);


        // Close dismisses the end dialog but leaves the player on level 12; because progress was
        // already saved, Next now leads on.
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


        // Declared final for capture by the check listener. It gets its click handler only after a
        // correct answer, when the end dialog is shown.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);



        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions raised inside this handler are swallowed, so a failed step simply
                // leaves the current screen unchanged.
                try {

                    // Surrounding spaces are removed, so "  4" counts as correct. Blank input
                    // trims to "" and falls into the wrong branch.
                    text = editText.getText().toString();
                    text = text.trim();

                    if ("4".equalsIgnoreCase(text)) {

                        // This guard keeps progress from going backwards. A stored 12 becomes 13,
                        // while a player already at 20 keeps 20 because no write happens.
                        if (levelRef <= 12) {

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelRef", 13);
                            // commit persists synchronously, so the value is stored before the end
                            // dialog appears.
                            editor.commit();
                        }

                        dialogEnd.show();

                        // Reassigned on each correct answer; the new listener replaces the old one
                        // instead of adding to it.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent intent = new Intent(Reflection12.this, Reflection13.class);
                                startActivity(intent);
                                // finish only schedules the activity's end, so the dismiss call
                                // that follows still runs during this click.
                                finish();


                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Highlights the wrong entry so typing again overwrites it in one go.
                        editText.selectAll();


                        dialogWrong.show();
                        // A separate local that shadows the end dialog's button. It is fetched
                        // from the wrong dialog and rewired on each wrong answer.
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

                    // Same navigation as onBackPressed: open the level list, then close this
                    // level.
                    Intent intent = new Intent(Reflection12.this, ReflectionsLevel.class);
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

                    // A stored LevelRef of 12 or less makes the tap a no-op with no feedback.
                    if (pref.getInt("LevelRef", 1) > 12) {
                        Intent intent = new Intent(Reflection12.this, Reflection13.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // The hint text is fixed at creation; later taps only control when the dialog is
        // displayed.
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.ref_twelve_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Display of the hint dialog is left to util.DisplayRewardedAd; nothing in this
                // class calls show on it.
                util.DisplayRewardedAd(Reflection12.this, dialogHint);


                // Rebound on each hint tap, replacing the earlier listener. Closing only
                // dismisses, so the hint can be requested again.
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
     * Back does not pop to the previous activity; it always starts ReflectionsLevel and finishes
     * this one.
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
