/*
 * Shows level 46, adding a task image to the shared layout, and checks a typed pair of times.
 * Input is reduced to digits, colons and dots and compared with four accepted strings. A match
 * raises "LevelTask" in "SaveTask" to 47 when it is 46 or lower and opens the end dialog, whose
 * continue button starts Task47. A mismatch selects the input and shows util's wrong-answer
 * dialog. Next moves on only when the stored level exceeds 46, and menu and back return to
 * TasksLevel.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task46 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private String text;
    /**
     * Accepted answers are the same two times in either order, written with colons or with dots.
     * They hold no spaces because the cleaning regex removes spaces before comparison.
     */
    private final String otvet = "12:0000:00";
    private final String otvet1 = "00:0012:00";
    private final String otvet2 = "12.0000.00";
    private final String otvet3 = "00.0012.00";
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed with the activity to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(Task46.this, btnHint);

        SharedPreferences infoLevel = getSharedPreferences ("SaveTask", MODE_PRIVATE);
        final int levelTask = infoLevel.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Создание диалог
        dialogWrong = util.wrongDialog(Task46.this);

        // Neither dialog is cancelable, so back or an outside tap cannot close them, only the
        // buttons wired below.
        dialogEnd = new Dialog(Task46.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(Task46.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        //Присвоение значение
        ImageView img = findViewById(R.id.img_task);
        img.setImageResource(R.drawable.zadacha46);
        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_46);
        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_forty_six);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        //Определение диалоговых окон
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Worked example: "12:00 - 00:00" keeps only digits, colons and dots and
                    // becomes "12:0000:00", which matches otvet. "00.00 and 12.00" becomes
                    // "00.0012.00", which matches otvet3. Mixed separators such as "12:00 00.00"
                    // give "12:0000.00" and match none, and a spelled-out answer cleans to "" and
                    // fails.
                    String cleaned = text.replaceAll("[^0-9:.]", "");
                    //проверка ответа
                    if (otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned) ||
                            otvet2.equalsIgnoreCase(cleaned) || otvet3.equalsIgnoreCase(cleaned)) {
                        // levelTask is the value read in onCreate: 46 or lower is raised to 47,
                        // and a higher saved level is kept. commit stores the value synchronously
                        // before the end dialog opens.
                        if (levelTask <= 46) {
                            SharedPreferences.Editor editor = infoLevel.edit();
                            editor.putInt("LevelTask", 47);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is set anew on every correct answer, replacing the
                        // previous handler.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishing keeps Task46 off the back stack, and the dialog is
                                // dismissed so it is not still showing when the activity goes
                                // away.
                                Intent next = new Intent(Task46.this, Task47.class);
                                startActivity(next);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {

                        // The selected input is ready to retype. The wrong dialog's continue
                        // button, found in util.wrongDialog's layout, only dismisses it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){}
            }
        });

        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu opens the level list and finishes this screen.
                Intent level = new Intent(Task46.this, TasksLevel.class);
                startActivity(level);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the value stored at tap time. Next opens Task47 only if this task was
                // solved, on this screen or before.
                if (infoLevel.getInt("LevelTask", 1) > 46) {
                    Intent next = new Intent(Task46.this, Task47.class);
                    startActivity(next);
                    finish();
                }
            }
        });

        // Dismissing the end dialog leaves the player here with progress already saved, so Next
        // now advances to Task47.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });

        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_forty_six_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util.DisplayRewardedAd. Its close button is rewired
                // on each tap and only dismisses it.
                util.DisplayRewardedAd(Task46.this, dialogHint);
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
     * Back is redirected to TasksLevel and finishes this screen, instead of returning to whichever
     * activity opened it.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent next = new Intent(this, TasksLevel.class);
            startActivity(next);
            finish();
        } catch (Exception e) {

        }
    }

}
