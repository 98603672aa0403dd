/*
 * Runs level 6 of the reflections series. It fills the shared tasks_universal layout with this
 * level's title, picture and task text, then compares the typed answer with a fixed string. A
 * correct answer raises the "LevelRef" value in the "SaveRef" preferences to 7 and shows
 * dialogEnd, whose continue button opens Reflection7. A wrong answer shows dialogWrong. Next reads
 * the same stored value, so it moves on only once progress is above 6, while Menu and Back return
 * to ReflectionsLevel.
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

public class Reflection6 extends AppCompatActivity {
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private Button btnHint, enterAnswer;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer. The check trims the input and ignores case, so " 1 " is accepted and "1a"
     * is not.
     */
    final String son = "1";
    private EditText editText;
    private TextView textView;
    private String text;
    /**
     * One Util per screen. It sets up the hint button, builds dialogWrong and runs the rewarded
     * ad.
     */
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then handed to util.initialize. Nothing in this
        // class enables it again, so whether it becomes usable is left to Util.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        SharedPreferences save = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Read once and captured by the answer listener, so it keeps the progress as it was when
        // the screen opened. A missing key counts as 1.
        final int levelRef = save.getInt("LevelRef", 1);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Reflection6.this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back and outside taps leave it open. Only btn_close or btn_continue
        // below hide it.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        TextView levelText = findViewById(R.id.level);
        levelText.setText(R.string.Level_6);
        ImageView pic = findViewById(R.id.img_task);
        pic.setImageResource(R.drawable.reflec6);
        TextView Tasks = findViewById(R.id.tasks_view);
        Tasks.setText(R.string.ref_task6);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Closing the end dialog keeps the player on this level. Any exception from dismiss is
        // caught and dropped.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // Final so the answer listener can capture it. It gets a click listener only after a
        // correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Очищаем строку от пробелов
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Progress only ever rises. Opened with levelRef 3, a correct answer
                        // stores 7. Opened with levelRef 9, nothing is written, so later levels
                        // stay unlocked.
                        if (levelRef <= 6) {
                            SharedPreferences.Editor ed = save.edit();
                            ed.putInt("LevelRef", 7);
                            // commit writes synchronously before the dialog appears. The same
                            // preferences object then returns 7 to the Next check.
                            ed.commit();
                        }
                        dialogEnd.show();
                        // Set anew on each correct answer, replacing the previous listener.
                        // Calling finish drops this screen, so Back from Reflection7 does not
                        // return here.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Reflection6.this, Reflection7.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all the text lets the next typing overwrite the wrong answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up inside dialogWrong on each wrong answer. This local hides the
                        // outer btnContinue, which belongs to dialogEnd.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        // Finishing keeps this level off the back stack once the level list opens.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Reflection6.this, ReflectionsLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        // While stored progress is 6 or less, the tap does nothing and shows no message.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Проверка на пройденность уровня
                    if (save.getInt("LevelRef", 1) > 6) {
                        // levelRef was read once in onCreate, but this reads the saved value on
                        // each tap, so Next opens Reflection7 once it is above 6, even after a
                        // correct answer in this session.
                        Intent intent = new Intent(Reflection6.this, Reflection7.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
        // Текст подсказки
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.ref_six_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection6.this, dialogHint);
                // The close listener is attached only when the hint button is tapped. Because
                // dialogHint cannot be cancelled, this button is what hides it.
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
     * Replaces the default back action with the same jump to ReflectionsLevel as the menu button.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
