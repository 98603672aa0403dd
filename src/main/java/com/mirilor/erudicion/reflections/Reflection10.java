/*
 * Runs reflection task 10 with the same flow as task 1: the typed answer is trimmed and compared
 * case-insensitively with a fixed string, and a correct answer raises the stored "SaveRef" level
 * to 11 before the end dialog offers Reflection11. Unlike task 1, onCreate also calls Util's
 * interstitial-ad method right after setting up the hint button, before preferences are read or
 * views are filled. A wrong answer shows Util's wrong-answer dialog. Menu and system back both
 * return to ReflectionsLevel and finish the screen.
 */
package com.mirilor.erudicion.reflections;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Reflection10 extends AppCompatActivity {

    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong,dialogEnd,dialogHint;
    private TextView textView;
    private Button btnHint;
    /**
     * Expected answer; surrounding spaces are trimmed and case is ignored before the comparison.
     */
    final String son = "3";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before Util receives it, so the hint stays untappable until something enables
        // it again.
        btnHint.setEnabled(false);
        util.initialize(Reflection10.this, btnHint);
        // Called on each creation of this screen, so returning to task 10 triggers it again.
        util.DisplayInterstitialAd(Reflection10.this);
        SharedPreferences settings = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Unlocked level, read once with a default of 1. A correct answer now does not change this
        // copy, but the Next button reads the stored level on each tap and so opens at once.
        final int levelRef = settings.getInt("LevelRef", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd  = new Dialog(Reflection10.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only its close and continue buttons dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint  = new Dialog(Reflection10.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_10);

        ImageView imageRef = findViewById(R.id.img_task);
        imageRef.setImageResource(R.drawable.reflec10);

        TextView viewReflestions = findViewById(R.id.tasks_view);
        viewReflestions.setText(R.string.ref_task10);

        editText=findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // This works only after the end dialog's content is set above; closing leaves the player
        // on task 10.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(v -> {
            try {
                dialogEnd.dismiss();
            }catch (Exception e){}
        });

        Button buttonContinue = dialogEnd.findViewById(R.id.btn_continue);
        buttonContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(v -> {
            try {
                text = editText.getText().toString();
                text = text.trim();
                if (son.equalsIgnoreCase(text)) {
                    // Stored levels of 10 or lower become 11, and anything higher is left alone,
                    // so replays never lower progress: a stored 10 becomes 11, while a stored 14
                    // stays 14.
                    if(levelRef<=10) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("LevelRef", 11);
                        // The synchronous commit lets the Next button see 11 on its next tap.
                        editor.commit();
                    }
                    dialogEnd.show();

                    // Each correct answer replaces this listener, so only one transition to
                    // Reflection11 is attached.
                    buttonContinue.setOnClickListener(v1 -> {
                        Intent i = new Intent(Reflection10.this, Reflection11.class);
                        startActivity(i);
                        // finish removes task 10 from the back stack.
                        finish();
                        dialogEnd.dismiss();
                    });
                }else {
                    // The wrong guess is selected so the next typing overwrites it.
                    editText.selectAll();
                    dialogWrong.show();
                    Button button = dialogWrong.findViewById(R.id.btn_continue);

                    button.setOnClickListener(v12 -> {
                        dialogWrong.dismiss();
                    });
                }
            }catch (Exception e){}
        });
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        // Returns to the reflection level list and finishes, so this task does not linger behind
        // it.
        menu.setOnClickListener(v -> {
            try {
                Intent i = new Intent(Reflection10.this, ReflectionsLevel.class);
                startActivity(i);
                finish();
            }catch (Exception e){}

        });
        Button nextLevel = findViewById(R.id.btn_un_btn_next);
        nextLevel.setText(R.string.next);
        nextLevel.setOnClickListener(v -> {
            try {
                // This requires a saved level of 11 or more, which means task 10 was solved on this
                // or an earlier visit.
                if (settings.getInt("LevelRef", 1)>10) {
                    Intent i = new Intent(Reflection10.this, Reflection11.class);
                    startActivity(i);
                    finish();
                }
            }catch (Exception e){}

        });
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.ref_ten_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(v -> {
            // The hint dialog is passed to Util's rewarded-ad call, and its close listener is
            // reattached on each tap.
            util.DisplayRewardedAd(Reflection10.this, dialogHint);
            textViewClose.setOnClickListener(v1 -> {
                dialogHint.dismiss();
            });
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent i = new Intent(Reflection10.this, ReflectionsLevel.class);
            startActivity(i);
            finish();
        }catch (Exception e){}

    }
}
