/*
 * Runs the level-12 riddle screen on the shared task layout: it shows the riddle and checks the
 * typed answer against a fixed set of accepted spellings. A correct answer raises the saved
 * progress in the private "SaveTask" preferences to 13 and opens the end dialog, whose Continue
 * view starts Task13. A wrong answer opens the wrong-answer dialog from Util instead. Next works
 * only once the saved progress is above 12. Menu and Back both return to TasksLevel. The hint
 * dialog is handed to Util's rewarded-ad flow rather than shown directly.
 */
package com.mirilor.erudicion.tasks;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task12 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    /**
     * These are the accepted answers, matched case-insensitively against the normalized input: two
     * Russian spellings with and without ё, two longer phrase forms, and two English forms.
     */
    private final String otvet = "кофевзёрнах", otvet3 = "кофевзернах", otvet1 = "кофебылвзёрнах", otvet2 = "кофебылвзернах", otvet4 = "coffeebeans", otvet6 = "coffeewasinbeans";
    /**
     * This is the shared helper: it returns the wrong-answer dialog and is given the hint button
     * and the hint dialog.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);//disabled btnHint
        // The hint button is disabled before it is passed to util.initialize, so it stays
        // untappable until other code enables it.
        util.initialize(Task12.this, btnHint);
        // Progress is one int under "LevelTask", the highest unlocked level, with 1 when nothing
        // is saved. levelTask is read only once, so the write guard below uses the value from when
        // this screen was created.
        final SharedPreferences sharedPreferences = getSharedPreferences("SaveTask", MODE_PRIVATE);
        final int levelTask = sharedPreferences.getInt("LevelTask", 1);
        // делаем приложение полноэкранным
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task12.this);
        dialogEnd = new Dialog(this);
        // The end dialog has no title and a transparent window, so its layout draws its own
        // background. It cannot be cancelled, so it closes only through its close or continue
        // views.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);
        // The hint dialog is built the same way and also closes only through its own close view.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        TextView levelTask_ = findViewById(R.id.level);
        levelTask_.setText(R.string.Level_12);
        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_twelve);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // textView is the close view inside the end dialog, not a view on the screen.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btn_continue_dialogEnd = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue_dialogEnd.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For example, " Кофе в зёрнах! " is trimmed, then every character outside
                    // Latin letters, Cyrillic letters with Ёё, and digits is removed, giving
                    // "Кофевзёрнах". That matches otvet case-insensitively. Spaces and punctuation
                    // therefore never affect the match.
                    text = editText.getText().toString();
                    text = text.trim();
                    text = text.replaceAll("[^A-Za-zА-Яа-яЁё0-9]", "");
                    if (otvet.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text) || otvet4.equalsIgnoreCase(text) || otvet6.equalsIgnoreCase(text)) {
                        //записываем в память
                        if (levelTask <= 12) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("LevelTask", 13);
                            // commit writes synchronously, so the Next check sees 13 as soon as
                            // this returns.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The Continue listener is attached on each correct answer, and each
                        // attachment replaces the previous one.
                        btn_continue_dialogEnd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task12.this, Task13.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The wrong answer stays selected, so typing again replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btn_dialog = dialogWrong.findViewById(R.id.btn_continue);
                        btn_dialog.setOnClickListener(new View.OnClickListener() {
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
                // finish removes this screen, so the menu does not stack on top of it.
                Intent intent = new Intent(Task12.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the stored value on each tap, so solving the level here unlocks Next
                // at once. Continue in the end dialog is also a way forward.
                if (sharedPreferences.getInt("LevelTask", 1) > 12) {
                    Intent intent = new Intent(Task12.this, Task13.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the user on this level with the input unchanged.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        TextView txt_hint = dialogHint.findViewById(R.id.textView_hint);
        txt_hint.setText(R.string.task_twelve_hint);
        TextView txt_close_hint = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialogHint is passed to util.DisplayRewardedAd rather than shown here. The close
                // listener is re-attached on every tap.
                util.DisplayRewardedAd(Task12.this, dialogHint);
                txt_close_hint.setOnClickListener(new View.OnClickListener() {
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
            // Back returns to the level list and finishes this screen, instead of popping to
            // whatever screen came before.
            Intent intent = new Intent(Task12.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
