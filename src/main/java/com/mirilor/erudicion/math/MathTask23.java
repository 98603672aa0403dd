/*
 * Shows math task 23 in the shared task layout and checks the typed answer against a fixed string.
 * A correct answer raises the level stored under LevelMathTask in the SaveMath preferences to 24,
 * but only when the level read at startup was 23 or lower. It then opens a non-cancelable end
 * dialog whose continue button starts MathTask24. A wrong answer selects the input and shows the
 * dialog built by util.wrongDialog. The menu button and the back press both start MathTasksLevel
 * and finish this screen, and the hint button passes the hint dialog to util.DisplayRewardedAd.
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

public class MathTask23 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    /**
     * Expected answer. The input is trimmed and then compared with equalsIgnoreCase, so " 66 "
     * typed with spaces matches while "066" does not.
     */
    final String son = "66";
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
        // The hint button starts disabled and is then handed to util.initialize along with this
        // activity; no line in this class enables it again.
        btnHint.setEnabled(false);
        util.initialize(MathTask23.this, btnHint);
        // Preference file read and written by the task screens. The key LevelMathTask holds the
        // number of the next task to unlock: solving task 23 writes 24.
        SharedPreferences prefs = getSharedPreferences("SaveMath", Context.MODE_PRIVATE);
        // Read only once. The answer check compares against this snapshot; the Next button reads
        // the stored level on each tap, so solving the task during this visit unlocks it. Defaults
        // to 1 when nothing is stored.
        final int levelMathTask = prefs.getInt("LevelMathTask",1);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(MathTask23.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so a back press or an outside tap leaves it open; only its close text or
        // its continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is not cancelable either; its close text gets a listener only when the
        // hint button is tapped.
        dialogHint.setCancelable(false);

        TextView TVlevel = findViewById(R.id.level);
        TVlevel.setText(R.string.Level_23);
        ImageView mImageView = findViewById(R.id.img_task);
        mImageView.setImageResource(R.drawable.math_task23);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task23);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The close text in the end dialog only hides the dialog and keeps the user on this task.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        // This continue button gets a click listener only after a correct answer, so until then
        // this class sets no action on it.
        Button btn_next = dialogEnd.findViewById(R.id.btn_continue);
        btn_next.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Trimming first means leading or trailing whitespace, a trailing newline
                    // included, does not turn a right answer into a wrong one.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Writes only when the startup snapshot is 23 or less, so progress never
                        // moves backward. A snapshot of 23 becomes 24, while a player already at
                        // 30 keeps 30.
                        if (levelMathTask <=23){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelMathTask", 24);
                            // commit writes synchronously and updates the in-memory values, so a
                            // tap on Next right after this reads the new level.
                            editor.commit();}
                        dialogEnd.show();
                        // The listener is set again on each correct answer, replacing the one
                        // before. It starts MathTask24 and finishes this screen.
                        btn_next.setOnClickListener(new Button.OnClickListener(){
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask23.this, MathTask24.class);
                                startActivity(intent);
                                finish();
                                // This dismiss still runs after finish, because finish only
                                // schedules the activity to close.
                                dialogEnd.dismiss();}
                        });
                    }
                    else {
                        // Selecting the wrong text means the next keystroke replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog's continue button is looked up and given a dismiss
                        // listener on every wrong answer; each call replaces the earlier listener.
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
                    // Opens the level list and finishes, so this task is not left beneath it on
                    // the back stack.
                    Intent intent = new Intent(MathTask23.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {}
            } });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Skipping ahead works only when the level read at the click is already past
                    // 23, meaning this task was solved on this or an earlier visit. Otherwise the
                    // click is ignored.
                    if (prefs.getInt("LevelMathTask",1)>23) {
                        Intent intent = new Intent(MathTask23.this, MathTask24.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {}
            }
        });
        TextView tv = dialogHint.findViewById(R.id.textView_hint);
        tv.setText(R.string.math_task23_hint);
        TextView tvCloseBtn = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // Passes the hint dialog to the rewarded-ad helper; what happens to the dialog
                // after that is decided in util.
                util.DisplayRewardedAd(MathTask23.this, dialogHint);
                // The close listener is set on every hint tap rather than once; repeated taps only
                // replace it.
                tvCloseBtn.setOnClickListener(v2 -> dialogHint.dismiss());
            } });
    }

    @Override
    public void onBackPressed() {
        try {
            // Back behaves like the menu button and goes to the level list instead of the screen
            // that started this one.
            Intent intent = new Intent(MathTask23.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }
}
