/*
 * Shows rebus level 28 as a full-screen activity with a picture, an answer field and check, next,
 * menu and hint buttons. A check compares the trimmed entry with the expected answer, ignoring
 * case. A match raises the saved progress under "LevelRebuses" in the "SaveRebuses" preferences to
 * 29 and opens the end dialog, whose continue button starts Rebus29; a miss shows the shared
 * wrong-answer dialog. Next reads that same saved progress, so it leads on only once this level
 * has been solved, now or on an earlier visit. Menu and the back key both return to RebusesLevel
 * and close this screen.
 */
package com.mirilor.erudicion.rebuses;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * Every dialog and listener is built once in onCreate and lives as long as this activity instance.
 */
public class Rebus28 extends AppCompatActivity {

    private Button enterAnswer;
    private EditText editText;
    /**
     * Last entry checked, already trimmed; each press of the check button overwrites it.
     */
    private String text;
    private TextView textView;
    /**
     * The three dialogs are created once and reused, so each later show brings back the same
     * window instead of building a new one.
     */
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;

    private RewardedVideoAd mRewardedVideoAd;
    private Button btnHint;
    /**
     * Expected answer; it is compared with equalsIgnoreCase after trimming, so surrounding spaces
     * and letter case in the entry do not matter.
     */
    final String son = "рисование";


    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to Util.initialize; nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(Rebus28.this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);

        // Read once, so the save check below keeps the old value even after this level is solved
        // during the same visit; Next reads the stored value. With no saved value it is 1.
        final int level = save.getInt("LevelRebuses", 1);

        // Убрать строку состояния
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Диалоговое окно, если слово написано неправильно
        dialogWrong = util.wrongDialog(Rebus28.this);

        // Диалоговое окно, когда закончил уровень
        dialogEnd = new Dialog(this);
        // A window feature has to be requested before setContentView, so this order must stay.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // With a transparent window background only the dialog layout's own drawing is visible.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and outside touches leave it open, so it closes only
        // through its close or continue buttons.
        dialogEnd.setCancelable(false);

        // Диалоговое окно, когда нажали на кнопку подсказка
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Like the end dialog, it closes only through its close text, whose listener is attached
        // when hint is pressed.
        dialogHint.setCancelable(false);

        TextView textLevel = findViewById(R.id.level);
        textLevel.setText(R.string.Level_28);

        ImageView imageRebus = findViewById(R.id.imageView4);
        imageRebus.setImageResource(R.drawable.reb_risowanie);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Нажал на кнопку закрыть
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Closing keeps the player on this level; progress already saved by the
                    // correct answer stays saved.
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        // Looked up once here; its click listener is attached only after a correct answer, right
        // after the dialog is shown.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        // Проверяю правильность введенного слова
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception raised during the check is caught and dropped, so the screen stays
                // as it was.
                try {

                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: "  Рисование " trims to "Рисование" and matches; an empty entry
                    // trims to "" and fails, so it takes the wrong-answer branch.
                    boolean check = son.equalsIgnoreCase(text);

                    if (check) {
                        // Progress only goes up: a saved 28 or less, such as 1 on a first run,
                        // becomes 29, while a saved 30 is left alone, so replaying this level
                        // never lowers it.
                        if (level <= 28) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 29);
                            // commit writes synchronously, so a Next tap right after this already
                            // reads 29 and passes its test against 28.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Attached on each correct check, replacing any earlier listener, so
                        // repeated correct answers never stack handlers.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus28.this, Rebus29.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole entry lets the next typing replace the wrong answer
                        // instead of adding to it.
                        editText.selectAll();
                        dialogWrong.show();

                        // Looked up in the shared wrong dialog on every miss; this local hides the
                        // end dialog's continue button of the same name.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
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

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next moves on only if stored progress is past 28 when it is tapped;
                    // otherwise the tap does nothing.
                    if (save.getInt("LevelRebuses", 1) > 28) {
                        Intent intent = new Intent(Rebus28.this, Rebus29.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // finish closes this level, so it is not left under the level list.
                    Intent intent = new Intent(Rebus28.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });


        // Нажатие на кнопку подсказка
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once here; the dialog holding it is passed to
        // Util.DisplayRewardedAd when hint is pressed.
        textHint.setText(R.string.reb_eighteen);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close listener is reattached on every hint press; setting it again just
                // replaces the same handler.
                util.DisplayRewardedAd(Rebus28.this, dialogHint);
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
            // Back goes to the level list rather than the previous screen, and finish closes this
            // level so it is not kept under the menu.
            Intent intent = new Intent(this, RebusesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) { }
    }
}
