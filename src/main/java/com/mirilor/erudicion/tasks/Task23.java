/*
 * Runs level 23 of the quiz as a full-screen activity on the shared tasks_universal layout. In
 * onCreate it prepares the wrong, end and hint dialogs, then binds the check, menu, next and hint
 * buttons. Typed input is stripped down to letters and digits and compared, ignoring case, with
 * two spellings of the answer. A match raises "LevelTask" in the "SaveTask" preferences to 24 when
 * it was 23 or lower, and the end dialog then leads to Task24, while menu and back lead to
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

public class Task23 extends AppCompatActivity {

    //для проверки ответа
    private String text;
    /**
     * Both forms are stored without a space, since the input loses its spaces before the
     * comparison.
     */
    private final String otvet = "шерлокхолмс";
    private final String otvet1 = "SherlockHolmes";
    private Button enterAnswer;
    private EditText editText;

    //для диалогов
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Begins disabled and is passed to util.initialize with this activity; this class does not
        // enable it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        SharedPreferences myPref = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Taken once when the screen opens and used by the check listener to decide whether to
        // write progress.
        final int levelTask = myPref.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Диалог неправильно
        dialogWrong = util.wrongDialog(this);

        //Диалог в конце уровня
        dialogEnd = new Dialog(Task23.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored, so the close text or continue button must be
        // used.
        dialogEnd.setCancelable(false);

        //Диалог Подсказка
        dialogHint = new Dialog(Task23.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        //задаём уровень задания
        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_23);

        //сам текст задания
        TextView tvText = findViewById(R.id.tasks_view);
        tvText.setText(R.string.task_twenty_three);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        //диалог Правильно!
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Removes everything but digits and Latin or Cyrillic letters in the given
                    // ranges, so "Sherlock Holmes" becomes "SherlockHolmes" and "шерлок-холмс"
                    // becomes "шерлокхолмс", and each matches ignoring case.
                    String answer = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                    if (!otvet.equalsIgnoreCase(answer) && !otvet1.equalsIgnoreCase(answer)) {
                        // The rejected text stays selected so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        final Button buttonContinue = dialogWrong.findViewById(R.id.btn_continue);
                        // A new listener is set on every wrong attempt and replaces the previous
                        // one.
                        buttonContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // Keeps progress from going back: 23 or less becomes 24, while an already
                        // stored 24 or more stays unchanged.
                        if (levelTask <= 23) {
                            SharedPreferences.Editor myEditor = myPref.edit();
                            //Открываем уровень 24
                            myEditor.putInt("LevelTask", 24);
                            // commit writes before returning, so the raised value is in place
                            // before the end dialog appears.
                            myEditor.commit();
                        }
                        dialogEnd.show();
                        // The continue action exists only after a correct answer and moves to
                        // Task24.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task23.this, Task24.class);
                                startActivity(intent);
                                finish();
                                // Also closes the dialog so it doesn't remain open as the activity
                                // finishes.
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });

        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Task23.this, TasksLevel.class);
                startActivity(intent);
                // The finished task screen won't reappear on back from the level list.
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is read again on each tap, so solving the task during this visit does
                // make Next work. It only moves on if progress is past 23 when tapped.
                if (myPref.getInt("LevelTask", 1) > 23) {
                    Intent intent = new Intent(Task23.this, Task24.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        //Диалог правильно
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Closing leaves the player on level 23, where Next now passes its check if
                    // progress was written.
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        final TextView tvHint = dialogHint.findViewById(R.id.textView_hint);
        tvHint.setText(R.string.task_twenty_three_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd together with this activity
                // instead of being shown here.
                util.DisplayRewardedAd(Task23.this, dialogHint);
                // Set on each hint tap and replacing the earlier listener; with cancelling
                // disabled, this is how the hint dialog closes.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    //По нажатию back возврат к списку уровней
    public void onBackPressed() {
        // Without a call to super, back skips its default behaviour and opens the level list.
        try {
            Intent intent = new Intent(Task23.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
