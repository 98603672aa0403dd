/*
 * An Android screen for riddle 23. The player types an answer, which is trimmed and compared,
 * ignoring case, against three accepted strings. A correct answer raises the stored progress under
 * the "LevelRidl" key of the "SaveRidl" preferences to 24, then shows a non-cancelable end dialog
 * whose Continue button opens Riddle24. A wrong answer selects the input and shows the dialog
 * built by util.wrongDialog. All wiring happens in onCreate, so every listener shares the same
 * preferences object and the same three dialogs.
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

public class Riddle23 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;
    private String text;
    /**
     * Accepted answers; the trimmed input must equal one of them as a whole, ignoring case, so a
     * partial word or an extra inner space fails.
     */
    private final String otvet = "мокрым";// 1 - й вариант ответа
    private final String otvet1 = "мокрый"; // 2 - й вариант
    private final String otvet2 = "wet"; // 3 - й английский вариант
    Util util = new Util();

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Each dialog is built once in onCreate and reused, so every check shows the same instance
     * again.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then handed, with this activity, to
        // util.initialize; this class never enables it itself.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences savedRidl = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // Read only once, at creation; the answer handler compares against this snapshot, while
        // Next re-reads the preferences on each tap.
        int savedRidllevel = savedRidl.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle23.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it is not cancelable, the back key and outside taps leave it open; only its
        // close control or Continue dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_23);

        TextView tasks_view = findViewById(R.id.tasks_view);
        tasks_view.setText(R.string.riddle_twenty_three);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Despite its name, this is the end dialog's close control; the lookup works only because
        // dialogEnd's content view was set above.
        textView = dialogEnd.findViewById(R.id.btn_close);

        // Looked up once here; its click listener is attached only when an answer proves correct.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception thrown during the check, for example a null view from a dialog
                // lookup, is caught and dropped, and the screen stays as it was.
                try {

                    text = editText.getText().toString();
                    // Trimming removes only outer whitespace, so "  МОКРЫЙ " becomes "МОКРЫЙ" and
                    // then matches otvet1 through equalsIgnoreCase.
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text) || otvet2.equalsIgnoreCase(text)) {

                        // Progress only moves forward. A stored 20 becomes 24, while a stored 30
                        // is left untouched, so replaying an earlier riddle never lowers it.
                        if (savedRidllevel <= 23) {
                            SharedPreferences.Editor editor = savedRidl.edit();
                            editor.putInt("LevelRidl", 24);
                            // commit writes synchronously, so the new level is on disk before the
                            // end dialog appears.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // This listener is set again on each correct answer; setOnClickListener
                        // replaces the previous one, so repeated answers do not stack navigations.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent = new Intent(Riddle23.this, Riddle24.class);
                                startActivity(intent);
                                finish();
                                // finish only schedules teardown, so the dialog can still be
                                // dismissed after it, which closes it with its activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {

                        // Selecting the whole wrong answer lets the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show();

                        // This local shadows the end dialog's Continue button and requires
                        // util.wrongDialog's layout to contain a btn_continue view.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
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
            public void onClick(View view) {
                // Finishing here keeps this riddle off the back stack once the level list is open.
                Intent intent = new Intent(Riddle23.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Riddle24 only if the stored level, read on each tap, is above 23.
                // Solving here raises it, so Next works at once.
                if (savedRidl.getInt("LevelRidl", 1) > 23) {
                    Intent intent = new Intent(Riddle23.this, Riddle24.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this riddle; the progress was already saved
        // when the answer was checked.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {

                }
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once, before the dialog is ever shown.
        textViewHint.setText(R.string.riddle_twenty_three_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The hint dialog is passed to util.DisplayRewardedAd, which decides whether and
                // when it appears.
                util.DisplayRewardedAd(Riddle23.this, dialogHint);

                // Re-attached on every hint tap and replacing the earlier listener; it is the only
                // way to close the non-cancelable hint dialog.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    //переход по физической кнопки на телефоне назад
    @Override
    public void onBackPressed() {

        // The back key does not return to the previous activity: it opens the level list and
        // finishes this one.
        try {
            Intent intent = new Intent(this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
