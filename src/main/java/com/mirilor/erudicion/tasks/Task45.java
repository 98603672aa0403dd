/*
 * Shows level 45 on the shared task layout and checks a typed answer against a fixed set of
 * accepted phrasings. On a match it raises the saved progress under "LevelTask" in the "SaveTask"
 * preferences to 46 and opens the end dialog, whose continue button starts Task46. A wrong answer
 * selects the input and shows the dialog built by util.wrongDialog. Next leaves only when the
 * stored level is above 45, while menu and back return to TasksLevel. All wiring happens in
 * onCreate, and the listeners share the dialogs and the preferences object.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task45 extends AppCompatActivity {
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private Button btnHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private String text;
    /**
     * Accepted answers are stored without spaces because the input is stripped to letters and
     * digits before comparison, and equalsIgnoreCase makes letter case irrelevant. Cyrillic and
     * Latin phrasings are listed, each in a short and a longer form.
     */
    private final String otvet = "стоялдень";
    private final String otvet1 = "наулицестоялдень";
    private final String otvet2 = "былдень";
    private final String otvet3 = "наулицебылдень";
    private final String otvet4 = "itwasday";
    private final String otvet5 = "itwasdayoutside";
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed with the activity to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(Task45.this, btnHint);
        util.DisplayInterstitialAd(Task45.this);

        SharedPreferences infoLevel = getSharedPreferences ("SaveTask", MODE_PRIVATE);
        // Highest unlocked level, or 1 if nothing was saved yet. It is read once here, so the
        // write guard below sees the value from when this screen opened.
        final int levelTask = infoLevel.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Создание диалог
        dialogWrong = util.wrongDialog(Task45.this);

        // The end dialog has no title bar and a transparent window background. It is not
        // cancelable, so back or an outside tap cannot close it, only the buttons wired below.
        dialogEnd = new Dialog(Task45.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        //диалоговое окно с подсказкой
        dialogHint = new Dialog(Task45.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        //Присвоение значение
        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_45);
        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_forty_five);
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
                        // Worked example: "  It was day! " trims to "It was day!", and the regex
                        // then drops the spaces and "!", leaving "Itwasday", which matches otvet4
                        // ignoring case. Empty or punctuation-only input cleans to "" and matches
                        // nothing.
                        String cleaned = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                        //проверка ответа
                        if (otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned) || otvet2.equalsIgnoreCase(cleaned) || otvet3.equalsIgnoreCase(cleaned) ||
                                otvet4.equalsIgnoreCase(cleaned) || otvet5.equalsIgnoreCase(cleaned)) {
                            // levelTask was captured in onCreate. A saved 45 or lower becomes 46,
                            // while a higher value such as 50 is left alone, so solving an earlier
                            // level never lowers progress.
                            if (levelTask <= 45) {
                                SharedPreferences.Editor editor = infoLevel.edit();
                                editor.putInt("LevelTask", 46);
                                // commit writes synchronously, so the Next button's fresh read
                                // sees 46 right away.
                                editor.commit();
                            }

                            dialogEnd.show();
                            // The continue listener is reassigned on each correct answer,
                            // replacing the previous one, so only one handler stays attached.
                            btnContinue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts Task46 and finishes this screen so back from Task46
                                    // skips it. The dialog is dismissed so it is not left showing
                                    // while this activity is torn down.
                                    Intent next = new Intent(Task45.this, Task46.class);
                                    startActivity(next);
                                    finish();
                                    dialogEnd.dismiss();
                                }
                            });
                        } else {
                            // Selecting the whole input lets the next typing replace the rejected
                            // answer outright.
                            editText.selectAll();
                            dialogWrong.show();
                            // btn_continue comes from the layout set up by util.wrongDialog, and
                            // its listener only closes the dialog.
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
                // Menu opens the level list and finishes this screen, so it does not stay on the
                // back stack.
                Intent level = new Intent(Task45.this, TasksLevel.class);
                startActivity(level);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the level read at each tap. Solving the task on this screen
                // therefore enables Next here; the end dialog's continue button also leads on.
                if (infoLevel.getInt("LevelTask", 1) > 45) {
                    Intent next = new Intent(Task45.this, Task46.class);
                    startActivity(next);
                    finish();
                }
            }
        });
        // Closing the end dialog keeps the player here with progress already saved, so Next now
        // opens Task46.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });

        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_forty_five_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity and the hint dialog are handed to util.DisplayRewardedAd, and the
                // close button is wired again on every tap.
                util.DisplayRewardedAd(Task45.this, dialogHint);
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
     * Back goes to the level list instead of the previous activity and finishes this screen.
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
