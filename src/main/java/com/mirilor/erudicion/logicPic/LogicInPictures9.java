package com.mirilor.erudicion.logicPic;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * One logic-in-pictures level built on the shared tasks_universal layout. A correct answer raises
 * the saved progress to 10 and offers the move to LogicInPictures10.
 */
public class LogicInPictures9 extends AppCompatActivity {
    private Button enterAnswer, btnHint;
    private EditText editText;
    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private String text;
    /**
     * There are four accepted answers. The filter below removes spaces, so a phrase typed with
     * spaces can still match the run-together otvet2: "To the left" becomes "Totheleft", which
     * equals it ignoring case.
     */
    private final String otvet = "влево";
    private final String otvet1 = "налево";
    private final String otvet2 = "totheleft";
    private final String otvet3 = "left";
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the findViewById calls below, since they look inside this layout.
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);//отключаем функциональность кнопки
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences settings2 = getSharedPreferences("Save2", Context.MODE_PRIVATE);
        // The same "Save2" file and "LevelLogPic" key as the other levels. The value is read once,
        // defaults to 1 when nothing is saved, and is not updated after this screen saves.
        final int levelLogPic =  settings2.getInt("LevelLogPic",1);

        //полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);//создание диалоговых окон
        // requestWindowFeature has to run before setContentView, because Android throws if a
        // window feature is requested after content is added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so back or a tap outside leaves it open and only its own
        // buttons close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        //в тексстовое поле Level вставляем текст
        TextView intent_Level = findViewById(R.id.level);
        intent_Level.setText(R.string.Level_9);
        //в диалоговом окне dialogEnd кнопка continue
        //кнопка continue - вставляем текст
        //кнопка Continue - открвие следующего окна
        //кнака close - dialogEnd.dismiss

        //2. находим наше imageView
        ImageView view = findViewById(R.id.img_task);
        //3. устанавливаем в них наши картинки
        view.setImageResource(R.drawable.logic_img9);
        //4. находим наше текстовое поле tasks_view
        TextView tasksView = findViewById(R.id.tasks_view);
        //5. вставляем в наше tasks_view текст
        tasksView.setText(R.string.logic_img_task9);
        //находим наше поля edit_text
        editText = findViewById(R.id.et_search);
        //находим кнопку ввода ответа enter_answer
        enterAnswer = findViewById(R.id.btn_check);
        //находим кнопку закрытия
        textView = dialogEnd.findViewById(R.id.btn_close);
        //3 устанавливаем кнопке надпись continue
        Button nextLevel = dialogEnd.findViewById(R.id.btn_continue);
        nextLevel.setText(R.string.text_continue);
        //2 после щелчка по кнопке ввода ответа enter_answer
        //3. проверяем текст
        //Если он не равен нашему ответу выводи нет ответа
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // This keeps digits, Cyrillic А-я and Latin letters and drops the rest,
                    // including spaces, punctuation and ё, which lies outside the А-я range. Blank
                    // input becomes "" and counts as wrong.
                    String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]","");
                    if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer)) {
                        // This only raises progress, so a player already past this level keeps the
                        // higher saved value.
                        if(levelLogPic <= 9) {
                            SharedPreferences.Editor ed = settings2.edit();
                            ed.putInt("LevelLogPic", 10);
                            // commit writes synchronously, so the new level is saved before the
                            // dialog appears.
                            ed.commit();
                        }
                        dialogEnd.show();

                        nextLevel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(LogicInPictures9.this, LogicInPictures10.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the old text lets the next typed answer replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        final Button btn_continue = dialogWrong.findViewById(R.id.btn_continue);
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {

                }
            }
        });
        //кнопка меню===========================================
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LogicInPictures9.this, LogicInPicturesLevel.class);
                startActivity(intent);
                finish();
            }
        });
        //кнопка следующий уровень=======================================
        Button nextLevel_2 = findViewById(R.id.btn_un_btn_next);
        nextLevel_2.setText(R.string.next);
        nextLevel_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This works only when the level stored at tap time is above 9, meaning this level
                // has been solved, here or earlier. Solving it now unlocks this button at once.
                if(settings2.getInt("LevelLogPic",1) > 9) {
                    Intent intent = new Intent(LogicInPictures9.this, LogicInPictures10.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        //кнопка закрыть окно
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {

                }
            }
        });
        //кнопка hint
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.logic_img_hint9);
        final TextView closeHint = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is handed to util, which decides when to show it.
                util.DisplayRewardedAd(LogicInPictures9.this, dialogHint);
                closeHint.setOnClickListener(new View.OnClickListener() {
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
            // Back always returns to the level list, not to the screen that was open before.
            Intent intent = new Intent(this, LogicInPicturesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
