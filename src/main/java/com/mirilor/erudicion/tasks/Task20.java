/*
 * Runs level 20, a yes/no style puzzle accepting six Russian and English phrasings, and asks Util
 * to display an interstitial ad each time the screen is created. The check button strips the entry
 * to letters (including Ё/ё) and digits, then compares it case-insensitively. A match raises the
 * LevelTask value in the SaveTask preferences to 21 unless it is already higher, and opens a
 * completion dialog leading to Task21. A miss shows Util's wrong-answer dialog. Next opens Task21
 * only when the stored level exceeds 20, and menu and back go to TasksLevel.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task20 extends AppCompatActivity {
    private Button btnHint;
    private Button enterAnswer;
    private TextView textView;
    private EditText editText;
    private String text;
    /**
     * Accepted answers cover "нет", both spellings of "не приведёт" (with е and with ё), and three
     * English forms, all written without spaces to fit the normalized input.
     */
    private final String otvet = "нет";
    private final String otvet1 = "неприведет";
    private final String otvet2 = "неприведёт";
    private final String otvet3 = "no";
    private final String otvet4 = "donot";
    private final String otvet5 = "willnot";

    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;

    private InterstitialAd interstitialAd;

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        // Starts disabled; this class never enables it, leaving that to util.initialize, which is
        // handed the button.
        util.initialize(this, btnHint);

        // An interstitial ad is requested through Util on every onCreate, before the saved level
        // is read.
        util.DisplayInterstitialAd(this);

        final SharedPreferences mSettings = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // Read once; a fresh install yields 1. Next rereads the stored value, so solving here
        // unlocks it at once.
        final int levelTask = mSettings.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the close view or the continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_20);

        TextView textViewTask = findViewById(R.id.tasks_view);
        textViewTask.setText(R.string.task_twenty);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // The close control belongs to dialogEnd, not to the activity layout.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions during checking are caught and ignored, so a failed check shows
                // nothing.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Unlike the pure А-я range, Ё and ё are kept too, so "Не приведёт." becomes
                    // "Неприведёт" and matches otvet2. "Will not" becomes "Willnot" and matches
                    // otvet5.
                    String answer = text.replaceAll("[^A-Za-zА-Яа-яЁё0-9]", "");
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) ||
                            otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer) ||
                            otvet4.equalsIgnoreCase(answer) || otvet5.equalsIgnoreCase(answer)) {
                        // Progress only rises. A fresh install moves from 1 to 21, while a stored
                        // 40 is untouched. commit() is synchronous, so Next can act on 21
                        // immediately.
                        if(levelTask<=20){
                            SharedPreferences.Editor editor=mSettings.edit();
                            editor.putInt("LevelTask",21);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is reattached on every correct check and replaces
                        // the previous one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(Task20.this, Task21.class);
                                startActivity(myIntent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The wrong text is selected so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();

                        // The continue button of Util's wrong dialog is looked up and given a
                        // dismiss listener on every miss.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }});

                    }
                } catch (Exception e) {
                }
            }
        });
        final Button button2 = findViewById(R.id.btn_un_btn_menu);
        button2.setText(R.string.menu);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu leads to the level list and finishes this screen, like the back key.
                Intent intent = new Intent(Task20.this, TasksLevel.class);
                startActivity(intent);
                finish();

            }
        });
        final Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task21 only if the stored level, read at each tap, is past 20.
                if(mSettings.getInt("LevelTask", 1)>20) {
                    Intent intent = new Intent(Task20.this, Task21.class);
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

                } catch (Exception e) {
                }
            }
        });
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.task_twenty_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is given to Util's rewarded-ad routine, which decides whether
                // and when it shows.
                util.DisplayRewardedAd(Task20.this, dialogHint);
                // The close listener is set again on each hint tap, after the ad call.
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
        // Back is overridden to open TasksLevel and finish; any exception is ignored.
        try {
            Intent myIntent = new Intent(this, TasksLevel.class);
            startActivity(myIntent);
            finish();
        } catch (Exception e) {
        }
    }
}
