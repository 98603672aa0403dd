/*
 * Runs level 26 of the puzzle chain: the task is shown, the typed answer is normalized and checked
 * against several accepted spellings, and progress is stored in the "SaveTask" preferences under
 * "LevelTask". A correct answer raises the stored level to 27 and opens a completion dialog whose
 * continue button starts Task27; a wrong one opens Util's dialog. Next rereads the stored level
 * and opens Task27 only once level 26 is cleared. Menu and Back both return to TasksLevel, and the
 * hint dialog is passed to Util's rewarded-ad call.
 */
package com.mirilor.erudicion.tasks;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task26 extends AppCompatActivity {
    private String text;
    private TextView textView;
    private EditText editText;
    /**
     * Accepted answers cover a digit plus Russian and Latin-script words; each is compared
     * ignoring case against the filtered input.
     */
    private final String otvet = "1";
    private final String otvet1 = "первый";
    private final String otvet2 = "ваня";
    private final String otvet3 = "1";
    private final String otvet4 = "first";
    private final String otvet5 = "vanya";
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogEnd, dialogWrong, dialogHint;

    Util util = new Util();

    @SuppressLint({"ApplySharedPref", "CutPasteId"})
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it; this class never enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shared by all level screens; "LevelTask" holds the first unsolved level and reads as 1
        // when absent.
        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // The level is read once and captured by the answer check below. Next rereads the stored
        // level, so solving here unlocks it at once.
        final int level = save.getInt("LevelTask", 1);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Must precede setContentView, since a window refuses feature requests once content is
        // set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // Transparent background so only the shape drawn by the dialog layout is visible.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot close it; only its own buttons can.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        final TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_26);

        final TextView taskView = findViewById(R.id.tasks_view);
        taskView.setText(R.string.task_twenty_six);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The end dialog's close control; dismissing it leaves the user on this level.
        textView = dialogEnd.findViewById(R.id.btn_close);
        // Gets a listener only after a correct answer.
        Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // keep only Latin/Cyrillic letters and digits
                    String answer = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");

                    // Example: " Ваня! " trims to "Ваня!", loses the "!" and equals "ваня"
                    // ignoring case. "1-й" becomes "1й" and matches nothing. The ranges А-Я and
                    // а-я leave out Ё and ё, so those letters are stripped too. Empty or
                    // punctuation-only input becomes "" and reaches the wrong dialog.
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer) || otvet4.equalsIgnoreCase(answer) || otvet5.equalsIgnoreCase(answer)) {
                        // Guards progress: with LevelTask at 30, solving level 26 again leaves 30
                        // rather than lowering it to 27.
                        if (level <= 26) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 27);
                            // commit is synchronous, so Next sees 27 on its very next read; hence
                            // the ApplySharedPref suppression.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Replaced on each correct answer, so only one handler is ever attached.
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Task26.this, Task27.class);
                                startActivity(i);
                                // finish closes this level so it does not stay under Task27.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the text lets the user overwrite the wrong answer directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // Expects Util's wrong dialog layout to contain a btn_continue view; its
                        // dismiss listener is reset on each miss.
                        Button btn_try_again = dialogWrong.findViewById(R.id.btn_continue);
                        btn_try_again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){

                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Task26.this, TasksLevel.class);
                startActivity(i);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only if level 26 has been solved, on this screen or before.
                if (save.getInt("LevelTask", 1) > 26) {
                    Intent i = new Intent(Task26.this, Task27.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                }catch (Exception e){

                }

            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.task_twenty_six_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to Util together with the activity; nothing here shows
                // it directly.
                util.DisplayRewardedAd(Task26.this, dialogHint);

                // Reattached on each hint click; the listener only dismisses the hint dialog.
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
        try {
            Intent intent = new Intent(this, TasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception e){

        }

    }
}
