/*
 * Runs one rebus screen: it shows a picture, accepts a single answer word and, on success, raises
 * the stored "LevelRebuses" progress to 8. onCreate builds the layout and dialogs, reads the
 * stored level once and attaches listeners, which carry all later behaviour. A correct answer
 * shows a non-cancelable end dialog whose Continue opens Rebus8, and a wrong one shows util's
 * wrong-answer dialog. Next also opens Rebus8, but only once the stored level is above 7, while
 * Menu and the back key return to RebusesLevel. Each of these navigations finishes this activity,
 * so it does not remain on the back stack.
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

public class Rebus7 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private EditText editText;
    private Button enterAnswer;
    private Button btnHint;
    private String text;
    /**
     * Compared after trimming and ignoring letter case, so "МАЗОК" or " Мазок " passes, while any
     * extra character inside the word fails.
     */
    final String answer = "мазок";
    private TextView textView;
    /**
     * One helper instance serves the activity: it receives the hint button, builds the
     * wrong-answer dialog and is called again from the hint listener.
     */
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and this class never enables it; it is handed to
        // util.initialize, so any enabling happens there.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
        // Snapshot taken once and captured by the check listener; the write guard uses this value,
        // not the live preference, and a missing key counts as 1.
        int levelRebuses = save.getInt("LevelRebuses", 1);

        // Полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature has to come before setContentView, because Android throws once
        // content has been added; the hint dialog follows the same order.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, only Close or Continue can remove the end dialog; back and
        // outside touches are ignored.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_7);
        ImageView imageView = findViewById(R.id.imageView4);
        imageView.setImageResource(R.drawable.reb_mazok);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Close hides the end dialog and keeps the user here, where Next now passes its level
        // check.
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
        // Kept final so the check listener can attach the Continue handler only after a correct
        // answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // trim drops only outer whitespace; whitespace inside the input makes the
                    // comparison fail.
                    text = text.trim();
                    // игнорируем регистр букв
                    if (answer.equalsIgnoreCase(text)) {
                        // Raises progress but never lowers it: a stored 3 or 7 becomes 8, while a
                        // stored 20 stays 20.
                        if (levelRebuses <= 7) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelRebuses", 8);
                            // commit writes synchronously, so a Next tap right after closing the
                            // dialog reads 8.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Reattached on every correct answer; each call replaces the previous
                        // listener instead of adding another.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Continue goes straight to the next rebus rather than back to the
                                // level list.
                                Intent intent = new Intent(Rebus7.this, Rebus8.class);
                                startActivity(intent);
                                finish();
                                // finish only schedules closing, so the dialog is still dismissed
                                // by this line.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the wrong input lets the user type over it at once.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog is built by util, so its Continue button is found again
                        // on each miss and set only to dismiss it.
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
                try{
                    // Next reads the stored value on each tap, so after solving here it
                    // holds 8 or more and Next opens; Continue is also a way on.
                    if(save.getInt("LevelRebuses", 1) > 7) {
                        Intent intent = new Intent(Rebus7.this, Rebus8.class);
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
        // Menu leaves for the level list regardless of progress.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Rebus7.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }
                catch (Exception e) {

                }
            }
        });
        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is set once here; the dialog is never shown directly by this class but handed
        // to util.DisplayRewardedAd.
        textViewHint.setText(R.string.reb_seven);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap calls util with the hint dialog and then re-sets the Close handler, which only
        // dismisses the dialog.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Пытаемся показать награждаемое видео
                util.DisplayRewardedAd(Rebus7.this, dialogHint);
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
     * Replaces the default back behaviour without calling super: it opens the level list and
     * finishes this screen.
     */
    @Override
    public void onBackPressed()
    {
        try {
            Intent intent = new Intent(Rebus7.this, RebusesLevel.class);
            startActivity(intent);
            finish();
        }
        catch (Exception e) {

        }
    }
}
