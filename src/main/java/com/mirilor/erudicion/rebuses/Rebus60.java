/*
 * Runs one rebus screen: it shows a picture, checks the typed answer against two accepted
 * phrasings and, on success, raises the stored progress in the "SaveRebuses" preferences to 61.
 * onCreate builds the layout and three dialogs, reads the stored level once and then attaches
 * click listeners, which carry all later behaviour. The check button shows either the end dialog
 * or the wrong-answer dialog. The end dialog's Continue, the Menu button, the back key and the
 * gated Next all open RebusesLevel and finish this activity. onCreate also calls
 * util.DisplayInterstitialAd, and the hint button passes the hint dialog to
 * util.DisplayRewardedAd.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * One rebus screen; the number 60 is repeated in the level label, the write guard, the Next gate
 * and the hint string, so all four must change together.
 */
public class Rebus60 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    private String text;
    /**
     * Compared after trimming and ignoring letter case, so spaces, the comma and word order must
     * match exactly: "скоро лето, готовься к походам" passes, while the same words with two spaces
     * between any pair fail.
     */
    final String answer = "СКОРО ЛЕТО, ГОТОВЬСЯ К ПОХОДАМ";
    /**
     * Same phrase without the comma, accepted as a second form; any other punctuation difference,
     * such as a trailing full stop, is still rejected.
     */
    final String alternateAnswer = "СКОРО ЛЕТО ГОТОВЬСЯ К ПОХОДАМ";
    private TextView textView;
    /**
     * One helper instance serves the whole activity: it is given the hint button, builds the
     * wrong-answer dialog and is called again from the hint listener.
     */
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and nothing in this class enables it; it is passed to
        // util.initialize, so any enabling happens there.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);

        SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Read once and captured by the check listener, so the write guard compares against the
        // level stored when the screen opened, not the live value; a missing key counts as level
        // 1.
        int levelRebuses = save.getInt("LevelRebuses", 1);

        // Полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // Title removal has to be requested before setContentView on the next line, because
        // Android throws if a window feature is requested after content is added; the hint dialog
        // below follows the same order.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither the back key nor an outside touch closes it; only Close or
        // Continue do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_60);
        ImageView imageView = findViewById(R.id.imageView4);
        imageView.setImageResource(R.drawable.reb_skoro_leto);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close only hides the end dialog and leaves the user on this screen, where Next now
        // passes its level check.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                }
                catch (Exception e) {

                }
            }
        });
        // Looked up once and kept final so the check listener can attach its handler after a
        // correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Only leading and trailing whitespace is removed; spacing inside the phrase
                    // is compared as typed.
                    text = text.trim();
                    // игнорируем регистр букв
                    if ((answer.equalsIgnoreCase(text)) || (alternateAnswer.equalsIgnoreCase(text))) {
                        // Keeps progress from going backwards: a stored 60 or lower, e.g. 42,
                        // becomes 61, while a player already at 75 keeps 75.
                        if (levelRebuses <= 60) {
                            SharedPreferences.Editor ed = save.edit();
                            ed.putInt("LevelRebuses", 61);
                            // commit writes synchronously, so Next, which rereads the preference
                            // on each tap, already sees 61 after this.
                            ed.commit();
                        }
                        dialogEnd.show();

                        // The handler is attached on every correct answer and replaces any earlier
                        // one, since a view keeps a single click listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Rebus60.this, RebusesLevel.class);
                                startActivity(intent);
                                finish();
                                // Dismissing after finish still runs, because finish only
                                // schedules the activity to close.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole wrong entry lets the next keystroke replace it
                        // instead of appending to it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog comes from util, so its Continue button is looked up on
                        // each miss and given a handler that only dismisses it.
                        Button btnContWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnContWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception e) {

                }
            }
        });
        /** При нажатии на кнопку "Дальше"*/
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next opens the level list only when the saved level is past 60, as solving
                    // this rebus makes it. Otherwise the tap does nothing.
                    if(save.getInt("LevelRebuses", 1) > 60) {
                        Intent intent = new Intent(Rebus60.this, RebusesLevel.class);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e) {

                }
            }
        });
        /** При нажатии на кнопку "Меню"*/
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        // Menu opens the level list with no level check, unlike Next.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus60.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e) {

                }
            }
        });
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is set once at creation; nothing in this class calls show on the hint dialog,
        // it is handed to util.DisplayRewardedAd instead.
        textViewHint.setText(R.string.reb_sixty);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap passes the hint dialog to util, then reattaches the Close handler, which
        // dismisses the dialog and leaves progress untouched.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Пытаемся показать награждаемое видео
                util.DisplayRewardedAd(Rebus60.this, dialogHint);
                // Закрываем диалоговое окно подсказки
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    /**
     * super is not called, so instead of the default back behaviour this opens the level list and
     * finishes the screen.
     */
    @Override
    public void onBackPressed()
    {
        try {
            Intent intent = new Intent(Rebus60.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e) {

        }
    }
}
