/*
 * Runs one picture-riddle level: it shows the level's picture and task, reads a typed answer and,
 * on a match, unlocks the next level and offers a move to LogicInPictures21. The int stored under
 * "LevelLogPic" in the "Save2" preferences links the handlers: the answer handler may raise it to
 * 21, and the Next button reads it again on every tap to decide whether to move on. Three dialogs
 * are built once in onCreate and reused on every attempt: wrong answer, end of level, and hint.
 * Back and Menu both open LogicInPicturesLevel and finish this screen.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class LogicInPictures20 extends AppCompatActivity {
    private String text;

    /**
     * Two accepted answers, one Russian and one English. Each is compared case-insensitively
     * against the cleaned input, so either one solves the level.
     */
    private final String otvet = "вода";
    private final String otvet1 = "water";

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled before it is handed to util.initialize; nothing in this
        // class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);
        // уровень
        SharedPreferences pref = getSharedPreferences("Save2", MODE_PRIVATE);
        // Highest unlocked level, read once here; it is 1 when nothing is stored yet. The
        // answer listener below keeps this value, not later writes.
        final int levelLogPic = pref.getInt("LevelLogPic", 1);

        // The full-screen flag hides the status bar while this activity is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // диалоговое окно - wrong
        dialogWrong = util.wrongDialog(this);

        //диалоговое окно - конец
        dialogEnd = new Dialog(this);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // A transparent window background means only the dialog_end layout's own drawing shows,
        // not the default dialog frame.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and taps outside do not close it, so only its own buttons
        // can dismiss it.
        dialogEnd.setCancelable(false);

        // диалоговое окно подсказки
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        //отбражение картинки
        TextView textViewLevel = findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_20);
        ImageView imageView = findViewById(R.id.img_task);
        imageView.setImageResource(R.drawable.logic_img20);

        TextView textViewView = findViewById(R.id.tasks_view);
        textViewView.setText(R.string.logic_img_task20);


        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close view is looked up in the end dialog, not in the activity layout, because it
        // belongs to dialog_end.
        textView = dialogEnd.findViewById(R.id.btn_close);
        // Declared final because the Continue listener, set later inside the answer handler,
        // captures it.
        final Button continueText = dialogEnd.findViewById(R.id.btn_continue);
        continueText.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown while checking is caught and ignored, so the tap then
                // leaves the screen as it was.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // только буквы и цифры
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

                    //вводимый пользователем
                    if (!otvet.equalsIgnoreCase(answer) && !otvet1.equalsIgnoreCase(answer)) {
                        // Selecting the whole entry lets the next typed attempt replace the wrong
                        // one.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog's continue button gets a new listener on every wrong
                        // attempt, which replaces the previous one. Its only job is to close the
                        // dialog.
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });

                    } else {
                        // Writes 21 only when the stored level is 20 or lower, so replaying an
                        // already passed level never lowers progress. A stored 20 becomes 21,
                        // while a stored 25 stays 25. commit() writes synchronously, so a Next tap
                        // right afterwards reads the new value.
                        if (levelLogPic <= 20) {
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelLogPic", 21);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Continue opens level 21 and finishes this screen. Dismissing the dialog
                        // as well keeps its window from outliving the finished activity.
                        continueText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures20.this, LogicInPictures21.class);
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

        // Menu opens the level list and finishes this screen, so this screen is not left on the
        // back stack.
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures20.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the value stored at tap time. Solving the level during this visit makes
                // Next active at once; the end dialog's Continue leads on too.
                if (pref.getInt("LevelLogPic", 1) > 20) {
                    Intent intent = new Intent(LogicInPictures20.this, LogicInPictures21.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this level. The progress is already saved, so
        // Next still leads on.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        // The hint text is set once here. The close listener is attached inside the hint handler
        // below.
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.logic_img_hint20);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // dialogHint is passed to util.DisplayRewardedAd. The close view gets its listener
                // on every hint tap, so the non-cancelable hint dialog can be dismissed whenever
                // it appears.
                util.DisplayRewardedAd(LogicInPictures20.this, dialogHint);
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
     * Back opens the level list and finishes this screen, instead of returning to whatever
     * activity came before it.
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
