/*
 * Runs rebus level 9: it shows a picture puzzle, checks the typed answer against a fixed word, and
 * on success records level 10 as unlocked in the "SaveRebuses" preferences before offering a move
 * to Rebus10. All listeners are wired in onCreate and share the settings object, three dialogs and
 * the answer constant. The wrong-answer dialog comes from Util, while the end and hint dialogs are
 * built here, and the hint dialog is handed to Util's rewarded-ad call. Menu and the system back
 * action both return to RebusesLevel and close this screen.
 */
package com.mirilor.erudicion.rebuses;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class Rebus9 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    /**
     * Each dialog is built once in onCreate and reused for every check, so repeated answers show
     * the same window and views again.
     */
    private Dialog dialogWrong,dialogEnd,dialogHint;
    private TextView textView;
    private Button btnHint;
    /**
     * Expected answer; the check trims the input and ignores case, so input with spaces around it
     * or typed in capitals still matches.
     */
    final String son = "хвастун";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button is disabled before Util is handed it, so it cannot be tapped until something
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(Rebus9.this, btnHint);
        SharedPreferences settings = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Highest unlocked rebus level, with a default of 1 on a first run; it is read once, so it
        // does not see a save made by a correct answer during this visit.
        final int levelRebuses = settings.getInt("LevelRebuses", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(Rebus9.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so it closes only through its own close or continue buttons.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Rebus9.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);


        TextView levelRebus = findViewById(R.id.level);
        levelRebus.setText(R.string.Level_9);

        ImageView imageRebus = findViewById(R.id.imageView4);
        imageRebus.setImageResource(R.drawable.reb_hwastun);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // Lookups on a dialog work only after its setContentView above; this close view just hides
        // the dialog and keeps the player on this level.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(v -> {
            try {
                dialogEnd.dismiss();
            } catch (Exception e) {
            }
        });

        Button buttonContinue = dialogEnd.findViewById(R.id.btn_continue);
        buttonContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(v -> {
            try {
                text = editText.getText().toString();
                text = text.trim();
                if (son.equalsIgnoreCase(text)) {
                    // Writes 10 only when the stored level is 9 or lower, so progress never goes
                    // down: a stored 9 becomes 10, while a stored 15 stays 15.
                    if(levelRebuses<=9) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("LevelRebuses", 10);
                        // commit writes synchronously, so the Next button's fresh read sees 10
                        // right away.
                        editor.commit();
                    }
                    dialogEnd.show();

                    // Set on every correct answer, and each call replaces the previous listener,
                    // so only one move to Rebus10 is wired.
                    buttonContinue.setOnClickListener(v1 -> {
                        Intent i = new Intent(Rebus9.this, Rebus10.class);
                        startActivity(i);
                        // finish keeps this level from staying under Rebus10 in the back stack.
                        finish();
                        dialogEnd.dismiss();
                    });
                } else {
                    // Selecting the wrong guess lets the next typing replace it.
                    editText.selectAll();
                    dialogWrong.show();
                    Button button = dialogWrong.findViewById(R.id.btn_continue);

                    button.setOnClickListener(v12 -> {
                        dialogWrong.dismiss();
                    });
                }
            } catch (Exception e) {
            }
        });
        Button nextLevel = findViewById(R.id.btn_un_btn_next);
        nextLevel.setText(R.string.next);
        nextLevel.setOnClickListener(v -> {
            try {
                // The saved level is read on each tap, so this button works only if
                // level 9 has been solved, on this visit or an earlier one.
                if (settings.getInt("LevelRebuses", 1)>9) {
                    Intent i = new Intent(Rebus9.this, Rebus10.class);
                    startActivity(i);
                    finish();
                }
            } catch (Exception e) {
            }
        });
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(v -> {
            try {
                Intent i = new Intent(Rebus9.this, RebusesLevel.class);
                startActivity(i);
                finish();
            }catch (Exception e){}
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.reb_nine);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(v -> {
            // The hint text is reached only through Util's rewarded-ad call, which is given the
            // hint dialog; the close listener is reattached on each tap.
            util.DisplayRewardedAd(Rebus9.this, dialogHint);
            textViewClose.setOnClickListener(v1 -> {
                dialogHint.dismiss();
            });
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent i = new Intent(Rebus9.this, RebusesLevel.class);
            startActivity(i);
            finish();
        }catch (Exception e){}
    }
}
