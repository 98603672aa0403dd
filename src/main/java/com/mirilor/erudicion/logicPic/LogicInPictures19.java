/*
 * Runs level 19 of the picture-logic puzzle on the shared task layout: it shows this level's
 * image, text and hint, checks a typed answer, and keeps progress under "LevelLogPic" in the
 * "Save2" preferences. A match lifts the stored level to 20 unless it is already higher, then
 * shows the end dialog, whose Continue opens LogicInPictures20. A mismatch shows the dialog from
 * util.wrongDialog. Next moves on only once the stored level exceeds 19, and Menu and Back go to
 * LogicInPicturesLevel. Dialogs are created in onCreate before the listeners that show them.
 */
package com.mirilor.erudicion.logicPic;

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

public class LogicInPictures19 extends AppCompatActivity {


    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button enterAnswer, btnHint;
    private EditText editText;
    private TextView textView;
    /**
     * Accepted answers in Cyrillic and in Latin letters; a stripped input matching either one,
     * ignoring case, counts as correct.
     */
    private final String otvet = "король";
    private final String otvet1 = "king";
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here and then passed to util.initialize; no code in this class turns it back
        // on.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences save2 = getSharedPreferences("Save2", MODE_PRIVATE);
        // Read once; the answer listener captures this value and never sees later writes, while
        // Next rereads the store. A missing key counts as 1.
        int levelLogPic = save2.getInt("LevelLogPic", 1);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // No title, a transparent background and no cancel by Back or outside tap, so the player
        // leaves it only through Continue or its close view.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Same setup as the end dialog; the hint text and close listener are attached further
        // down.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        TextView textViewLvl = findViewById(R.id.level);
        textViewLvl.setText(R.string.Level_19);
        ImageView imageViewTask = findViewById(R.id.img_task);
        imageViewTask.setImageResource(R.drawable.logic_img19);
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.logic_img_task19);


        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);


        // Found in the end dialog's layout; clicking it only hides that dialog.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception anywhere in the check is caught and dropped, leaving the click with
                // no visible result.
                try {

                    text = editText.getText().toString();
                    text = text.trim();
                    // Removes everything except digits, Cyrillic А–Я/а–я and Latin letters: "
                    // KING. " trims to "KING.", strips to "KING" and matches "king" ignoring case.
                    // Input with nothing left after stripping is treated as wrong.
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)) {
                        // Only a stored level of 19 or lower is raised to 20, so solving this
                        // level again after reaching, say, 30 keeps 30. commit finishes the write
                        // before returning, so Next sees 20 right away.
                        if (levelLogPic <= 19) {
                            SharedPreferences.Editor editor = save2.edit();
                            editor.putInt("LevelLogPic", 20);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Replaces any earlier listener each time the answer is right. finish only
                        // schedules the activity's end, so dismiss still runs after it.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures19.this, LogicInPictures20.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();

                            }
                        });
                    } else {
                        // With the wrong text selected, the next keystroke overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // A separate button from the wrong-answer dialog; this local hides the end
                        // dialog's btnContinue inside the branch.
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

        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        // Leaves for the level list and finishes this activity, just as Back does.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures19.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens level 20 only if level 19 has been solved, on this screen or earlier;
                // otherwise the click does nothing.
                if (save2.getInt("LevelLogPic", 1) > 19) {
                    Intent intent = new Intent(LogicInPictures19.this, LogicInPictures20.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Hides the end dialog and keeps the player on this level; the stored progress already
        // lets Next through.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView textView1 = dialogHint.findViewById(R.id.textView_hint);
        textView1.setText(R.string.logic_img_hint19);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each click passes the hint dialog to util.DisplayRewardedAd and wires its close view
        // again; until the first click, that view has no listener.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures19.this, dialogHint);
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
     * Overrides Back so it opens the level list instead of the previous screen, then finishes this
     * one.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(LogicInPictures19.this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
