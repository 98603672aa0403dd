/*
 * Runs puzzle level 39: the player's answer is trimmed and checked, ignoring case, against two
 * accepted names. A correct answer saves progress 40 under "LevelTask" in the "SaveTask"
 * preferences, unless the stored value is already higher, and shows a completion dialog whose
 * Continue opens Task40. A wrong answer shows the error dialog from util. Menu and the back key
 * lead to TasksLevel, and the hint button shows its hint through util's rewarded-ad method, all
 * wired from onCreate.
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

public class Task39 extends AppCompatActivity {

    private Button enterAnswer;
    private EditText editText;
    private String text;
    private TextView textView;
    /**
     * The Cyrillic and Latin spellings are both accepted; since case is ignored, "ЮРА" and "Yura"
     * also match.
     */
    private final String otvet = "Юра",
                        otvet1 = "yura";
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Each of the three dialogs is created once per onCreate; the wrong-answer one comes from
     * util, while the other two are built here.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Stays disabled until util.initialize, which receives this button, acts on it; this class
        // never re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        SharedPreferences preferences = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This is captured once, but Next rereads the stored level, so solving here unlocks Next
        // at once.
        final int levelTask = preferences.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task39.this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The completion dialog ignores back and outside taps; it closes only through its close
        // view or Continue.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog also ignores back and outside taps, so its close view, wired in the hint
        // listener, is the only way out.
        dialogHint.setCancelable(false);
        TextView textView3 = findViewById(R.id.level);
        textView3.setText(R.string.Level_39);
        TextView textView2 = findViewById(R.id.tasks_view);
        textView2.setText(R.string.task_thirty_nine);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btn_continue = dialogEnd.findViewById(R.id.btn_continue);
        btn_continue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    text = editText.getText().toString();
                    // Trimming makes " Yura " match, but inner spaces still count, so "Yu ra" is
                    // rejected.
                    text = text.trim();
                    if (!otvet.equalsIgnoreCase(text) && !otvet1.equalsIgnoreCase(text)) {
                        // After a wrong answer the whole entry is selected so typing replaces it.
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
                        // The write is skipped when the stored level is already past 39, so a
                        // replay cannot roll progress back; for example, a stored 39 becomes 40.
                        if (levelTask <= 39) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelTask", 40);
                            // commit stores the value synchronously before the dialog appears.
                            editor.commit();
                        }
                        dialogEnd.show();
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Continue moves to level 40, then finishes this activity and
                                // dismisses the dialog so no window is left behind.
                                Intent intent = new Intent(Task39.this, Task40.class);
                                startActivity(intent);
                                finish();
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
                // Menu returns to the level list and closes this screen.
                Intent intent = new Intent(Task39.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task40 only if this level has been solved, on this screen or before.
                if (preferences.getInt("LevelTask", 1) > 39) {
                    Intent intent = new Intent(Task39.this, Task40.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // The close view only hides the completion dialog; the player stays here and can leave
        // through Next, since progress is saved.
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
        textView1.setText(R.string.task_thirty_nine_hint);
        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd gets the hint dialog; the close listener is attached
                // again on every tap and replaces the previous one.
                util.DisplayRewardedAd(Task39.this, dialogHint);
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
            Intent intent = new Intent(Task39.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
