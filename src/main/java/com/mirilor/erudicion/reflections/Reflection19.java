/*
 * Runs level 19 of the reflections puzzles. It shows this level's title, picture and task, checks
 * the typed answer, and keeps progress as an int under "LevelRef" in the "SaveRef" preferences. A
 * correct answer raises that value to 20 and shows the end dialog, whose continue button opens
 * Reflection20. A wrong answer shows the dialog built by util.wrongDialog. Next reads the same key
 * each time it is tapped, so it opens Reflection20 only once a solve of this level or a later one
 * is saved. Menu and back both return to ReflectionsLevel and finish this screen.
 */
package com.mirilor.erudicion.reflections;

import android.app.Dialog;
import android.content.Context;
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

public class Reflection19 extends AppCompatActivity {

    private Button btnHint;
    private Dialog dialogEnd,dialogHint,dialogWrong;
    private String text;
    /**
     * Two answers are accepted. The check compares digits only, so both "56" and the reversed "65"
     * pass.
     */
    final String answer = "56";
    final String answerReversed = "65";
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed, with this activity, to
        // util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        SharedPreferences Progress = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // This value is read once, here, for the answer check. The Next handler reads the stored
        // value, so solving the puzzle unlocks Next at once. With nothing stored, the player counts
        // as level 1.
        final int currentLevel = Progress.getInt("LevelRef", 1);
        // The fullscreen flag hides the status bar while this level is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it is not cancelable, back or an outside touch cannot close the end dialog. Only
        // its close or continue button can.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textView_level = findViewById(R.id.level);
        textView_level.setText(R.string.Level_19);
        ImageView mImage = findViewById(R.id.img_task);
        mImage.setImageResource(R.drawable.reflec19);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.ref_task19);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close only dismisses the end dialog, so the player stays on this level with the answer
        // still typed.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });
        // It is looked up once and kept final so the check handler can attach a listener to it
        // after each solve.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // Every non-digit is removed, so "5 6", "5-6" or "a5b6" all become "56". Empty
                    // or letter-only input becomes "" and matches neither answer.
                    String digits = text.replaceAll("[^0-9]","");

                    if (answer.equalsIgnoreCase(digits) || answerReversed.equalsIgnoreCase(digits)) {
                        // Progress only goes up. With a saved level of 25 nothing is written, so
                        // replaying this level never lowers it. commit writes synchronously before
                        // the end dialog appears.
                        if (currentLevel <= 19) {
                            SharedPreferences.Editor proEdit = Progress.edit();
                            proEdit.putInt("LevelRef", 20);
                            proEdit.commit();
                        }
                        dialogEnd.show();
                        // The listener is attached again on every correct check and replaces the
                        // previous one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent nextIntent = new Intent(Reflection19.this, Reflection20.class);
                                startActivity(nextIntent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the old text lets the next keystrokes overwrite it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local lookup finds the wrong dialog's button and hides the end
                        // dialog's continue button of the same name.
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
                try {
                    Intent nextIntent3 = new Intent(Reflection19.this, ReflectionsLevel.class);
                    startActivity(nextIntent3);
                    finish();
                }catch (Exception e){}
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        // For example, with 19 saved, Next does nothing until a solve here writes 20.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next works only if the progress stored when tapped is already past this
                    // level.
                    if (Progress.getInt("LevelRef", 1) > 19) {
                        Intent nextIntent2 = new Intent(Reflection19.this, Reflection20.class);
                        startActivity(nextIntent2);
                        finish();
                    }
                }catch (Exception e){}
            }
        });
        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_nineteen_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap hands the hint dialog to util.DisplayRewardedAd and attaches the close listener
        // to that dialog's close button again.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Reflection19.this,dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) { dialogHint.dismiss(); }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception e){}
    }
}
