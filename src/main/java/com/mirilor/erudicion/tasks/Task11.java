/*
 * Runs the eleventh puzzle screen: it shows the task text, normalises the typed answer by keeping
 * only Latin, basic Cyrillic letters and digits, and compares it with three accepted forms. A
 * match raises the saved "LevelTask" progress to 12 and shows the end dialog, whose continue
 * button opens Task12; a miss shows the wrong-answer dialog from Util. Progress read in onCreate
 * guards the write, and the next button rereads it on each press. Menu and back both lead to
 * TasksLevel and finish this activity.
 */
package com.mirilor.erudicion.tasks;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Task11 extends AppCompatActivity {

    private EditText editText;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private Button enterAnswer;
    private String text;
    /**
     * The three answers are compared with the cleaned input ignoring case, so any of them written
     * with spaces or punctuation still passes.
     */
    private final String otvet = "одно";  //ответ на задание
    private final String otvet1 = "1";  //второй вариант ответа

    /**
     * Only reachable because spaces are stripped first: "one thing" becomes "onething".
     */
    private final String otvet2 = "onething";  //третий вариант ответа

    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize; this class never enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        final SharedPreferences prefs = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Defaults to 1 when nothing was saved yet.
        final int levelTask = prefs.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // настройка диалога не верного ответа
        dialogWrong = util.wrongDialog(this);


        //настройка диалога завершения теста
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // Colour 0 is transparent, so only the dialog layout itself is drawn.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Not cancelable, so the player must use its buttons.
        dialogEnd.setCancelable(false);

        //настройка диалога подсказки
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogHint.setCancelable(false);

        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_11);

        TextView textViewTasks = findViewById(R.id.tasks_view);  //найти элемент TextView
        textViewTasks.setText(R.string.task_eleven);  //установка текста в поле

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close control of the end dialog, found inside that dialog rather than in the
        // activity layout.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//слушатель кнопки ответить
                try {

                    text = editText.getText().toString();   //принять значения поля ввода
                    text = text.trim();                 //убрать пробелы
                    // Anything outside A-Z, a-z, А-Я, а-я and 0-9 is removed; ё and Ё lie outside
                    // those Cyrillic ranges and are stripped too.
                    String n = "[^A-Za-zА-Яа-я0-9]";
                    // Examples: "Одно!" becomes "Одно" and matches, " 1 ." becomes "1" and
                    // matches, and input made only of symbols becomes "" and fails.
                    String cleaned = text.replaceAll(n, "");//оставить только буквы и цифры
                    if (otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned) || otvet2.equalsIgnoreCase(cleaned)) {   //если ответ совпал с одним из вариантов - правильно

                        // Progress only moves forward: stored 11 becomes 12, a stored 15 stays 15.
                        if (levelTask <= 11) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelTask", 12);
                            // Written synchronously so the next button's reread already sees 12.
                            editor.commit();
                        }
                        dialogEnd.show();//покажет диалоговое окно

                        // Replaced on each correct answer instead of stacking listeners.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent goToNext = new Intent(Task11.this, Task12.class);//переход к двенадцатому заданию
                                startActivity(goToNext);
                                // Finishing before dismissing keeps this task from remaining under
                                // Task12.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {  //если сосчитали неправильно значит
                        // The raw input, not the cleaned form, is selected so the player can
                        // retype over it.
                        editText.selectAll();
                        dialogWrong.show(); //покажет диалоговое окно, что ошибка
                        // Looked up on every miss; the listener only closes the dialog.
                        final Button btnContinueWrong = dialogWrong.findViewById(R.id.btn_continue);

                        btnContinueWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();//закрыть диалоговое окно
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goToNext = new Intent(Task11.this, TasksLevel.class);//переход к списку заданий
                startActivity(goToNext);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh read, so the tap is ignored until LevelTask exceeds 11, which a correct
                // answer here guarantees.
                if (prefs.getInt("LevelTask", 1) > 11) {
                    Intent goToNext1 = new Intent(Task11.this, Task12.class);//переход к двенадцатому заданию
                    startActivity(goToNext1);
                    finish();
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Leaves the player on this task after closing the end dialog.
                    dialogEnd.dismiss();//возвращение в задания
                } catch (Exception e) {
                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.task_eleven_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//слушатель кнопки подсказки
                // The hint dialog goes to Util; showing it is not done in this handler.
                util.DisplayRewardedAd(Task11.this, dialogHint);

                // Reattached on every hint press; it is the close control of a dialog that back
                // cannot cancel.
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
     * Overrides default back so it opens the task list and finishes this screen.
     */
    public void onBackPressed() {//переход на экран списка заданий
        try {
            Intent intent = new Intent(this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }

}
