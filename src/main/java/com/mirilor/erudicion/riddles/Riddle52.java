/*
 * Runs riddle 52: onCreate prepares the shared layout and the wrong-answer, passed and hint
 * dialogs, and a trimmed answer is matched, ignoring case, against six accepted words and phrases.
 * A match stores 53 as "LevelRidl" in the "SaveRidl" preferences unless progress was already above
 * 52, then shows the passed dialog, whose Continue starts Riddle53. Next checks the saved progress
 * on each tap and opens Riddle53 only once it exceeds 52. Menu and Back go to RiddlesLevels and
 * finish this activity.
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

public class Riddle52 extends AppCompatActivity {
    /**
     * Six accepted answers, some two words long; mixed-case entries such as "Postage Stamp" still
     * match any casing, because the comparison ignores case.
     */
    private final String otvet = "почтовая марка";
    private final String otvet4 = "марка";
    private final String otvet1 = "stamp";
    private final String otvet2 = "post mark";
    private final String otvet3 = "mark";
    private final String otvet5 = "Postage Stamp";
    private Dialog dialogEnd;
    private Dialog dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd; //реклама с наградой
    /**
     * Helper used for the wrong-answer dialog and the hint's ad flow.
     */
    Util util=new Util(); //реклама

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint= findViewById(R.id.btn_un_btn_hint); //реклама
        // Starts disabled and goes to util.initialize; nothing in this class turns it back on.
        btnHint.setEnabled(false); //реклама
        util.initialize(this, btnHint); //реклама

        // The same file and key as Riddle50 and Riddle51 carry overall riddle progress.
        SharedPreferences save=getSharedPreferences("SaveRidl",MODE_PRIVATE);
        // Read once at start, with 1 when nothing is saved yet. The final copy is not updated
        // after the correct answer; the Next check below reads the saved value again.
        final int levelRidl=save.getInt("LevelRidl",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong=util.wrongDialog(this); //диалог с ошибкой

        dialogEnd=new Dialog(this); //уровень пройден
        // Feature before content, as Android requires; a transparent background and no cancel, so
        // Back or outside taps leave it open.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Prepared like the passed dialog, with this riddle's hint text set below.
        dialogHint=new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        TextView tvLevel= findViewById(R.id.level);
        tvLevel.setText(R.string.Level_52);

        TextView tvTasks= findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.riddle_fifty_two);

        editText= findViewById(R.id.et_search);
        enterAnswer= findViewById(R.id.btn_check); //кнопка проверить

        // The close control of the passed dialog, so it is looked up on dialogEnd.
        textView= dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue= dialogEnd.findViewById(R.id.btn_continue); //кнопка продолжить игру
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку проверить
            @Override
            public void onClick(View v) {
                // Any exception during the check is caught and discarded; the tap then has no
                // visible effect.
                try{
                    text= editText.getText().toString(); //берем слово
                    text=text.trim();

                    // Example: " post mark " trims to "post mark" and matches; "postmark" or "post
                    // mark" with two spaces does not, because inner spacing must match exactly.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)
                            || otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)
                            || otvet4.equalsIgnoreCase(text) || otvet5.equalsIgnoreCase(text)) { //если ответ правильный

                        // From 52 or the default 1 the saved value becomes 53; progress already
                        // above 52 is not lowered. commit() is synchronous, so the new value is
                        // stored before the dialog shows.
                        if (levelRidl<=52) { //если в загадках новый уровень то записываем его в память
                            SharedPreferences.Editor prefsEditor = save.edit();
                            prefsEditor.putInt("LevelRidl", 53);
                            prefsEditor.commit();
                        }

                        dialogEnd.show(); //показываем уровень пройден
                        // Set anew on each correct answer; it starts Riddle53, finishes this
                        // screen and then dismisses the dialog.
                        btnContinue.setOnClickListener(new View.OnClickListener() { //продолжаем игру
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(Riddle52.this, Riddle53.class);
                                startActivity(intent);
                                finish();

                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{ //если ответ неправильный
                        // Selecting the entry lets the player type over the wrong answer.
                        editText.selectAll();
                        dialogWrong.show(); //показываем диалог с неправильным ответом

                        // Each miss finds the continue button in the util-built wrong dialog and
                        // gives it a listener that only dismisses.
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
                Intent intent=new Intent(Riddle52.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next); //кнопка следующий
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() { //при нажатии на кнопку следующий
            @Override
            public void onClick(View v) {
                // Example: arriving with progress 52, Next does nothing until a correct answer
                // saves 53; arriving with 60, it works at once.
                if (save.getInt("LevelRidl",1)>52){ //переход осуществляем только по пройденным уровням
                    Intent intent=new Intent(Riddle52.this, Riddle53.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the passed dialog leaves the player on riddle 52, where Next now works because
        // 53 is saved.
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
        textViewHint.setText(R.string.riddle_fifty_two_hint);
        final TextView textViewClose=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the hint dialog and this activity to util.DisplayRewardedAd; the close
                // listener is reattached each tap and only dismisses.
                util.DisplayRewardedAd(Riddle52.this, dialogHint);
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
     * Back opens the level list and finishes instead of the default behaviour; if starting the
     * level list throws, the error is ignored and this screen remains.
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
