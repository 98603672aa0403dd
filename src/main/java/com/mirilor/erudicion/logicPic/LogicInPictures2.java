/*
 * Runs level 2 of the picture-logic puzzle: the shared task layout is filled with this level's
 * picture, question and hint, and the typed answer is checked against a single numeric answer. A
 * correct answer stores 3 under "LevelLogPic" in the "Save2" preferences unless progress is
 * already past level 2, then shows the end dialog, whose Continue starts LogicInPictures3.
 * Otherwise the dialog from util.wrongDialog appears. Next works only once the stored level is
 * above 2, and Menu and Back lead to LogicInPicturesLevel. Dialogs are created in onCreate before
 * any listener can show them.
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

public class LogicInPictures2 extends AppCompatActivity {


    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button enterAnswer, btnHint;
    private EditText editText;
    private TextView textView;
    /**
     * The one accepted answer; since only digits survive stripping, comparing it ignoring case has
     * the same result as a plain comparison.
     */
    private final String otvet = "321";
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is then passed to util.initialize; this class itself never enables
        // it.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        SharedPreferences save2 = getSharedPreferences("Save2", MODE_PRIVATE);
        // Captured once by the answer listener below; Next rereads the store, so a correct answer
        // here unlocks it at once. A missing key means 1.
        int levelLogPic = save2.getInt("LevelLogPic", 1);

        dialogWrong = util.wrongDialog(this);

        // Titleless with a transparent background, and not cancelable, so Back or an outside tap
        // leaves it open until Continue or the close view is used.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Set up like the end dialog; its text and close handling are added near the end of
        // onCreate.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textViewLvl = findViewById(R.id.level);
        textViewLvl.setText(R.string.Level_2);
        ImageView imageViewTask = findViewById(R.id.img_task);
        imageViewTask.setImageResource(R.drawable.logic_img2);
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.logic_img_task2);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The end dialog's close view, found in dialogEnd's content rather than in the activity
        // layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions in the check are caught and ignored, so such a click shows no dialog.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Strips every non-digit, so separators and words are ignored: "3-2-1" and " 3
                    // 2 1 " both become "321" and match. Input with no digits becomes "" and is
                    // wrong.
                    String answer = text.replaceAll("[^0-9]", "");
                    if (otvet.equalsIgnoreCase(answer)) {
                        // Raises the stored level to 3 only if it is 2 or less, so a player
                        // already at 10 keeps 10. commit completes the write before returning,
                        // letting Next through at once.
                        if (levelLogPic <= 2) {
                            SharedPreferences.Editor editor = save2.edit();
                            editor.putInt("LevelLogPic", 3);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct answer replaces this listener. dismiss runs after finish
                        // because finish only schedules the activity's end.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures2.this, LogicInPictures3.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();

                            }
                        });
                    } else {
                        // Leaves the wrong text selected so new typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local comes from the wrong-answer dialog and hides the outer
                        // btnContinue within this branch.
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
        // Opens the level list and finishes this screen; Back does the same.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures2.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on only if level 2 has been solved, here or earlier; otherwise the
                // click does nothing.
                if (save2.getInt("LevelLogPic", 1) > 2) {
                    Intent intent = new Intent(LogicInPictures2.this, LogicInPictures3.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Hides the end dialog but keeps the player on this level; since progress is already
        // saved, Next will work.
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
        textView1.setText(R.string.logic_img_hint2);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Hands the hint dialog to util.DisplayRewardedAd and attaches its close listener on every
        // click; before the first click, the close view has no listener.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures2.this, dialogHint);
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
     * Overrides Back to open the level list and finish this screen, instead of returning to
     * whatever was below it.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(LogicInPictures2.this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
