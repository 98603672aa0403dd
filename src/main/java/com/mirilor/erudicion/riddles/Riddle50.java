/*
 * Runs riddle 50: onCreate loads the shared task layout, builds the wrong-answer, level-passed and
 * hint dialogs, and wires every button. A typed answer is trimmed and compared, ignoring case,
 * with four accepted words. A match raises the saved progress ("LevelRidl" in the private
 * "SaveRidl" preferences) to 51 unless it is already higher, then shows the passed dialog, whose
 * Continue opens Riddle51. Next opens Riddle51 only once that saved progress exceeds 50, so the
 * preferences are the state shared with the following riddles. Menu and Back both open
 * RiddlesLevels and finish this screen.
 */
package com.mirilor.erudicion.riddles;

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

public class Riddle50 extends AppCompatActivity {
    /**
     * Accepted answers; any one of the four solves the riddle after the input is trimmed and
     * matched ignoring case.
     */
    private final String otvet = "снег";
    private final String otvet1 = "снежок";
    private final String otvet2 = "snow";
    private final String otvet3 = "snowball";
    private Dialog dialogEnd;
    private Dialog dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd; //реклама с наградой
    private InterstitialAd interstitialAd;
    /**
     * One helper instance per screen, used below for the wrong-answer dialog and for the ad and
     * hint calls.
     */
    Util util=new Util(); //реклама

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint= findViewById(R.id.btn_un_btn_hint); //реклама
        // The hint button starts disabled and is passed to util.initialize with this activity;
        // nothing else in this class enables it, so whether hints can be tapped rests on that
        // helper.
        btnHint.setEnabled(false); //реклама
        util.initialize(this, btnHint); //реклама
        // Only this riddle, of the three here, asks for an interstitial ad while the screen opens.
        util.DisplayInterstitialAd(this); //реклама

        // Riddle51 and Riddle52 read and raise the same key in this same file.
        SharedPreferences save=getSharedPreferences("SaveRidl",MODE_PRIVATE);
        // Read once when the screen opens and defaults to 1 when nothing is saved. This copy is
        // final and does not change after a correct answer, but Next below reads the saved value on
        // each tap.
        final int levelRidl=save.getInt("LevelRidl",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong=util.wrongDialog(this); //диалог с ошибкой

        dialogEnd=new Dialog(this); //уровень пройден
        // requestWindowFeature has to run before setContentView or Android throws; the transparent
        // window background leaves only the layout's own shape visible, and setCancelable(false)
        // stops Back or an outside tap from closing the dialog, so only its buttons can.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Set up like the passed dialog; its text is filled in near the end of onCreate.
        dialogHint=new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tvLevel= findViewById(R.id.level);
        tvLevel.setText(R.string.Level_50);

        TextView tvTasks= findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.riddle_fifty);

        editText= findViewById(R.id.et_search);
        enterAnswer= findViewById(R.id.btn_check); //кнопка проверить

        // The close control lives in the passed dialog's layout, so it is found on dialogEnd
        // rather than on the activity.
        textView= dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue= dialogEnd.findViewById(R.id.btn_continue); //кнопка продолжить игру
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку проверить
            @Override
            public void onClick(View v) {
                // Any exception while checking, saving or showing a dialog is caught and dropped,
                // so that tap then shows nothing.
                try{
                    text= editText.getText().toString(); //берем слово
                    text=text.trim();

                    // Example: "  Снег " becomes "Снег" after trim and matches "снег"; "snow ball"
                    // matches nothing, since inner spaces are compared as typed.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)
                            || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)) { //если ответ правильный

                        // Saves only when progress was at most 50 when the screen opened: from 50
                        // or the default 1 it becomes 51, while a player at 60 keeps 60. commit()
                        // writes synchronously before the dialog shows, so Next finds 51 at once.
                        if (levelRidl<=50) { //если в загадках новый уровень то записываем его в память
                            SharedPreferences.Editor prefsEditor = save.edit();
                            prefsEditor.putInt("LevelRidl", 51);
                            prefsEditor.commit();
                        }

                        dialogEnd.show(); //показываем уровень пройден
                        // Reattached on every correct answer, replacing the previous listener; it
                        // starts Riddle51, finishes this screen, then dismisses the dialog.
                        btnContinue.setOnClickListener(new View.OnClickListener() { //продолжаем игру
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(Riddle50.this, Riddle51.class);
                                startActivity(intent);
                                finish();

                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{ //если ответ неправильный
                        // Selecting the whole wrong entry lets the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show(); //показываем диалог с неправильным ответом

                        // The wrong dialog from util.wrongDialog is searched for its continue
                        // button on each miss and given a listener that only closes it, leaving
                        // the entry on screen.
                        final Button btnContinue= dialogWrong.findViewById(R.id.btn_continue); //кнопка продолжить размгадывать
                        btnContinue.setOnClickListener(new View.OnClickListener() { //продолжаем разгадывать
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception e){

                }
            }
        });

        Button btnMenu= findViewById(R.id.btn_un_btn_menu); //кнопка меню
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку меню
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Riddle50.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next); //кнопка следующий
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку следующий
            @Override
            public void onClick(View v) {
                // Opens level 51 only if the saved progress, read on each tap, is past 50.
                if (save.getInt("LevelRidl",1)>50){ //переход осуществляем только по пройденным уровням
                    Intent intent=new Intent(Riddle50.this, Riddle51.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the passed dialog keeps the player on riddle 50; since progress was saved before
        // it appeared, Next now opens Riddle51.
        textView.setOnClickListener(new View.OnClickListener() { //кнопка закрыть диалог
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                }
                catch (Exception x){

                }
            }
        });

        TextView textViewHint=dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.riddle_fifty_hint);
        final TextView textViewClose=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap hands the hint dialog to util.DisplayRewardedAd with this activity and
                // reattaches a close listener that only dismisses it.
                util.DisplayRewardedAd(Riddle50.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() { //кнопка закрыть диалог
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Back skips super: it opens the level list and finishes, so it always lands there instead of
     * on the previous screen; if starting it throws, the error is dropped and riddle 50 stays
     * open.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent=new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e){

        }
    }
}
