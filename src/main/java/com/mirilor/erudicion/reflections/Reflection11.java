/*
 * Runs level 11 of the reflections puzzles: it shows the task image and text, checks the typed
 * answer, and keeps progress in the "SaveRef" preferences under LevelRef. onCreate builds three
 * dialogs and sets up the buttons. Everything after that happens in click listeners, which share
 * the pref and levelRef locals captured at creation. A correct answer raises LevelRef to 12 and
 * shows the end dialog, whose Continue button opens Reflection12. A wrong answer shows the
 * wrong-answer dialog. The Menu button and the back key both open ReflectionsLevel and close this
 * screen.
 */
package com.mirilor.erudicion.reflections;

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

public class Reflection11 extends AppCompatActivity {

    /**
     * Created once in onCreate and reused on each check or hint tap rather than rebuilt.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;

    private TextView textView;
    private Button enterAnswer, btnHint;
    /**
     * Holds the trimmed input from the latest check tap and is overwritten on each tap.
     */
    private String text;
    private EditText editText;
    // variable de Rewarded Video Ad para almacenar la referencia al objeto
    private RewardedVideoAd mRewardedVideoAd;
    final String son = "1";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize; nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        // inicializar la api y obtener la referencia de rewarded video ad
        util.initialize(this, btnHint);

        // LevelRef holds the highest unlocked level and defaults to 1 when
        // it was never written.
        SharedPreferences pref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // This is read once for the answer check. The Next button below reads LevelRef again on
        // each tap, so Next opens level 12 once LevelRef is above 11.
        int levelRef = pref.getInt("LevelRef", 1);

        // Hides the status bar for this screen's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        dialogWrong = util.wrongDialog(Reflection11.this);

        // With setCancelable(false) on this dialog and the hint dialog, neither the back key nor a
        // touch outside closes them, so only their own buttons do.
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

        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_11);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.reflec11);

        TextView tvTaskText = findViewById(R.id.tasks_view);
        tvTaskText.setText(R.string.ref_task11);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);


        // Close keeps the user on this level; LevelRef is already saved by then, so Next still
        // works afterwards.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });


        // Final so the check listener can capture it. Its click handler is attached only on a
        // correct answer, the only time this dialog is shown.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);



        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception in this handler is caught and ignored, which leaves the screen as
                // it was.
                try {

                    // After trimming, " 1 " matches. Empty or whitespace-only input becomes "" and
                    // takes the wrong branch; putting the literal first means the comparison
                    // cannot throw.
                    text = editText.getText().toString();
                    text = text.trim();

                    if ("1".equalsIgnoreCase(text)) {

                        // This only ever raises progress. With levelRef at 9 or 11 the stored
                        // value becomes 12; with 15 nothing is written, so replaying this level
                        // never lowers LevelRef.
                        if (levelRef <= 11) {

                            SharedPreferences.Editor editor = pref.edit();
                            editor.putInt("LevelRef", 12);
                            // commit stores the value before returning, so a later getInt in the
                            // Next handler sees 12.
                            editor.commit();
                        }

                        dialogEnd.show();

                        // Set again on each correct answer; setOnClickListener replaces the
                        // earlier listener, so repeated solves do not stack handlers.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                Intent intent = new Intent(Reflection11.this, Reflection12.class);
                                startActivity(intent);
                                // finish does not destroy the activity at once, so the dismiss
                                // below still runs within this click.
                                finish();


                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // Selecting the whole wrong answer lets the next keystrokes replace it.
                        editText.selectAll();


                        dialogWrong.show();
                        // This local shadows the end dialog's button of the same name. It is
                        // looked up in the wrong dialog, and its listener is reset on each wrong
                        // answer.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                dialogWrong.dismiss();
                            }
                        });

                    }
                } catch (Exception ignored) {

                }
            }
        });


        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Does the same as onBackPressed: opens the level list and finishes this
                    // screen.
                    Intent intent = new Intent(Reflection11.this, ReflectionsLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {

                }
            }
        });


        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // With LevelRef at 11 or below, the tap does nothing and shows no message.
                    if (pref.getInt("LevelRef", 1) > 11) {
                        Intent intent = new Intent(Reflection11.this, Reflection12.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {

                }
            }
        });

        // The hint text is set once here, so the dialog's content stays the same for each display.
        TextView hint = dialogHint.findViewById(R.id.textView_hint);
        hint.setText(R.string.reflection_eleven_hint);

        final TextView btnCloseHint = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The hint dialog is passed to util.DisplayRewardedAd; this class never calls show
                // on it directly.
                util.DisplayRewardedAd(Reflection11.this, dialogHint);



                // Set again on each hint tap, replacing the previous listener. It only dismisses,
                // so the hint can be requested again through the hint button.
                btnCloseHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Overrides the default back behavior: instead of returning to whatever lies below in the task
     * stack, it starts ReflectionsLevel and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {

        }
    }
}
