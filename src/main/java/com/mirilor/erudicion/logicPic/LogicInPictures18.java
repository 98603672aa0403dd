/*
 * Runs level 18 of the picture-logic puzzle. It fills the shared task layout with this level's
 * image, text and hint, checks a typed answer, and records progress in the "Save2" preferences
 * under "LevelLogPic". A correct answer raises the stored level to 19 when it is not already
 * higher and shows the end dialog, whose Continue opens LogicInPictures19; a wrong answer shows
 * the dialog built by util.wrongDialog. Next opens level 19 only once the stored level is above
 * 18, while Menu and Back return to LogicInPicturesLevel. All dialogs are built in onCreate before
 * any listener that shows them can fire.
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

public class LogicInPictures18 extends AppCompatActivity {

    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button enterAnswer, btnHint;
    private EditText editText;
    private TextView textView;
    /**
     * Two accepted answers, one Cyrillic and one Latin; each is compared ignoring case, after the
     * input has been stripped.
     */
    private final String otvet = "воздух";
    private final String otvet1 = "air";
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled before it is handed to util.initialize; nothing else in
        // this class enables it.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences save2 = getSharedPreferences("Save2", MODE_PRIVATE);
        // Read once here, so the answer check below sees this value, not the one written after a
        // correct answer; Next rereads the store. A missing key counts as 1.
        int levelLogPic = save2.getInt("LevelLogPic", 1);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // Built with no title and a transparent window background, so only the layout's own shape
        // shows. It is not cancelable, so Back or a tap outside won't close it; the player must
        // use Continue or the close view.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Built the same way as the end dialog; in this class its only way out is the close view
        // wired in the hint listener.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textViewLvl = findViewById(R.id.level);
        textViewLvl.setText(R.string.Level_18);
        ImageView imageViewTask = findViewById(R.id.img_task);
        imageViewTask.setImageResource(R.drawable.logic_img18);
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.logic_img_task18);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The close view of the end dialog, looked up in dialogEnd's content rather than in the
        // activity layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception in the check is swallowed, so such a click shows neither dialog.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Keeps only digits, Cyrillic А–Я/а–я and Latin letters, so spaces and
                    // punctuation don't matter: " Воз-дух! " trims to "Воз-дух!", strips to
                    // "Воздух" and matches "воздух" ignoring case. Empty input strips to "" and
                    // counts as wrong.
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)) {
                        // Writes 19 only when the stored level is 18 or less, so replaying never
                        // lowers progress; a stored 25 is left as it is. commit writes before
                        // returning, so a later Next click reads 19 and is let through.
                        if (levelLogPic <= 18) {
                            SharedPreferences.Editor editor = save2.edit();
                            editor.putInt("LevelLogPic", 19);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on each correct answer, replacing the earlier listener.
                        // dismiss still runs after finish, because finish only schedules the
                        // activity's end.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures18.this, LogicInPictures19.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();

                            }
                        });
                    } else {
                        // Selecting the text lets the next typing replace the wrong answer at
                        // once.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local comes from the wrong-answer dialog's layout and hides the end
                        // dialog's btnContinue within this branch.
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
        // Menu and Back both open the level list and finish this screen, so it is not left under
        // the list in the back stack.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures18.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only if level 18 has been solved, on this screen or earlier;
                // otherwise the click does nothing.
                if (save2.getInt("LevelLogPic", 1) > 18) {
                    Intent intent = new Intent(LogicInPictures18.this, LogicInPictures19.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closes the end dialog but stays on the level; progress is already stored, so Next can
        // move on later.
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
        textView1.setText(R.string.logic_img_hint18);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // The close listener is attached on each hint click, so the hint dialog's close view has
        // no listener until the hint button has been pressed once. The dialog itself goes to
        // util.DisplayRewardedAd.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures18.this, dialogHint);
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
     * Replaces the default Back behaviour with a return to the level list; this screen is finished
     * so it does not stay behind it.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(LogicInPictures18.this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
