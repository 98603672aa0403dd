/*
 * Runs puzzle level 4 on the shared tasks_universal layout. A typed answer is trimmed and
 * compared, without regard to case, against a number and two word forms. A wrong answer pops the
 * util error dialog and selects the entry; a right one stores progress 5 under "LevelTask" in the
 * "SaveTask" preferences when the level read at start is 4 or lower. It then shows the completion
 * dialog, whose Continue opens Task5. Next reads the stored progress at tap time, while Menu and
 * back both lead to TasksLevel.
 */
package com.mirilor.erudicion.tasks;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task4 extends AppCompatActivity {

    private Button enterAnswer;
    private EditText editText;
    private String text;
    private TextView textView;
    /**
     * Three forms are accepted, digits, Russian and English, so "40", "Сорок" and "FORTY" all
     * pass, but "40.0" does not.
     */
    private final String otvet = "40",
            otvet1 = "сорок",
            otvet2 = "forty";
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * The dialogs live for the whole activity and are reused across answers, so each shows the
     * same view objects every time.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled here before util.initialize is given it; no line in this
        // class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The same preferences object is used by the answer check to write progress and by Next to
        // read it.
        final SharedPreferences preferences = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This value is taken once here. The write guard below does not see the write made on a
        // correct answer.
        final int levelTask = preferences.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task4.this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The completion dialog is non-cancelable, so back and outside taps leave it open.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise stays open until its close view is tapped.
        dialogHint.setCancelable(false);
        TextView textView3 = findViewById(R.id.level);
        textView3.setText(R.string.Level_4);
        TextView textView2 = findViewById(R.id.tasks_view);
        textView2.setText(R.string.task_four);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);
        //проверка ответа, если правильно, то показываем окно завершения, если нет, то окно ошибки
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimming drops leading and trailing spaces only, so " сорок " passes and "со
                    // рок" fails.
                    text = text.trim();
                    // An answer is wrong only when none of the three strings matches.
                    if (!otvet.equalsIgnoreCase(text) && !otvet1.equalsIgnoreCase(text) && !otvet2.equalsIgnoreCase(text)) {
                        editText.selectAll();
                        dialogWrong.show();
                        // The error dialog's button is looked up on every wrong answer and given a
                        // listener that just dismisses it.
                        Button btn_close = dialogWrong.findViewById(R.id.btn_continue);
                        btn_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // Progress is never lowered: a stored 4 becomes 5, while a stored 12 from
                        // earlier play is kept.
                        if (levelTask <= 4) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelTask", 5);
                            // commit writes synchronously, so the new value is stored before the
                            // completion dialog is shown.
                            editor.commit();
                        }
                        dialogEnd.show();
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Continue starts level 5 and finishes this screen, then dismisses
                                // the dialog so its window is not left on a finished activity.
                                Intent intent = new Intent(Task4.this, Task5.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });
        //меню
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu opens the level list and finishes this activity instead of stacking it.
                Intent intent = new Intent(Task4.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        //след
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moving on through Next is allowed only when level 4 is solved in the stored
                // progress, read at the moment of the tap.
                if (preferences.getInt("LevelTask", 1) > 4) {
                    Intent intent = new Intent(Task4.this, Task5.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        //крестик
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        //подсказка
        TextView textView1 = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once, while the close listener is set inside the hint tap.
        textView1.setText(R.string.task_four_hint);
        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd is passed the hint dialog; re-setting the close listener
                // on each tap replaces the previous one.
                util.DisplayRewardedAd(Task4.this, dialogHint);
                btn_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Task4.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
