/*
 * Runs level 25 of a chain of puzzle screens: it shows the task, checks the typed answer against
 * one fixed string and keeps progress in the "SaveTask" preferences under the key "LevelTask". A
 * correct answer raises the stored level to 26 and opens a completion dialog whose continue button
 * starts Task26. A wrong answer opens the dialog built by Util. Next rereads the same key and
 * opens Task26 only once level 25 is cleared, while Menu and Back both return to TasksLevel. The
 * hint dialog is handed to Util's rewarded-ad call rather than shown here.
 */
package com.mirilor.erudicion.tasks;

import android.annotation.SuppressLint;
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

public class Task25  extends AppCompatActivity {
    private String text;
    private TextView textView;
    private EditText editText;
    /**
     * Expected answer, compared after trimming and ignoring case, so "  47 " passes but "47." does
     * not, since no punctuation is removed on this screen.
     */
    private final String otvet = "47";
    private Button enterAnswer, btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    Util util = new Util();

    @SuppressLint({"ApplySharedPref", "CutPasteId"})
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before being passed to util.initialize; nothing in this class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);

        // Every level screen shares this file and the "LevelTask" key, which holds the first level
        // not yet solved; when nothing is stored it reads as 1.
        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // The level is read once. The answer check below captures this value; Next rereads the
        // stored level, so a correct answer unlocks Next in this instance too.
        final int level = save.getInt("LevelTask", 1);

        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The title feature has to be requested before setContentView, because a window rejects
        // feature requests once content is set.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // A transparent window background lets only the shape drawn by the layout show.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back and taps outside leave it open; only its own buttons close it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        final TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_25);

        final TextView taskView = findViewById(R.id.tasks_view);
        taskView.setText(R.string.task_twenty_five);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Despite the field name, this is the end dialog's close control, not a view of the
        // activity layout; closing it keeps the user on this level.
        textView = dialogEnd.findViewById(R.id.btn_close);
        // Its listener is attached only after a correct answer, so before that this button has no
        // handler set here.
        Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text)) {
                        // Writes only when progress is not already past this level. With LevelTask
                        // at 30, replaying level 25 leaves 30 in place instead of lowering it to
                        // 26.
                        if (level <= 25) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 26);
                            // commit writes synchronously, so the Next button's reread sees 26 at
                            // once; this is why the ApplySharedPref lint warning is suppressed.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set again on each correct answer, replacing the earlier listener, so
                        // repeated checks still leave a single handler.
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(Task25.this, Task26.class);
                                startActivity(i);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole entry lets the next keystroke replace the wrong
                        // answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // Relies on the layout of Util's wrong dialog having a btn_continue view;
                        // its listener is reset on each wrong answer.
                        Button btn_try_again = dialogWrong.findViewById(R.id.btn_continue);
                        btn_try_again.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){

                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Task25.this, TasksLevel.class);
                startActivity(i);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only if level 25 has been solved, on this screen or before.
                if (save.getInt("LevelTask", 1) > 25) {
                    Intent i = new Intent(Task25.this, Task26.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                }catch (Exception e){

                }

            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.task_twenty_five_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog goes to Util with the activity; this class never calls show on
                // it itself.
                util.DisplayRewardedAd(Task25.this, dialogHint);

                // Reattached on every hint click; it only dismisses the hint dialog.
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
            Intent intent = new Intent(this, TasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception e){

        }

    }
}
