/*
 * Runs the level-50 puzzle screen and asks Util for an interstitial ad when it is created. The
 * typed answer is trimmed, stripped of everything except Latin and Cyrillic letters and digits,
 * and compared with eight accepted forms. A match raises LevelTask in the SaveTask preferences to
 * 51 and shows a dialog leading to Task51; a miss shows Util's wrong-answer dialog. onCreate
 * builds every dialog and listener, and the handlers share pref1 and the levelTask1 snapshot. Menu
 * and Back return to the level list, and Next goes on only once level 50 is solved.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

import java.util.Objects;

public class Task50 extends AppCompatActivity {

    private String text;
    /**
     * The accepted forms are compared after cleaning: either number alone, both numbers run
     * together in either order, or both joined by 'или' or 'or' in either order.
     */
    private final String otvet = "17";
    private final String otvet1 = "9";
    private final String otvet2 = "9или17";
    private final String otvet3 = "17или9";
    private final String otvet4 = "179";
    private final String otvet5 = "917";
    private final String otvet6 = "9or17";
    private final String otvet7 = "17or9";
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    /**
     * dialogENd holds the success dialog built from dialog_end; the other two are the hint and
     * wrong-answer dialogs.
     */
    private Dialog dialogENd, dialogHint, dialogWrong;
    private Button enterAnswer;
    private EditText editText;
    private TextView textView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button begins disabled and is handed to util.initialize; this class never
        // enables it.
        btnHint.setEnabled(false);
        util.initialize(Task50.this, btnHint);
        // Util.DisplayInterstitialAd runs on each creation of this screen, before the level is
        // read.
        util.DisplayInterstitialAd(Task50.this);
        SharedPreferences pref1 = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // This is the highest unlocked task, or 1 when nothing is saved. It is read once, but Next
        // rereads the stored level, so a correct answer here unlocks Next at once.
        final int levelTask1 = pref1.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Task50.this);

        dialogENd = new Dialog(Task50.this);
        dialogENd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogENd.setContentView(R.layout.dialog_end);
        Objects.requireNonNull(dialogENd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The success dialog cannot be cancelled by Back or an outside tap; only Continue or the
        // close view closes it.
        dialogENd.setCancelable(false);

        dialogHint = new Dialog(Task50.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        Objects.requireNonNull(dialogHint.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levels = findViewById(R.id.level);
        levels.setText(R.string.Level_50);

        TextView tasks = findViewById(R.id.tasks_view);
        tasks.setText(R.string.task_fifty);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The close view is part of the dialog_end layout, so it is found on dialogENd after its
        // content is set.
        textView = dialogENd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogENd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    text = editText.getText().toString();

                    text = text.trim();

                    // keep only Latin/Cyrillic letters and digits
                    String cleaned = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");

                    // Cleaning drops spaces and punctuation, so '9 or 17' becomes '9or17'
                    // (otvet6), '17, 9' becomes '179' (otvet4), '9 или 17' becomes '9или17'
                    // (otvet2) and '17.' becomes '17' (otvet). Case is ignored, so '9OR17' also
                    // matches.
                    if ((otvet.equalsIgnoreCase(cleaned)) ||
                            (otvet1.equalsIgnoreCase(cleaned)) ||
                            (otvet2.equalsIgnoreCase(cleaned)) ||
                            (otvet3.equalsIgnoreCase(cleaned)) ||
                            (otvet4.equalsIgnoreCase(cleaned)) ||
                            (otvet5.equalsIgnoreCase(cleaned)) ||
                            (otvet6.equalsIgnoreCase(cleaned)) ||
                            (otvet7.equalsIgnoreCase(cleaned))) {
                        // A stored level of 50 or below is raised to 51, while a stored 60 is left
                        // as it is, so saved progress never drops here.
                        if (levelTask1 <= 50) {
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putInt("LevelTask", 51);
                            // commit stores the value synchronously before the success dialog
                            // shows, so Next's reread sees 51 immediately.
                            editor.commit();
                        }

                        dialogENd.show();
                        // Each correct answer replaces the Continue listener with one that opens
                        // Task51 and finishes this screen.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task50.this, Task51.class);
                                startActivity(intent);
                                finish();
                                // Because finish only schedules the end of the activity, this
                                // dismiss still closes the open dialog.
                                dialogENd.dismiss();
                            }
                        });

                    } else {
                        // The whole input is selected so the next attempt replaces the wrong
                        // answer as the player types.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog's Continue button is looked up on each wrong answer and
                        // given a listener that only dismisses it.
                        Button btnContWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnContWrong.setOnClickListener(new View.OnClickListener() {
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

        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu opens the level list and finishes this activity, so the task screen is not
                // kept underneath.
                Intent intent = new Intent(Task50.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Task51 only if level 50 has been solved, on this screen or before;
                // otherwise the click does nothing.
                if (pref1.getInt("LevelTask", 1) > 50) {

                    Intent intent = new Intent(Task50.this, Task51.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The close view hides the success dialog and leaves the player on task 50, where Next now
        // leads to Task51.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogENd.dismiss();
                } catch (Exception e) {

                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.task_fifty_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hint dialog is handed to Util.DisplayRewardedAd, which controls when it is
                // shown; nothing here calls show on it.
                util.DisplayRewardedAd(Task50.this, dialogHint);

                // The close listener is replaced on each hint click and only dismisses the hint
                // dialog.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialogHint.dismiss();
                    }
                });
            }
        });
    }


    /**
     * Back opens the level list and finishes this screen, the same route as the Menu button.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Task50.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
