/*
 * Runs the level-49 puzzle screen. It shows the task text and compares the typed answer with a
 * single number. On a match it raises LevelTask in the SaveTask preferences to 50 and shows a
 * dialog that leads to Task50; otherwise it shows Util's wrong-answer dialog. onCreate builds the
 * dialogs, looks up their controls and attaches every listener; the handlers share the pref1
 * handle and the levelTask1 snapshot. Menu and Back go to the level list, and Next goes forward
 * only once level 49 is solved.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

import java.util.Objects;

public class Task49 extends AppCompatActivity {

    private String text;
    /**
     * This is the only accepted answer. equalsIgnoreCase makes no difference for digits, so the
     * text must read exactly 401.
     */
    private final String otvet = "401";
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();
    private Dialog dialogEnd, dialogHint, dialogWrong;
    private Button enterAnswer;
    private EditText editText;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled before being handed to util.initialize; this class never
        // re-enables it itself.
        btnHint.setEnabled(false);
        util.initialize(Task49.this, btnHint);
        SharedPreferences pref1 = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // This is the highest unlocked task, or 1 when nothing is saved. It is read once, but Next
        // rereads the stored level, so a correct answer here unlocks Next at once.
        final int levelTask1 = pref1.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Util supplies the ready-made wrong-answer dialog; the success and hint dialogs are built
        // inline just below.
        dialogWrong = util.wrongDialog(Task49.this);

        dialogEnd = new Dialog(Task49.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        Objects.requireNonNull(dialogEnd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, Back and outside taps leave it open; only Continue
        // or the close view removes it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Task49.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        Objects.requireNonNull(dialogHint.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levels = findViewById(R.id.level);
        levels.setText(R.string.Level_49);

        TextView tasks = findViewById(R.id.tasks_view);
        tasks.setText(R.string.task_forty_nine);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The close view belongs to the success dialog's layout, so the lookup must run on
        // dialogEnd after its content view is set.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The raw text is compared as typed, with no trimming, so '401' matches but
                    // '401 ' does not.
                    text = editText.getText().toString();

                    if ((otvet.equalsIgnoreCase(text))) {
                        // Only a stored level of 49 or less is raised to 50, so a player already
                        // at 70 keeps 70.
                        if (levelTask1 <= 49) {
                            SharedPreferences.Editor editor = pref1.edit();
                            editor.putInt("LevelTask", 50);
                            // commit writes synchronously, so the new level is stored before the
                            // success dialog is shown and before Next can reread it.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // Each correct answer installs a new Continue listener in place of the old
                        // one; it opens Task50 and ends this screen.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task49.this, Task50.class);
                                startActivity(intent);
                                // The dismiss after finish still runs, because finish only
                                // schedules the activity's end.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The wrong answer is selected so that the next attempt overwrites it as
                        // the player types.
                        editText.selectAll();
                        dialogWrong.show();
                        // The Continue control is looked up inside the wrong dialog on each wrong
                        // answer, and its listener just closes that dialog.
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
                // Menu starts the level list and finishes this activity instead of stacking on top
                // of it.
                Intent intent = new Intent(Task49.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Task50 only if it is unlocked when clicked, even by a solve here;
                // otherwise the click does nothing.
                if (pref1.getInt("LevelTask", 1) > 49) {

                    Intent intent = new Intent(Task49.this, Task50.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // The close view hides the success dialog and keeps the player on this screen, where Next
        // now leads to Task50.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {

                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.task_forty_nine_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hint dialog is given to Util.DisplayRewardedAd to show; no code here shows
                // it directly.
                util.DisplayRewardedAd(Task49.this, dialogHint);

                // The close listener is replaced on every hint click and only dismisses the hint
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
     * Back opens the level list and finishes this screen, in the same way as the Menu button.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(Task49.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {

        }
    }
}
