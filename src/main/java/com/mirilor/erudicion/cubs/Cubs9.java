package com.mirilor.erudicion.cubs;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Cubs9 extends AppCompatActivity {

    private EditText editText;
    private String text;
    /**
     * Matched with equalsIgnoreCase against the trimmed input, so " 27 " passes, but "027" or
     * "27." fails because the text is not parsed as a number.
     */
    private final String otvet = "27";
    private Button enterAnswer;
    private TextView textView;
    private Button btnHint;
    private Dialog dialogHint, dialogWrong, dialogEnd;
    private RewardedVideoAd mRewardedVideoAd;

    Util util = new Util();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize; whether it becomes tappable depends on
        // that call.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences prefs = getSharedPreferences("Save1", MODE_PRIVATE);
        // Read once here and captured by the answer listener below; a missing key counts as
        // level 1. A correct answer does not refresh it; Next rereads the stored level on each
        // tap instead.
        final int level = prefs.getInt("Level", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or a tap outside cannot close it; only its close view or
        // Continue, both wired below, dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level_tasks = findViewById(R.id.level);
        level_tasks.setText(R.string.Level_9);

        ImageView img = findViewById(R.id.img_task);
        img.setImageResource(R.drawable.cubs9);

        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.cubs_task9);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {

                    text = editText.getText().toString();
                    // Trimming lets spaces or a keyboard newline around the number still match.
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text)) {

                        // Progress only rises: a stored level of 9 or below becomes 10, and a
                        // higher one is left as it is. For example, a player at 12 replaying this
                        // level keeps 12, and one at 9 moves to 10. commit writes before
                        // returning, so the Next check sees 10 right away.
                        if(level<=9) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("Level", 10);
                            editor.commit();
                        }

                        dialogEnd.show();

                        // Reattached on every correct answer, replacing the earlier listener; it
                        // opens Cubs10 and finishes this screen.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                Intent intent = new Intent(Cubs9.this, Cubs10.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {

                        // Selecting the rejected text lets the next keystrokes overwrite it after
                        // the dialog closes.
                        editText.selectAll();
                        dialogWrong.show();

                        // The continue button of the dialog built by util.wrongDialog is looked up
                        // and given a dismiss listener on each wrong answer.
                        Button continue_btn = dialogWrong.findViewById(R.id.btn_continue);

                        continue_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored){
                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Cubs9.this, HowManyCubesLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Cubs10 only when the level stored at tap time is past 9; otherwise the tap
                // does nothing.
                if (prefs.getInt("Level", 1) > 9) {
                    Intent intent = new Intent(Cubs9.this, Cubs10.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closes the end dialog but stays on this level; since progress is already saved, Next now
        // leads to Cubs10.
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.cubs_task9_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        // Each tap passes the hint dialog to util.DisplayRewardedAd and reattaches its close
        // listener; nothing in this file calls show on that dialog, so displaying it rests with
        // that call.
        btnHint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                util.DisplayRewardedAd(Cubs9.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Finishing here keeps this level from remaining beneath the menu it opens.
     */
    @Override
    public void onBackPressed() {
        // для кнопки "Назад" - Меню уровней
        try {
            Intent myintent = new Intent(this, HowManyCubesLevel.class);
            startActivity(myintent);
            finish();
        } catch (Exception ignored) {
        }
    }
}
