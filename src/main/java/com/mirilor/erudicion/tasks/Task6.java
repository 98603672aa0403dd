/*
 * Presents puzzle 6 full-screen and checks the typed answer against three accepted spellings. A
 * match opens a completion dialog whose continue button leads to Task7, and a miss opens the
 * shared wrong-answer dialog from Util. Solving writes level 7 into the "SaveTask" preferences,
 * but only if the level read at creation was 6 or lower. The Next button rereads that key on each
 * tap to decide whether Task7 is open. A rewarded ad gates the hint dialog, and Menu and back both
 * lead to TasksLevel.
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

public class Task6 extends AppCompatActivity{

    /**
     * The end and hint dialogs are set non-cancelable in onCreate, so they stay visible until a
     * view inside them dismisses them.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button btnHint, enterAnswer;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Last checked input after trimming, replaced on every check.
     */
    private String text;
    /**
     * The three answers are matched with equalsIgnoreCase after trim, so input such as "EIGHT " is
     * accepted.
     */
    private final String otvet="8";
    private final String otvet1 = "восемь";
    private final String otvet2 = "eight";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it, so it starts inactive on every launch of
        // this screen.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read a single time. The save guard therefore compares against the level at screen start,
        // not values written after it.
        final int levelTask = save.getInt("LevelTask",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Wrong-answer dialog supplied by Util. Its continue button is found by id and wired each
        // time a wrong answer is shown.
        dialogWrong = util.wrongDialog(Task6.this);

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

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_6);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.task_six);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The close view of the end dialog. It is wired below to dismiss that dialog only.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);

        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception raised during the check, for instance from a missing dialog view,
                // is swallowed and the handler stops without feedback.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)
                            || otvet2.equalsIgnoreCase(text)) {
                        // Prevents regression: stored 6 becomes 7, but a stored 20 is left alone
                        // because the write is skipped.
                        if (levelTask <= 6) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 7);
                            // commit is synchronous, so a tap on Next right after the dialog
                            // already reads 7.
                            editor.commit();
                        }
                        dialogEnd.show();

                        // Attached on each correct answer and replaces any earlier listener, so
                        // the continue button only leads on after a solve.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task6.this, Task7.class);
                                startActivity(intent);
                                // Finishing here drops this task from the back stack before Task7
                                // is shown.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the rejected answer lets the player type over it directly.
                        editText.selectAll();
                        dialogWrong.show();
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        // Reattached on every miss, which replaces the previous listener rather
                        // than adding another.
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);

        btnMenu.setText(R.string.menu);

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task6.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);

        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task7 only if task 6 has been solved, on this screen or before. A
                // solve during this visit unlocks it, since the stored level is reread.
                if (save.getInt("LevelTask",1)>6) {
                    Intent intent = new Intent(Task6.this, Task7.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing the end dialog keeps the player on task 6. Next then works, since level 7 is
        // already stored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });

        TextView textViewTask = dialogHint.findViewById(R.id.textView_hint);

        textViewTask.setText(R.string.task_six_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                util.DisplayRewardedAd(Task6.this, dialogHint);

                // The hint dialog cannot be cancelled, so this listener, reset on each hint tap,
                // is the only way to close it.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed(){
        // Replaces the default back behaviour, since super.onBackPressed is never called. Back
        // always opens TasksLevel and finishes this screen.
        try {
            final Intent intent = new Intent(Task6.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored){}
    }

}
