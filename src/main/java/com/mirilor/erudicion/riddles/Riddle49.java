/*
 * Presents riddle level 49 and accepts five answer strings, one Russian and four English. A match
 * raises the "LevelRidl" preference to 50 unless it is already higher and shows a non-cancelable
 * end dialog whose Continue button opens Riddle50; a miss selects the input and shows the dialog
 * from util.wrongDialog. Next reads the stored value on each tap and opens Riddle50 only when it
 * exceeds 49. Menu and the system Back key return to RiddlesLevels and finish this screen.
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

public class Riddle49 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    private final String otvet = "марка";
    private final String otvet1 = "stamp";
    private final String otvet2 = "post mark";
    private final String otvet3 = "mark";
    private final String otvet4 = "Postage Stamp";
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here before util.initialize receives the button; no code in this class turns it
        // back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // The same file and key as every other riddle screen, so progress written here is what the
        // level list and later screens read.
        final SharedPreferences sharedPreferences = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read once at creation. Solving here does not update this local, so the Next check reads
        // the stored value itself.
        final int levelRidl = sharedPreferences.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // Создание экрана окончания уровня
        dialogEnd = new Dialog(this);
        // The no-title feature has to be requested before setContentView, or Android rejects it.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so the player leaves this dialog only through its close or Continue
        // control.
        dialogEnd.setCancelable(false);

        // Создание подсказки
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_49);

        // Само задание
        TextView tasks = findViewById(R.id.tasks_view);
        tasks.setText(R.string.riddle_forty_nine);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button buttonDialogContine = dialogEnd.findViewById(R.id.btn_continue);
        buttonDialogContine.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions thrown while checking are swallowed; the tap then simply has no
                // visible effect.
                try {
                    text = editText.getText().toString();
                    // Leading and trailing whitespace is removed first, so "stamp " still counts
                    // as a match.
                    text = text.trim();

                    // Comparison ignores case, so "POSTAGE STAMP" matches otvet4 despite its
                    // capitals, and "Post Mark" matches otvet2; "postmark" without the space
                    // matches none of the five.
                    if(otvet.equalsIgnoreCase(text)
                            ||otvet1.equalsIgnoreCase(text)
                            ||otvet2.equalsIgnoreCase(text)
                            ||otvet3.equalsIgnoreCase(text)
                            ||otvet4.equalsIgnoreCase(text)) {

                        // Writes 50 only when progress is 49 or lower; a player already at 55
                        // keeps 55.
                        if (levelRidl <= 49) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putInt("LevelRidl", 50);
                            // commit completes the write before returning, so the Next check sees
                            // the new value immediately.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Rebinding on each correct answer replaces the previous listener rather
                        // than adding another.
                        buttonDialogContine.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Riddle49.this,Riddle50.class);
                                startActivity(intent);
                                finish();
                                // Dismissed after finish because finish does not destroy the
                                // activity immediately.
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else {
                        // Highlights the wrong text so the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show();

                        // Found inside the wrong dialog each time and bound to dismiss it.
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e) {}
            }
        });

        //Инициализация кнопок
        Button buttonMenu = findViewById(R.id.btn_un_btn_menu);
        buttonMenu.setText(R.string.menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Riddle49.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });
        Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 49 stored the tap is ignored; after a solve here the stored 50 lets it open
                // Riddle50.
                if (sharedPreferences.getInt("LevelRidl", 1) > 49) {
                    Intent intent = new Intent(Riddle49.this, Riddle50.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Событие при нажатии на кнопку закрытия окна конкретного уровня
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Closing keeps the player on this level; Next can still advance because
                    // progress is already stored.
                    dialogEnd.dismiss();
                }catch (Exception e) {}
            }
        });

        // Подсказка
        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        // The local textView shadows the field from here on; the end dialog's close handler above
        // still holds the field's view.
        textView.setText(R.string.riddle_forty_nine_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the dialog reference is handed to util.DisplayRewardedAd; this class never
                // shows the hint dialog itself.
                util.DisplayRewardedAd(Riddle49.this, dialogHint);
                // Bound inside the hint handler, so the close control has no listener from this
                // class until the hint button is tapped.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    // Событие при нажатии на системную кнопку BACK
    @Override
    public void onBackPressed() {
        // Starts the level list and finishes without calling super.onBackPressed, replacing the
        // default back step.
        try {
            startActivity(new Intent(this, RiddlesLevels.class));
            finish();
        }catch (Exception e) {}
    }
}
