/*
 * Runs the picture puzzle for level 29. onCreate fills the shared task layout with this level's
 * title, image and question, builds the wrong-answer, end and hint dialogs, and wires every
 * button. Progress is kept in the "Save2" preferences under "LevelLogPic". It is read once at
 * creation for the answer check and read again on each Next tap. A correct answer raises the
 * stored level to 30 and shows the end dialog, whose Continue button opens LogicInPictures30. Menu
 * and Back both return to LogicInPicturesLevel and finish this screen.
 */
package com.mirilor.erudicion.logicPic;

import android.annotation.SuppressLint;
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

public class LogicInPictures29 extends AppCompatActivity {
    private String text;
    /**
     * The expected answer as a digit string; it is compared with only the digits kept from the
     * input, so punctuation or words around them don't matter.
     */
    private final String otvet = "1";
    /**
     * The close view inside the end dialog, set in onCreate; tapping it only dismisses that
     * dialog, so the player stays on this screen.
     */
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    private Dialog dialogHint;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and nothing in this class enables it, so only
        // util.initialize, which receives the button, can make hints available.
        btnHint.setEnabled(false);
        //настройка рекламы
        util.initialize(this, btnHint);

        //подключаем сохранения
        SharedPreferences save = getSharedPreferences("Save2", MODE_PRIVATE);
        // The default of 1 treats a player with no saved progress as being at the first level; the
        // answer listener captures this value, and it is not read again afterwards.
        int levelLogPic = save.getInt("LevelLogPic", 1);

        //делаем фулл скрин
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or a tap outside cannot close it; only its close view or its
        // Continue button dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        TextView mTextViewLevel = findViewById(R.id.level);
        mTextViewLevel.setText(R.string.Level_29);

        ImageView mImageViewTask = findViewById(R.id.img_task);
        mImageViewTask.setImageResource(R.drawable.logic_img29);

        TextView mTextViewTask = findViewById(R.id.tasks_view);
        mTextViewTask.setText(R.string.logic_img_task29);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // These lookups search the dialog's own layout, so they depend on setContentView having
        // been called on the dialog above.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception during the check is swallowed, so a failure part-way through
                // leaves the tap with no further visible effect.
                try {

                    text = editText.getText().toString();
                    text = text.trim();
                    // Only ASCII digits survive, e.g. " 1 " and "answer: 1" both become "1" and
                    // match, while "1 2" becomes "12" and fails.
                    String digits = text.replaceAll("[^0-9]", "");

                    if (otvet.equalsIgnoreCase(digits)) {

                        // Progress only moves forward: a stored 1 to 29 becomes 30, while a stored
                        // 31 from later play is left as it is.
                        if (levelLogPic <= 29) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelLogPic", 30);
                            editor.commit();
                        }

                        //диалоговое окно правильного ответа
                        dialogEnd.show();
                        // Set again on each correct answer; a view holds one click listener, so
                        // this replaces any earlier one instead of stacking.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(LogicInPictures29.this, LogicInPictures30.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole entry lets the player's next typing replace the
                        // wrong answer outright.
                        editText.selectAll();
                        //диалоговое окно неправильного ответа
                        dialogWrong.show();
                        Button textView = dialogWrong.findViewById(R.id.btn_continue);
                        textView.setOnClickListener(new View.OnClickListener() {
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
        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures29.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btn_Next = findViewById(R.id.btn_un_btn_next);
        btn_Next.setText(R.string.next);
        btn_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the value stored at tap time, so after solving here Next works at once.
                if (save.getInt("LevelLogPic", 1) > 29) {
                    Intent intent = new Intent(LogicInPictures29.this, LogicInPictures30.class);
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
                } catch (Exception ignored) {
                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.logic_img_hint29);
        TextView textViewCloseHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util, which decides when to show it after the
                // rewarded ad; its close listener is attached only once the hint button has been
                // tapped.
                util.DisplayRewardedAd(LogicInPictures29.this, dialogHint);
                textViewCloseHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });


    }

    @Override
    public void onBackPressed() {
        try {
            // Back leads to the level list instead of the previous screen, and finish removes this
            // puzzle from the back stack.
            Intent a = new Intent(this, LogicInPicturesLevel.class);
            startActivity(a);
            finish();
        } catch (Exception ignored) {
        }
    }
}
