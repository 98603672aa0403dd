/*
 * Runs the level-22 picture riddle, with four accepted answers in Russian and English, either the
 * single noun or the phrase. On a match it raises "LevelLogPic" in the "Save2" preferences to 23
 * and shows an end dialog whose Continue opens LogicInPictures23. Next checks the stored progress
 * on every tap, so it moves on only after level 22 has been passed. The wrong, end and hint
 * dialogs are built once in onCreate and reused. Back and Menu open LogicInPicturesLevel.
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

public class LogicInPictures22 extends AppCompatActivity {
    private String text;

    /**
     * The four answers are matched ignoring case against the input with spaces and punctuation
     * removed, so phrase answers are written here without spaces.
     */
    private final String otvet = "лодка";
    private final String otvet1 = "налодке";
    private final String otvet2 = "boat";
    private final String otvet3 = "ontheboat";

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled before util.initialize receives it; this class does not enable it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // уровень
        SharedPreferences pref = getSharedPreferences("Save2", MODE_PRIVATE);
        // Highest unlocked level, read once; it is 1 when unset. The answer listener keeps this
        // value, not later writes.
        final int levelLogPic = pref.getInt("LevelLogPic", 1);

        // The full-screen flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // диалоговое окно - wrong
        dialogWrong = util.wrongDialog(this);

        //диалоговое окно - конец
        dialogEnd = new Dialog(this);
        // Requested before setContentView because Android refuses window features once content
        // exists.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // Transparent so only the dialog_end layout shows.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps are ignored; only the dialog's buttons close it.
        dialogEnd.setCancelable(false);

        // диалоговое окно подсказки
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_22);
        //картинка
        ImageView imageView = findViewById(R.id.img_task);
        imageView.setImageResource(R.drawable.logic_img21);
        //задание
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.logic_img_task22);


        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Looked up in the end dialog, whose layout holds the close view.
        textView = dialogEnd.findViewById(R.id.btn_close);
        // Final so the listener created later inside the answer handler can use it.
        final Button continueText = dialogEnd.findViewById(R.id.btn_continue);
        continueText.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions in the check are caught and dropped, leaving the screen unchanged.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // только буквы и цифры
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

                    // The input is wrong only when it matches none of the four answers. The order
                    // of the tests does not change the result.
                    if (!otvet.equalsIgnoreCase(answer) && !otvet2.equalsIgnoreCase(answer) && !otvet3.equalsIgnoreCase(answer) && !otvet1.equalsIgnoreCase(answer)) {
                        // Selecting the text lets the next attempt replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The continue button only closes the wrong dialog and gets a new listener
                        // on each wrong attempt.
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // Writes 23 only when the stored progress is 22 or lower: 22 becomes 23,
                        // while 40 stays 40. commit() finishes before returning, so Next sees the
                        // new value right away.
                        if (levelLogPic <= 22) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelLogPic", 23);
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Continue opens level 23 and finishes this screen, then dismisses the
                        // dialog so its window is not left behind the finished activity. Each
                        // correct answer rebinds it.
                        continueText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures22.this, LogicInPictures23.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
        // Menu opens the level list and finishes this screen.
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures22.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the value stored at tap time. After solving here, Next works at once;
                // Continue in the end dialog leads on too.
                if (pref.getInt("LevelLogPic", 1) > 22) {
                    Intent intent = new Intent(LogicInPictures22.this, LogicInPictures23.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        // Closing the end dialog keeps the player here. The saved progress still lets Next move
        // on.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });



        // The hint text is set once. The close listener is attached in the hint handler below.
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.logic_img_hint22);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dialogHint goes to util.DisplayRewardedAd. The close view is wired on each tap
                // so the non-cancelable hint dialog can be closed whenever it appears.
                util.DisplayRewardedAd(LogicInPictures22.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });

            }
        });
    }

    /**
     * Back opens the level list and finishes this screen instead of using the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
