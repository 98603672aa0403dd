/*
 * Runs the screen for riddle 28: it checks the typed answer against one Russian and one English
 * word and, on success, stores progress and offers the route to riddle 29. onCreate builds the
 * shared layout, the end, wrong-answer and hint dialogs, and the button listeners, which together
 * use the "SaveRidl" preferences. The answer listener decides whether to write from the level read
 * at startup, while Next reads the preferences again on every click. Leaving through Menu, Back,
 * Next or continue starts the target activity and then finishes this one.
 */
package com.mirilor.erudicion.riddles;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle28 extends AppCompatActivity {
    Util util = new Util();
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private String text;
    private final String otvet = "лысый";
    private final String otvet1 = "bald";
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Button btnHint;
    private Dialog dialogHint;
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);

        // Starts disabled and goes to util.initialize; this class never enables it afterward, so
        // only Util can.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        SharedPreferences savedRidl = Riddle28.this.getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);

        // Missing key yields 1; this snapshot is the value later compared before saving, not a
        // live reading.
        int lvl_rid = savedRidl.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Riddle28.this);

        dialogEnd = new Dialog(Riddle28.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable: Back and outside taps leave it open until its close control or continue
        // button is used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Riddle28.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_28);

        TextView riddle = findViewById(R.id.tasks_view);
        riddle.setText(R.string.riddle_twenty_eight);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Field holds the end dialog's close control, whose listener below dismisses that dialog.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button button = dialogEnd.findViewById(R.id.btn_continue);
        button.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(view -> {

            try{
                text = editText.getText().toString();
                // Surrounding spaces are removed and case is ignored, so "BALD " is accepted but
                // "bald head" is not.
                text = text.trim();
                if(otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)){

                    // Guards against lowering progress: with a saved level of 31, 31 > 28 skips
                    // the write; at 28 or below it becomes 29, saved synchronously by commit().
                    if (lvl_rid <= 28) {
                        SharedPreferences.Editor editorRidl = savedRidl.edit();
                        editorRidl.putInt("LevelRidl", 29);
                        editorRidl.commit();
                    }
                    dialogEnd.show();
                    // Set again on each correct answer and replaces the prior listener; it opens
                    // riddle 29 and finishes this activity before dismissing the dialog.
                    button.setOnClickListener(view13 -> {
                        Intent intent = new Intent(Riddle28.this, Riddle29.class);
                        startActivity(intent);
                        finish();
                        dialogEnd.dismiss();
                    });
                }else{
                   // Selects the whole wrong answer so the next typing overwrites it.
                   editText.selectAll();
                   dialogWrong.show();
                   Button button1 = dialogWrong.findViewById(R.id.btn_continue);
                   button1.setOnClickListener(view12 -> dialogWrong.dismiss());
                    }
                }catch (Exception ignored){}
        });

        final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(view -> {
            Intent intent = new Intent(Riddle28.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(view -> {
            // Next opens level 29 only if it has been reached, on this screen or before it opened.
            if (savedRidl.getInt("LevelRidl", 1) > 28) {
                Intent intent = new Intent(Riddle28.this, Riddle29.class);
                startActivity(intent);
                finish();
            }
        });

        textView.setOnClickListener(view -> {
            try {dialogEnd.dismiss();
            }catch (Exception ignored){}
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.riddle_twenty_eight_hint);

        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        // The hint dialog goes to util.DisplayRewardedAd, and its close control is wired to
        // dismiss only after this first tap.
        btnHint.setOnClickListener(view -> {
            util.DisplayRewardedAd(Riddle28.this, dialogHint);
            btnClose.setOnClickListener(v -> dialogHint.dismiss());
        });
    }

    @Override
    public void onBackPressed() {
        // Back leads to the level list rather than whatever screen opened this one.
        try{Intent intent = new Intent(this, RiddlesLevels.class);
        startActivity(intent);
        finish();
        } catch (Exception ignored) {
        }
    }
}
