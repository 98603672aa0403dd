/*
 * Runs puzzle level 40 on the shared tasks_universal layout and calls util's interstitial-ad
 * method as it opens. The typed answer is reduced to Latin letters, the Cyrillic range and digits,
 * then compared, ignoring case, with six accepted forms. A match stores progress 41 in the
 * "SaveTask" preferences when the level read at start is 40 or lower, and shows a completion
 * dialog whose Continue opens Task41. A mismatch shows util's error dialog. Menu and back lead to
 * TasksLevel, and Next to Task41 once the stored progress passes 40.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task40 extends AppCompatActivity {

    private Button enterAnswer;
    private EditText editText;
    private String text;
    private TextView textView;
    /**
     * The accepted forms cover both word orders in Russian and English and both digit orders. They
     * are compared after stripping, so "сто миллион", "Сто-миллион" and "1 001 000 000" all pass.
     */
    private final String otvet = "стомиллион",
            otvet1 = "миллионсто",
            otvet2 = "1001000000",
            otvet3 = "1000000100",
            otvet4 = "onehundredmillion",
            otvet5 = "milliononehundred";
    Util util = new Util();
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Each dialog is created once here and reused; buttons that get listeners inside a tap have
     * them replaced, not added.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled until util.initialize, which is given this button, acts on it; this class never
        // enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Called on every onCreate, so the interstitial path runs each time this activity is
        // created, before any dialog is built.
        util.DisplayInterstitialAd(Task40.this);//реклама
        SharedPreferences preferences = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This is read once; Next rereads the stored level, so solving here unlocks it at once.
        final int levelTask = preferences.getInt("LevelTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(Task40.this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back and outside taps do not close the completion dialog.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog also ignores back, leaving its close view as the only exit.
        dialogHint.setCancelable(false);
        TextView textView3 = findViewById(R.id.level);
        textView3.setText(R.string.Level_40);
        TextView textView2 = findViewById(R.id.tasks_view);
        textView2.setText(R.string.task_forty);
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
                    text = text.trim();
                    // Every character outside Latin letters, the Cyrillic range А-Я/а-я and digits
                    // is removed, including spaces, hyphens and punctuation; letters outside those
                    // ranges, such as ё, are removed too. For example, "One hundred million!"
                    // becomes "Onehundredmillion", which matches "onehundredmillion" when case is
                    // ignored.
                    String result = text.replaceAll("[^A-Za-zА-Яа-я0-9]","");
                    // The answer fails only if the stripped text equals none of the six forms.
                    if (!otvet.equalsIgnoreCase(result) && !otvet1.equalsIgnoreCase(result) &&
                            !otvet2.equalsIgnoreCase(result) && !otvet3.equalsIgnoreCase(result) &&
                            !otvet4.equalsIgnoreCase(result) && !otvet5.equalsIgnoreCase(result)) {
                        // On failure the raw entry, not the stripped text, is selected so the
                        // player can retype it.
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
                        // A stored 40 becomes 41, while a higher stored level is kept, so replays
                        // never reduce progress.
                        if (levelTask <= 40) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelTask", 41);
                            // commit writes the value before the completion dialog is shown.
                            editor.commit();
                        }
                        dialogEnd.show();
                        btn_continue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Continue opens level 41, then finishes this screen and dismisses
                                // the dialog so no window outlives the activity.
                                Intent intent = new Intent(Task40.this, Task41.class);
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
                // Menu goes to the level list and finishes this activity.
                Intent intent = new Intent(Task40.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens Task41 only if level 40 has been solved, on this screen or before.
                if (preferences.getInt("LevelTask", 1) > 40) {
                    Intent intent = new Intent(Task40.this, Task41.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // Closing the completion dialog keeps the player here; Next then leads to Task41 because
        // progress is already saved.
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
        textView1.setText(R.string.task_forty_hint);
        final TextView btn_close = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd is given the hint dialog, and the close listener is
                // reattached on each tap.
                util.DisplayRewardedAd(Task40.this, dialogHint);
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
            Intent intent = new Intent(Task40.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
