/*
 * Runs the level-44 puzzle screen: it shows the question, accepts one of four phrases in Russian
 * or English, and saves progress as an int under "LevelTask" in the "SaveTask" preferences. Before
 * comparing, input is stripped of everything but Latin and Cyrillic letters and digits, so spacing
 * and punctuation do not matter. onCreate builds the layout and dialogs, then wires the buttons; a
 * match lifts the stored level to 45 if lower and shows the end dialog, whose continue button
 * opens Task45. Next opens Task45 only once the stored level passes 44, and menu and back lead to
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task44 extends AppCompatActivity {

    private String text;
    /**
     * Accepted answers are written without spaces because the input is compacted the same way
     * before comparing.
     */
    private final String otvet = "менярастерзаютльвы";
    private final String otvet1 = "менярастерзаетлев";
    private final String otvet2 = "Iwillbetornapartbylions";
    private final String otvet3 = "I'mgoingtobetorntopiecesbyalion";
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    /**
     * Helper for setup, the wrong-answer dialog and the hint button's call.
     */
    Util util = new Util();
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is handed to util.initialize; nothing else here enables it.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);

        SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once in onCreate, 1 when unset; the answer check uses this snapshot.
        int levelTask = save.getInt("LevelTask", 1);

        // Full-screen flag hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Task44.this);

        dialogEnd = new Dialog(Task44.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: only the close view or continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Task44.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise closes only through its close view.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_44);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.task_forty_four);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Close view from the end dialog's own layout, looked up on dialogEnd.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button continueDialog = dialogEnd.findViewById(R.id.btn_continue);
        continueDialog.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    // Keeps only A-Z, a-z, А-Я, а-я and 0-9; e.g. "Меня растерзают львы!" becomes
                    // "Менярастерзаютльвы", which matches the first answer ignoring case.
                    String cleaned = text.replaceAll("[^A-Za-zА-Яа-я0-9]","");

                    // апостроф из ввода удаляется, поэтому ответ сравнивается без него
                    if (otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned) || otvet2.equalsIgnoreCase(cleaned) || otvet3.replace("'", "").equalsIgnoreCase(cleaned)) {

                        // Never lowers progress: a stored 50 is kept, while 44 or lower becomes
                        // 45. commit writes at once, so Next can then pass.
                        if (levelTask <= 44) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 45);
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Re-set on each correct answer, replacing the earlier listener.
                        continueDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task44.this, Task45.class);
                                startActivity(intent);
                                finish();
                                // Also closes the end dialog, as its activity is finishing.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selects the rejected input so the next try overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up after show and given a new dismiss listener every miss.
                        Button continueWrong = dialogWrong.findViewById(R.id.btn_continue);
                        continueWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored){

                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the level list and finishes this screen so it is not kept below it.
                Intent intentMenu = new Intent(Task44.this, TasksLevel.class);
                startActivity(intentMenu);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the stored value on each tap, so a save made on this screen counts
                // at once.
                if (save.getInt("LevelTask", 1) > 44) {
                    Intent intentNext = new Intent(Task44.this, Task45.class);
                    startActivity(intentNext);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the user here; with progress saved, Next then opens Task45.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){

                }
            }
        });

        // Set once; the hint dialog is shown only through the hint button's listener.
        final TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_forty_four_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Вывод рекламы
                util.DisplayRewardedAd(Task44.this, dialogHint);

                // Rebound on every hint tap; this is the only way to close the non-cancelable hint
                // dialog.
                textViewClose.setOnClickListener(new View.OnClickListener() {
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
        // Back leads to the level list instead of the previous screen and finishes this puzzle.
        try {
            Intent intent = new Intent(Task44.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored){

        }
    }
}
