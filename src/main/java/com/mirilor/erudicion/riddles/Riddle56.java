/*
 * Runs riddle level 56. It fills the shared task layout with this level's text, checks the typed
 * answer against two accepted words, and keeps progress in the "SaveRidl" preferences under
 * "LevelRidl". A correct answer raises the stored level to 57 unless it is already higher, then
 * shows the end dialog, whose continue button opens Riddle57. A wrong answer selects the input and
 * shows the dialog built by util.wrongDialog. The Next button re-reads the preferences on each
 * tap, while the menu button and the back key both return to RiddlesLevels and finish this screen.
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

public class Riddle56 extends AppCompatActivity {

    Util util = new Util();
    private String text;
    /**
     * Accepted answers, one Russian and one English. Input is trimmed and compared ignoring case,
     * so " Кошка " or "CAT" also match.
     */
    private final String otvet = "кошка";
    private final String otvet1 = "cat";

    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private TextView textView;

    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences save = getSharedPreferences("SaveRidl", MODE_PRIVATE);

        // Read once here and captured by the answer listener; solving the riddle does not refresh
        // this copy. A missing key counts as level 1.
        int levelRidl = save.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // Not cancelable, so the back key and taps outside do not close it; the player must use
        // its close or continue button.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_56);

        TextView foundation = findViewById(R.id.tasks_view);
        foundation.setText(R.string.riddle_fifty_six);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is the end dialog's close button, kept in the field; the hint dialog's close button
        // is later held in a local variable of the same name.
        textView = dialogEnd.findViewById(R.id.btn_close);
        Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown while checking the answer or showing a dialog is caught
                // here and ignored, so the tap simply ends.
                try {
                    text = editText.getText().toString();
                    // Trimming drops spaces at both ends, so "  cat " matches. A blank entry
                    // becomes "" and goes to the wrong-answer branch.
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {
                        // Writes only when the stored level was at most 56, so progress never
                        // drops: a stored 40 becomes 57, while a stored 70 is left as it is.
                        if (levelRidl <= 56) {
                            SharedPreferences.Editor editor = save.edit(); // добавляем состояние
                            editor.putInt("LevelRidl", 57); // записываем целое
                            // commit writes synchronously, so by the time the end dialog appears
                            // the Next button's fresh read already sees 57.
                            editor.commit(); // сохраняем
                        }
                        dialogEnd.show();
                        // Setting the listener again on each correct answer replaces the earlier
                        // one, so one tap starts Riddle57 only once.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Riddle56.this, Riddle57.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed as well, so its window does not stay
                                // attached to the finishing activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // With the whole entry selected, the next typing replaces the wrong answer
                        // instead of adding to it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ex) {

                }
            }
        });

        Button btn = findViewById(R.id.btn_un_btn_menu);
        btn.setText(R.string.menu);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Riddle56.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only once level 56 has been passed, here or before this screen opened;
                // otherwise the tap does nothing.
                if (save.getInt("LevelRidl", 1) > 56) {
                    Intent intent = new Intent(Riddle56.this, Riddle57.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this level. Progress is already saved, so
        // Next now moves on.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ex) {

                }

            }
        });

        TextView tv = dialogHint.findViewById(R.id.textView_hint);
        tv.setText(R.string.riddle_fifty_six_hint);
        // This local shadows the field: inside the hint listener, textView is the hint dialog's
        // close button.
        TextView textView = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Riddle56.this, dialogHint);

                // Each hint tap sets this listener again, replacing the previous one rather than
                // stacking listeners.
                textView.setOnClickListener(new View.OnClickListener() {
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

        // The back key opens the levels list instead of a previous screen, and finishing removes
        // this riddle from the back stack.
        try {
            Intent intent = new Intent(Riddle56.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception ex) {

        }

    }
}
