/*
 * Runs quiz task 3 on the shared tasks_universal layout, checking the trimmed input after all
 * characters other than Latin letters, the Cyrillic range А-Я and а-я, and digits are removed. The
 * cleaned text is compared, ignoring case, with five accepted answers. A match raises "LevelTask"
 * in the "SaveTask" preferences to 4 unless it is already higher, then shows a non-cancelable end
 * dialog whose Continue opens Task4. A miss selects the input and shows Util's wrong-answer
 * dialog. Next rereads the stored level on each press, Menu and Back go to TasksLevel, and the
 * hint button passes a hint dialog to Util.
 */
package com.mirilor.erudicion.tasks;

import android.app.Dialog;
import android.content.Context;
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

public class Task3 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private Button enterAnswer;
    private String text;
    private EditText editText;
    private TextView textView;
    private Button btnHint;

    /**
     * These answers are compared with the cleaned input, so they hold no spaces or punctuation;
     * "thethird" is how "the third" looks after cleaning.
     */
    private final String otvet = "3";
    private final String otvet1 = "три";
    private final String otvet2 = "третий";
    private final String otvet3 = "thethird";
    private final String otvet4 = "third";
    Util util = new Util();

    private Dialog dialogEnd, dialogWrong,dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is given, with this activity, to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Every task shown here shares this private file and its "LevelTask" key.
        final SharedPreferences prefs = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This value is read once, with a default of 1, so on a fresh install Next stays disabled
        // here until the task is solved.
        final int levelTask = prefs.getInt("LevelTask", 1);

        // The window is made full screen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The end dialog cannot be cancelled by back or outside touches; it closes through its
        // close view or Continue.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is not cancelable either; btnClose, wired on each hint press, dismisses
        // it.
        dialogHint.setCancelable(false);

        TextView text_level = findViewById(R.id.level);
        text_level.setText(R.string.Level_3);

        TextView textTask = findViewById(R.id.tasks_view);
        textTask.setText(R.string.task_three);


        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // This btn_close is found inside dialogEnd; the hint dialog's own btn_close is looked up
        // separately.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // keep only Latin/Cyrillic letters and digits for the comparison
                    String cleaned = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                    // For example, "The third!" trims to "The third!", is cleaned to "Thethird"
                    // and matches "thethird" ignoring case; "3-й" cleans to "3й" and matches none.
                    boolean ENTER = otvet.equalsIgnoreCase(cleaned) || otvet1.equalsIgnoreCase(cleaned) || otvet2.equalsIgnoreCase(cleaned)
                            || otvet3.equalsIgnoreCase(cleaned) || otvet4.equalsIgnoreCase(cleaned);
                    if (ENTER) {
                        // unlock the next task
                        if (levelTask <= 3) {
                            // Progress is only moved forward: with a stored 10 nothing is written,
                            // while 3 or less becomes 4. commit is synchronous, so Next reads 4
                            // right away.
                            SharedPreferences.Editor editor1 = prefs.edit();
                            editor1.putInt("LevelTask", 4);
                            editor1.commit();
                        }
                        dialogEnd.show();
                        // Each correct press sets Continue's listener again, replacing the earlier
                        // one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task3.this, Task4.class);
                                startActivity(intent);
                                finish();
                                // The end dialog is dismissed so it does not stay on the finishing
                                // activity.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // The rejected text is selected so the next input replaces it.
                        editText.selectAll();
                        dialogWrong.show();

                        // This button is inside the wrong dialog from Util; its dismiss listener
                        // is reset each time the answer is wrong.
                        final Button btnOK = dialogWrong.findViewById(R.id.btn_continue);
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        // Menu goes to TasksLevel and finishes this task, so it is not left on the back stack.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task3.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This rereads the stored level on each press, so solving on this instance enables
                // it.
                if (prefs.getInt("LevelTask", 1) > 3) {
                    Intent intent = new Intent(Task3.this, Task4.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // This just hides the end dialog and keeps the player on task 3; Next then works because
        // the level is saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewH =  dialogHint.findViewById(R.id.textView_hint);
        textViewH.setText(R.string.task_three_hint);
        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util gets this activity and the hint dialog; the close listener is attached
                // after the call, again on every press.
                util.DisplayRewardedAd(Task3.this, dialogHint);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back opens TasksLevel and finishes this task; any exception is
        // ignored.
        try {
            Intent intent = new Intent(this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
