/*
 * Runs riddle 51 the same way: the shared layout and three dialogs are set up in onCreate, and a
 * trimmed answer is matched, ignoring case, against three accepted words. A correct answer stores
 * 52 as "LevelRidl" in the "SaveRidl" preferences when progress was 51 or lower, then shows the
 * passed dialog, whose Continue moves to Riddle52. Next reads the saved value on each tap and
 * opens Riddle52 only above 51, so reaching the next riddle needs either this answer or earlier
 * progress. Menu and Back return to RiddlesLevels and finish this screen; no interstitial ad is
 * requested here.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle51 extends AppCompatActivity {
    /**
     * Accepted answers; the input must equal one of these three after trimming, with case ignored.
     */
    private final String otvet = "спит";
    private final String otvet1 = "sleep";
    private final String otvet2 = "sleeping";
    private Dialog dialogEnd;
    private Dialog dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd; //реклама с наградой
    /**
     * Helper used below for the wrong-answer dialog and the ad-backed hint.
     */
    Util util=new Util(); //реклама

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint= findViewById(R.id.btn_un_btn_hint); //реклама
        // Disabled here and passed to util.initialize; this class never enables it, so the hint
        // button's availability depends on that helper.
        btnHint.setEnabled(false); //реклама
        util.initialize(this, btnHint); //реклама

        // Same preferences file and key as Riddle50 and Riddle52, so progress from any of them
        // counts here.
        SharedPreferences save=getSharedPreferences("SaveRidl",MODE_PRIVATE);
        // Read only here and defaults to 1 when the key is missing. Saving 52 below does not update
        // this final copy; Next reads the saved progress on each tap, so the save unlocks it at
        // once.
        final int levelRidl=save.getInt("LevelRidl",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong=util.wrongDialog(this); //диалог с ошибкой

        dialogEnd=new Dialog(this); //уровень пройден
        // Window feature first, then content, as Android requires; transparent window background,
        // and not cancelable, so only the dialog's own buttons close it.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Built like the passed dialog; the riddle's hint text is set later in onCreate.
        dialogHint=new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tvLevel= findViewById(R.id.level);
        tvLevel.setText(R.string.Level_51);

        TextView tvTasks= findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.riddle_fifty_one);

        editText= findViewById(R.id.et_search);
        enterAnswer= findViewById(R.id.btn_check); //кнопка проверить

        // Found on dialogEnd because the close control belongs to the passed dialog's layout.
        textView= dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue= dialogEnd.findViewById(R.id.btn_continue); //кнопка продолжить игру
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку проверить
            @Override
            public void onClick(View v) {
                // Exceptions anywhere in the check are swallowed, leaving the screen unchanged
                // after a failing tap.
                try{
                    text= editText.getText().toString(); //берем слово
                    text=text.trim();

                    // Example: "Sleeping " trims to "Sleeping" and matches "sleeping"; "sleeps"
                    // matches none of the three.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)
                            || otvet2.equalsIgnoreCase(text)) { //если ответ правильный

                        // Writes only when progress was 51 or lower at screen start: 51 or the
                        // default 1 becomes 52, while 70 is left as is. The synchronous commit()
                        // finishes before the dialog appears.
                        if (levelRidl<=51) { //если в загадках новый уровень то записываем его в память
                            SharedPreferences.Editor prefsEditor = save.edit();
                            prefsEditor.putInt("LevelRidl", 52);
                            prefsEditor.commit();
                        }

                        dialogEnd.show(); //показываем уровень пройден
                        // Replaced on each correct answer; opens Riddle52, finishes this activity,
                        // then dismisses the dialog.
                        btnContinue.setOnClickListener(new View.OnClickListener() { //продолжаем игру
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(Riddle51.this, Riddle52.class);
                                startActivity(intent);
                                finish();

                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{ //если ответ неправильный
                        // The wrong text is selected so retyping overwrites it.
                        editText.selectAll();
                        dialogWrong.show(); //показываем диалог с неправильным ответом

                        // The continue button of the util-built wrong dialog gets a new listener
                        // per miss; it only closes the dialog.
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
                Intent intent=new Intent(Riddle51.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next); //кнопка следующий
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку следующий
            @Override
            public void onClick(View v) {
                // A value of 52 or more means this riddle was solved, here or earlier.
                if (save.getInt("LevelRidl",1)>51){ //переход осуществляем только по пройденным уровням
                    Intent intent=new Intent(Riddle51.this, Riddle52.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing only closes the passed dialog; with 52 already saved, Next then advances.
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
        textViewHint.setText(R.string.riddle_fifty_one_hint);
        final TextView textViewClose=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the hint dialog to util.DisplayRewardedAd with this activity; the close
                // listener is reset on every tap and just dismisses.
                util.DisplayRewardedAd(Riddle51.this, dialogHint);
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
     * Back replaces the default: the level list opens and this screen finishes; a failure to start
     * it is ignored and the riddle stays open.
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
