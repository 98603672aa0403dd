/*
 * Shows riddle 36 on the shared tasks layout and accepts four phrases, two Russian and two
 * English, each compared trimmed and case-insensitively. A correct answer raises "LevelRidl" in
 * the "SaveRidl" preferences to 37 unless it is already higher. It then opens an end dialog that
 * cannot be cancelled and whose continue button starts Riddle37. Next opens Riddle37 only once the
 * stored level is above 36. Menu and Back return to RiddlesLevels, wrong answers use
 * util.wrongDialog, and hints go through util.DisplayRewardedAd.
 */
package com.mirilor.erudicion.riddles;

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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle36 extends AppCompatActivity {

    private Button btnHint;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    /**
     * The accepted answers are multi-word phrases. Spaces inside a phrase must match exactly, so
     * "перейти  дорогу" with two spaces is rejected even though the ends are trimmed.
     */
    private final String otvet = "переходить дорогу";
    private final String otvet1 = "перейти дорогу";
    private final String otvet2 = "crossing the street";
    private final String otvet3 = "to cross";

    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private TextView textView;

    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled here and passed to util.initialize. This activity never
        // re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Riddle35 writes 36 into this key, which is the value this riddle starts from after a
        // correct answer there.
        final SharedPreferences prefs = getSharedPreferences("SaveRidl",Context.MODE_PRIVATE);
        // The level is read once at creation and defaults to 1. The unlock check relies on this
        // copy; the Next button reads the stored level itself.
        final int levelRidl = prefs.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Being non-cancelable, the end dialog ignores back and outside taps and closes only
        // through its own controls.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is closed only by its close text, bound when the hint button is tapped.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_36);
        TextView ridl = findViewById(R.id.tasks_view);
        ridl.setText(R.string.riddle_thirty_six);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is looked up in the end dialog's content, so it has to come after
        // dialogEnd.setContentView.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything thrown during the check is caught and discarded, so the tap simply does
                // nothing.
                try {
                    text = editText.getText().toString();
                    // Trimming turns " to cross " into "to cross", which then matches otvet3.
                    text = text.trim();
                    // equalsIgnoreCase also folds Cyrillic, so "Перейти Дорогу" matches otvet1.
                    // The first matching candidate ends the chain.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) ||
                            otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)) {
                        // A player stored at 36 or lower moves to 37, while one at 45 keeps 45, so
                        // solving an older riddle never rolls progress back.
                        if(levelRidl <= 36){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl",37);
                            // commit is synchronous, so the Next button reads 37 right after this
                            // tap. Its boolean result is ignored.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // The continue listener is attached only after a correct answer and is
                        // replaced on each one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle36.this, Riddle37.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed explicitly so its window does not
                                // outlive the finishing activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong phrase lets the player replace it by typing over it.
                        editText.selectAll();

                        dialogWrong.show();
                        // The wrong dialog's continue button is looked up and rebound on each
                        // wrong answer. It only dismisses, so the player stays on riddle 36.
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Riddle36.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares against the stored level on each tap, so solving now enables Next at
                // once. Continue in the end dialog also moves on.
                if (prefs.getInt("LevelRidl", 1) > 36) {
                    Intent intent = new Intent(Riddle36.this, Riddle37.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this riddle. The new level is already stored
        // by then.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e){}
            }
        });

        // This local TextView shadows the String field text only from here on. The answer listener
        // above keeps using the field.
        TextView text = dialogHint.findViewById(R.id.textView_hint);
        text.setText(R.string.riddle_thirty_six_hint);

        final TextView textClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is given to util.DisplayRewardedAd, and show is never called on
                // it here, so any display of the hint depends on that call.
                util.DisplayRewardedAd(Riddle36.this, dialogHint);

                // The close listener is set on each hint tap rather than at creation, so it is
                // absent until the first tap.
                textClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes to the level list and finishes this riddle. A thrown
        // exception is dropped.
        try {
            Intent intent = new Intent(Riddle36.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
