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

/**
 * Screen for riddle level 10. It checks the typed answer, saves progress so level 11 opens, and
 * leads on to Riddle11.
 */
public class Riddle10 extends AppCompatActivity {

    private EditText editText; //поле ввода
    private String text; //текст, введенный в поле ввода
    private Button enterAnswer; //кнока "ввод"
    private final String otvet = "2"; //ответ на загадку
    private final String otvet1 = "два";  //перевод ответа на русский язык
    private final String otvet2 = "two";  //перевод ответа на английский язык
    private Dialog dialogWrong; //объявляем диалоговое окно
    private Dialog dialogEnd; //объявляем диалоговое окно
    private Dialog dialogHint; //объявляем диалог подсказки
    private TextView textView; //наименование кнопки
    private RewardedVideoAd mRewardedVideoAd; //реклама
    private InterstitialAd interstitialAd; //реклама на весь экран
    private Button btnHint; //кнопка вызова подсказки

    Util util = new Util();

    //метод по созданию активити
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal); //устанавливаем разметку
        btnHint = findViewById(R.id.btn_un_btn_hint); //кнопка подсказки
        // Starts disabled, and nothing in this class enables it again. Its later state is left to
        // util.initialize, which receives it.
        btnHint.setEnabled(false); //делаем ее некликабельной
        util.initialize(Riddle10.this, btnHint); //приводим в готовность видео рекламу
        //показываем полноэкранную рекламу
        util.DisplayInterstitialAd(Riddle10.this);
        dialogWrong = util.wrongDialog(Riddle10.this); //диалоговое окно ошибки будем грузить в отдельном методе в классе Util
        // Every riddle screen shares this file and key. The default 1 means a player with no saved
        // progress is on level 1. prefs and levelRidl are captured by the listeners below, so they
        // must stay effectively final.
        SharedPreferences prefs = getSharedPreferences("SaveRidl", MODE_PRIVATE); //настройки для отслеживания уровней
        int levelRidl = prefs.getInt("LevelRidl", 1); //определяем текущий уровень
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //делаем приложение полноэкранным

        dialogEnd = new Dialog(this); //диалоговое окно при окончании загадки
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE); //скрываем заголовок
        dialogEnd.setContentView(R.layout.dialog_end); //создаем вид окна
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //прозрачный фон
        // Not cancelable, so only the dialog's own buttons close it.
        dialogEnd.setCancelable(false); //невозможно закрыть диалоговое окно кнопкой "назад"
        dialogHint = new Dialog(this); //диалоговое окно при нажатии на кнопку подсказки
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE); //скрываем заголовок
        dialogHint.setContentView(R.layout.dialog_hint); //создаем вид окна
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //прозрачный фон
        dialogHint.setCancelable(false); //невозможно закрыть диалоговое окно кнопкой "назад"
        TextView textLevel = findViewById(R.id.level); //название уровня
        textLevel.setText(R.string.Level_10); //определяем название уровня
        TextView taskView = findViewById(R.id.tasks_view); //текст загадки
        taskView.setText(R.string.riddle_ten); //определяем текст загадки
        editText = findViewById(R.id.et_search); //текстовое поле
        enterAnswer = findViewById(R.id.btn_check); //создаем кнопку нажатия
        textView = dialogEnd.findViewById(R.id.btn_close);//наименование кнопки "Закрыть"
        Button btnContinue = dialogEnd.findViewById(R.id.btn_continue); //создание кнопки
        btnContinue.setText(R.string.text_continue); //определяем наименование кнопки
        //метод по отслеживанию нажатий на кнопку "ввод"
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the check is swallowed, so a failure shows neither dialog.
                try {
                    text = editText.getText().toString(); //переводим текст введенный пользователем в строку
                    text = text.trim(); //убираем пробелы с краев строки
                    // Only whitespace at the edges is removed; punctuation is not stripped here. "
                    // Two " matches "two", but "2." or "два!" do not. Case is ignored, which has
                    // no effect on the digit answer.
                    if (otvet.equalsIgnoreCase(text) ||
                            otvet1.equalsIgnoreCase(text) ||
                            otvet2.equalsIgnoreCase(text)) {
                        // Progress only ever goes up. A player who has already unlocked a later
                        // level keeps it when replaying this one. The value saved is 11, the level
                        // after this one.
                        if (levelRidl <= 10) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 11);
                            // commit() writes synchronously on the click thread, and its boolean
                            // result is not checked.
                            editor.commit();
                        }
                        dialogEnd.show(); //показываем диалоговое окно "пройден уровень"
                        // Set again on every correct answer, replacing the previous listener on
                        // the same button.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            //открываем следующий уровень
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle10.this, Riddle11.class);
                                startActivity(intent);
                                finish();
                                // Called after finish(), which only schedules destruction, so the
                                // dialog is still attached and can be dismissed.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        editText.selectAll(); //выделяем все поле
                        dialogWrong.show(); //показываем диалоговое окно "неверно"
                        // Shadows the outer btnContinue. This one comes from dialogWrong's layout,
                        // not dialogEnd's.
                        final Button btnContinue =
                                (Button) dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss(); //закрываем диалоговое окно "неверно"
                            }

                        });
                    }
                } catch (Exception ignored) {
                }

            }
        });
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            //закрываем текущий уровень и возвращаемся в меню уровней
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Riddle10.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            //открываем следующий уровень, если он пройден
            @Override
            public void onClick(View view) {
                // Progress is read again from prefs, so a level unlocked by a correct answer on
                // this screen is taken into account.
                if (prefs.getInt("LevelRidl", 1) > 10) {
                    Intent intent = new Intent(Riddle10.this, Riddle11.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closes the end dialog and leaves the player on this riddle.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss(); //закрываем диалоговое окно
                } catch (Exception ignored) {
                }
            }
        });
        TextView txt_hint = dialogHint.findViewById(R.id.textView_hint);
        txt_hint.setText(R.string.riddle_ten_hint); //определяем подсказку из ресурсов
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close); //наименование кнопки "закрыть"
        btnHint.setText(R.string.hint); //определяем наименование кнопки подсказки
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Riddle10.this, dialogHint); //создаем окно для показа рекламы
                // Reattached on every hint press. The TextView keeps only the last listener.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss(); //закрываем диалоговое окно подсказки
                    }
                });
            }
        });
    }

    /**
     * Back always opens the level list and finishes this screen, instead of returning to whatever
     * screen was below.
     */
    @Override
    public void onBackPressed() {
        //переход к списку уровней
        try {
            Intent intent = new Intent(Riddle10.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
