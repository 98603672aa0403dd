/*
 * Runs quiz level 35 on the shared tasks_universal layout and accepts three answer strings. It
 * also calls Util to show an interstitial ad when the screen opens. A match lifts the saved
 * "LevelTask" value in "SaveTask" to 36 and shows an end dialog whose continue button opens
 * Task36. Any other input brings up the wrong-answer dialog from Util. Next checks the same saved
 * value on each tap, so it leads on only once this level is passed, while Menu and the back key go
 * to TasksLevel. Everything is wired once in onCreate, and the listeners share dialogs and
 * preferences through fields and captured locals.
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

public class Task35 extends AppCompatActivity {
    /**
     * The three accepted strings are checked after trimming, ignoring case; otvet holds the digit
     * and the other two hold word forms.
     */
    private final String otvet1 = "ноль";
    private final String otvet2 = "нуль";
    private final String otvet = "0";

    /**
     * Created once in onCreate and reused for each check, hint tap and close.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private Button btnHint;
    /**
     * Keeps the most recent trimmed input, replaced on every check.
     */
    private String text;
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is handed to util.initialize; this class never enables it itself.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Besides the setup shared with the other task screens, this level shows an interstitial
        // through Util as soon as it opens.
        util.DisplayInterstitialAd(this);

        final SharedPreferences save = getSharedPreferences ( "SaveTask", MODE_PRIVATE);
        // Read once per onCreate, with a missing key counting as 1. The answer check keeps this
        // copy, so writing 36 below does not change it during this visit.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // Enable full-screen mode

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The window feature must be requested before setContentView, as Android rejects it after
        // content is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back or an outside tap does not close it; only its buttons do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level); // уровень
        level.setText(R.string.Level_35);
        TextView viewTask =findViewById(R.id.tasks_view); //текст задания
        viewTask.setText(R.string.task_thirty_five);
        editText = findViewById(R.id.et_search); //поле ввода
        enterAnswer = findViewById(R.id.btn_check); // кнопка проверки

        // The close label on the end dialog only hides it and keeps the player on this task.
        textView = dialogEnd.findViewById(R.id.btn_close); // закрыть диалоговое окно
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue); // продолжить
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Only outer whitespace is removed, so " 0 " passes and "0 0" does not.
                    text = text.trim(); //проверка на пробелы

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)){
                        // Saves only if progress has not gone beyond this task, so an earlier
                        // level replayed never rolls it back. A stored 35 or a missing key (read
                        // as 1) becomes 36, while a stored 50 is left alone.
                        if (levelTask <= 35){
                            SharedPreferences.Editor prefEditor = save.edit();
                            prefEditor.putInt("LevelTask", 36);
                            // commit is synchronous, so Next reads 36 right away.
                            prefEditor.commit();
                        }
                        dialogEnd.show();
                        // The continue action exists only after a correct answer, so the end
                        // dialog leads on only from here.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Starts Task36 and finishes this screen so it is not left under
                                // the next one, then closes the dialog.
                                Intent intent = new Intent(Task35.this, Task36.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong entry lets the next keystroke overwrite it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The dialog comes from Util; its continue button is found by the shared
                        // btn_continue id and only closes it.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){
                }
            }
        });

        Button exit= findViewById(R.id.btn_un_btn_menu);
        exit.setText(R.string.menu);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu returns to the level list and finishes this activity.
                Intent intent = new Intent(Task35.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task36 only when the level read on tap shows this task passed (36 or
                // more). Solving it now unblocks Next, and the end dialog's continue button
                // also leads on.
                if (save.getInt("LevelTask", 1) > 35){
                    Intent intent = new Intent(Task35.this, Task36.class);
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
                } catch (Exception e){
                }
            }
        });
        // The level's hint text is filled into the hint dialog before any ad is shown.
        TextView issueHint = dialogHint.findViewById(R.id.textView_hint);
        issueHint.setText(R.string.task_thirty_five_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd gets the hint dialog and decides when it shows. The close
                // listener is reattached on each tap.
                util.DisplayRewardedAd(Task35.this, dialogHint);

                textViewClose.setOnClickListener(new View.OnClickListener() {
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
            // Back goes to TasksLevel rather than the prior screen and finishes this one.
            Intent intent = new Intent(Task35.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){
        }
    }

}
