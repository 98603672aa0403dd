/*
 * Shows math task 24 in the shared task layout and checks the typed answer against a fixed string.
 * A correct answer moves LevelMathTask in the SaveMath preferences to 25 when the level read at
 * startup was 24 or lower. It then opens a non-cancelable end dialog whose continue button leads
 * to MathTask25. A wrong answer selects the input and shows the dialog from util.wrongDialog. The
 * menu button and the back press both go to MathTasksLevel and finish this screen, and the hint
 * button gives the hint dialog to util.DisplayRewardedAd.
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

public class MathTask24 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    /**
     * The accepted answer. The input is trimmed and compared without regard to case, so "6 "
     * passes and "06" fails.
     */
    final String son = "6";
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
        // The hint button is disabled here and then given to util.initialize with this activity;
        // nothing else in this class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(MathTask24.this, btnHint);
        // Preference file read and written by the task screens. LevelMathTask stores the next task
        // number to unlock, and solving this task sets it to 25.
        SharedPreferences prefs = getSharedPreferences("SaveMath", Context.MODE_PRIVATE);
        // Read only once in onCreate. The answer handler uses this value, not whatever is stored
        // later; Next reads the stored level on each tap. Falls back to 1 on a fresh install.
        final int levelMathTask = prefs.getInt("LevelMathTask",1);
        // Runs the window fullscreen, without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(MathTask24.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it cannot be cancelled, back and outside taps leave the end dialog open; its
        // close text and continue button are the only way out.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Likewise not cancelable; the close text gets its dismiss listener only inside the hint
        // click handler.
        dialogHint.setCancelable(false);

        TextView TVlevel = findViewById(R.id.level);
        TVlevel.setText(R.string.Level_24);
        ImageView mImageView = findViewById(R.id.img_task);
        mImageView.setImageResource(R.drawable.math_task24);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task24);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Closing the end dialog only hides it, and the user stays on task 24.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        // No click action is set on this continue button until an answer is correct.
        Button btn_next = dialogEnd.findViewById(R.id.btn_continue);
        btn_next.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // Surrounding spaces and line breaks are stripped before the comparison.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // The write happens only for a snapshot of 24 or less. A snapshot of 24
                        // becomes 25, while a higher saved level is kept, so solving an old task
                        // never lowers progress.
                        if (levelMathTask <=24){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelMathTask", 25);
                            // The synchronous commit makes the new value visible at once to the
                            // Next button's own read.
                            editor.commit();}
                        dialogEnd.show();
                        // This listener replaces any earlier one on each correct answer. It opens
                        // MathTask25 and finishes the current screen.
                        btn_next.setOnClickListener(new Button.OnClickListener(){
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask24.this, MathTask25.class);
                                startActivity(intent);
                                finish();
                                // Closes the dialog after finish; finish does not stop the rest of
                                // this handler from running.
                                dialogEnd.dismiss();}
                        });
                    }
                    else {
                        // The whole entry is selected so the user can type over it.
                        editText.selectAll();
                        dialogWrong.show();
                        // A fresh dismiss listener goes onto the wrong dialog's button on every
                        // miss and replaces the previous one.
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
                    // Starts the level list and finishes, so back from there does not return to
                    // this task.
                    Intent intent = new Intent(MathTask24.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {}
            } });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Needs a stored level above 24 at tap time, which means the task was already
                    // solved, on this visit or before it. Otherwise the button does nothing.
                    if (prefs.getInt("LevelMathTask",1)>24) {
                        Intent intent = new Intent(MathTask24.this, MathTask25.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {}
            }
        });
        TextView tv = dialogHint.findViewById(R.id.textView_hint);
        tv.setText(R.string.math_task24_hint);
        TextView tvCloseBtn = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // The hint dialog is handed to the rewarded-ad helper, which decides what to do
                // with it.
                util.DisplayRewardedAd(MathTask24.this, dialogHint);
                // Registered on each tap of the hint button; later taps overwrite it rather than
                // stacking listeners.
                tvCloseBtn.setOnClickListener(v2 -> dialogHint.dismiss());
            } });
    }

    @Override
    public void onBackPressed() {
        try {
            // Back takes the same route as the menu button, to the level list.
            Intent intent = new Intent(MathTask24.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }
}
