/*
 * Shows math task 26 in the shared task layout and checks the typed answer against a fixed string.
 * When the answer matches, LevelMathTask in the SaveMath preferences becomes 27, as long as the
 * level read at startup was 26 or lower. A non-cancelable end dialog then appears, and its
 * continue button opens MathTask27. A wrong answer selects the input and shows the dialog from
 * util.wrongDialog. The menu button and the back press both go to MathTasksLevel and finish this
 * screen, and the hint button sends the hint dialog through util.DisplayRewardedAd.
 */
package com.mirilor.erudicion.math;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class MathTask26 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    /**
     * The correct answer. It is matched against the trimmed input with equalsIgnoreCase, so "1 "
     * is accepted and "01" is rejected.
     */
    final String son = "1";
    private String text;
    Util util = new Util();
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize; this class has no line that enables it
        // again.
        btnHint.setEnabled(false);
        util.initialize(MathTask26.this, btnHint);
        // Preference file read and written by the task screens. LevelMathTask names the next task
        // to unlock, and solving this one stores 27.
        SharedPreferences prefs = getSharedPreferences("SaveMath", Context.MODE_PRIVATE);
        // Read a single time. The answer handler keeps using this value for the whole visit;
        // Next reads the stored level on each tap. Defaults to 1 when the key is missing.
        final int levelMathTask = prefs.getInt("LevelMathTask",1);
        // Fullscreen window with the status bar hidden.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(MathTask26.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, back and outside taps leave it showing; only its close text or
        // continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also not cancelable; its close text gets a listener inside the hint click handler.
        dialogHint.setCancelable(false);

        TextView TVlevel = findViewById(R.id.level);
        TVlevel.setText(R.string.Level_26);
        ImageView mImageView = findViewById(R.id.img_task);
        mImageView.setImageResource(R.drawable.math_task26);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task26);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close text hides the end dialog and keeps the user on task 26.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        // This class sets no click listener on the continue button until the answer is right.
        Button btn_next = dialogEnd.findViewById(R.id.btn_continue);
        btn_next.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Whitespace around the input, newlines included, is removed before the check.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Updates the level only for a snapshot of 26 or less. A snapshot of 26
                        // becomes 27, while a saved 29 stays 29, so replaying a task never rolls
                        // progress back.
                        if (levelMathTask <=26){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelMathTask", 27);
                            // The synchronous commit makes the new level readable at once by the
                            // Next button.
                            editor.commit();}
                        dialogEnd.show();
                        // Each correct answer installs a new listener in place of the old one; it
                        // opens MathTask27 and finishes this screen.
                        btn_next.setOnClickListener(new Button.OnClickListener(){
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask26.this, MathTask27.class);
                                startActivity(intent);
                                finish();
                                // Still runs after finish, which only marks the activity to close.
                                dialogEnd.dismiss();}
                        });
                    }
                    else {
                        // The entry is selected so a retry replaces the old text.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog's button is fetched again and given a new dismiss
                        // listener on every wrong answer, overwriting the previous one.
                        Button btn_no = dialogWrong.findViewById(R.id.btn_continue); { btn_no.setOnClickListener(new android.view.View.OnClickListener() {
                            public void onClick(View v) {
                                dialogWrong.dismiss(); }
                        });  }
                    }
                }catch (Exception ignored){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Opens the level list and finishes, so this task is not kept on the back
                    // stack.
                    Intent intent = new Intent(MathTask26.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {}
            } });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Moves on only if the level read at the press is above 26, meaning this task
                    // was solved on this or a previous visit. Otherwise the press does nothing.
                    if (prefs.getInt("LevelMathTask",1)>26) {
                        Intent intent = new Intent(MathTask26.this, MathTask27.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {}
            }
        });
        TextView tv = dialogHint.findViewById(R.id.textView_hint);
        tv.setText(R.string.math_task26_hint);
        TextView tvCloseBtn = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // Passes the hint dialog to the rewarded-ad helper; util decides what to do with
                // it.
                util.DisplayRewardedAd(MathTask26.this, dialogHint);
                // Set again on each hint tap, replacing the previous listener.
                tvCloseBtn.setOnClickListener(v2 -> dialogHint.dismiss());
            } });
    }

    @Override
    public void onBackPressed() {
        try {
            // Back mirrors the menu button and returns to the level list.
            Intent intent = new Intent(MathTask26.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }
}
