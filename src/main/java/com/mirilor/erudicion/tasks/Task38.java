/*
 * Runs puzzle level 38 as a full-screen activity built on the shared tasks_universal layout, with
 * every behaviour wired as click listeners inside onCreate. The typed answer is trimmed and
 * compared, ignoring case, with two accepted strings. A wrong answer opens the error dialog from
 * util; a right one raises the stored "LevelTask" value in the "SaveTask" preferences to 39 and
 * opens a completion dialog leading to Task39. The listeners share the three dialogs and the
 * preferences object, and the Next button only moves on once that stored value passes 38.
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

public class Task38 extends AppCompatActivity {

    private Button enterAnswer;
    private EditText editText;
    private String text;
    private TextView textView;
    /**
     * Both spellings are accepted and case is ignored, so "Семь" or "СЕМЬ" also pass, while any
     * other form such as "07" is rejected.
     */
    private final String otvet = "7",
            otvet1 = "семь";
    /**
     * The helper supplies the error dialog, initialises the hint button and shows the rewarded ad
     * for the hint.
     */
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Each dialog is built once in onCreate and reused on every tap, so listeners set again on
     * their buttons replace the earlier ones instead of adding to them.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed to util.initialize; nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        SharedPreferences preferences = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This is read once per onCreate, so the write guard keeps this value even after the level
        // is solved on this screen.
        final int levelTask = preferences.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task38.this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        // A transparent window background leaves only the dialog_end layout's own background
        // visible, without the default dialog frame.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, back and outside taps do not close it; only its
        // close view or Continue do.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);
        TextView textView3 = findViewById(R.id.level);
        textView3.setText(R.string.Level_38);
        TextView textView2 = findViewById(R.id.tasks_view);
        textView2.setText(R.string.task_thirty_eight);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Surrounding spaces are stripped first, so " 7 " is taken as "7".
                    text = editText.getText().toString();
                    text = text.trim();
                    if (!otvet.equalsIgnoreCase(text) && !otvet1.equalsIgnoreCase(text)) {
                        // Selecting the whole entry lets the next attempt overwrite the wrong
                        // text.
                        editText.selectAll();
                        dialogWrong.show();
                        Button btn_close = dialogWrong.findViewById(R.id.btn_continue);
                        btn_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // Progress only moves forward: a stored 38 becomes 39, while a stored 45
                        // is left alone, so replaying an older level never lowers it.
                        if (levelTask <= 38) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelTask", 39);
                            // commit writes synchronously, returning only after the value is
                            // stored.
                            editor.commit();
                        }
                        dialogEnd.show();
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Continue opens level 39 and finishes this screen so it does not
                                // stay on the back stack.
                                Intent intent = new Intent(Task38.this, Task39.class);
                                startActivity(intent);
                                finish();
                                // The dialog is also dismissed so its window is not left attached
                                // to the finishing activity.
                                dialogEnd.dismiss();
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
                Intent intent = new Intent(Task38.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead works only if level 38 has been solved, on this screen or
                // before.
                if (preferences.getInt("LevelTask", 1) > 38) {
                    Intent intent = new Intent(Task38.this, Task39.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closing the completion dialog keeps the player on this level, and Next then works
        // because the stored value is already above 38.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        TextView textView1 = dialogHint.findViewById(R.id.textView_hint);
        textView1.setText(R.string.task_thirty_eight_hint);
        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util.DisplayRewardedAd, and its close listener is
                // set again on each tap.
                util.DisplayRewardedAd(Task38.this, dialogHint);
                btn_close.setOnClickListener(new View.OnClickListener() {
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
        try {
            Intent intent = new Intent(Task38.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
