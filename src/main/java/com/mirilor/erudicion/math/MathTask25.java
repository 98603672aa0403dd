/*
 * Shows math task 25 in the shared task layout and checks the typed answer against a fixed string.
 * It also calls util.DisplayInterstitialAd on every creation. A correct answer sets LevelMathTask
 * in the SaveMath preferences to 26 if the level read at startup was 25 or lower, then shows a
 * non-cancelable end dialog whose continue button opens MathTask26. A wrong answer selects the
 * input and shows the dialog made by util.wrongDialog. The menu button and the back press both
 * return to MathTasksLevel and finish this screen, and the hint button routes the hint dialog
 * through util.DisplayRewardedAd.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class MathTask25 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogEnd;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    /**
     * Target answer. The input is trimmed, then compared with equalsIgnoreCase, so " 4" is
     * accepted and "4.0" is not.
     */
    final String son = "4";
    private String text;
    Util util = new Util();
    private Button btnHint;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before it is passed to util.initialize; this class never enables it itself.
        btnHint.setEnabled(false);
        util.initialize(MathTask25.this, btnHint);
        // Called on every creation of this screen, before the stored level is read, so it runs
        // whether or not task 25 was already solved.
        util.DisplayInterstitialAd(MathTask25.this);
        // Preference file read and written by the task screens. LevelMathTask is the next task
        // number to unlock, and solving task 25 writes 26.
        SharedPreferences prefs = getSharedPreferences("SaveMath", Context.MODE_PRIVATE);
        // Snapshot taken once. Later writes in this visit do not reach the answer check, though
        // Next reads the stored level on each tap. The default is 1 when no level is saved.
        final int levelMathTask = prefs.getInt("LevelMathTask",1);
        // Removes the status bar from this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(MathTask25.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable, so back and outside taps do nothing; only the close text or the continue
        // button closes it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also non-cancelable; its close text is wired only when the hint button is tapped.
        dialogHint.setCancelable(false);

        TextView TVlevel = findViewById(R.id.level);
        TVlevel.setText(R.string.Level_25);
        ImageView mImageView = findViewById(R.id.img_task);
        mImageView.setImageResource(R.drawable.math_task25);
        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.math_task25);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // The end dialog's close text just hides the dialog and leaves task 25 on screen.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });
        // The continue button has no click action from this class until a correct answer sets one.
        Button btn_next = dialogEnd.findViewById(R.id.btn_continue);
        btn_next.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    // trim drops surrounding whitespace, including newlines, before the answer is
                    // compared.
                    text = text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // Only a snapshot of 25 or below triggers the write. A snapshot of 25
                        // turns into 26, while a saved 28 stays 28, so progress cannot go back.
                        if (levelMathTask <=25){
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelMathTask", 26);
                            // commit is synchronous, so the Next button sees the raised level on
                            // its next read.
                            editor.commit();}
                        dialogEnd.show();
                        // Replaced on each correct answer; it opens MathTask26 and finishes this
                        // activity.
                        btn_next.setOnClickListener(new Button.OnClickListener(){
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask25.this, MathTask26.class);
                                startActivity(intent);
                                finish();
                                // The dismiss follows finish, which does not end this handler
                                // early.
                                dialogEnd.dismiss();}
                        });
                    }
                    else {
                        // Selects the typed text so a new attempt overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Each wrong answer looks up the wrong dialog's button again and sets a
                        // dismiss listener that replaces the last one.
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
                    // Goes to the level list and finishes, keeping this task off the back stack.
                    Intent intent = new Intent(MathTask25.this, MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception ignored) {}
            } });
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                try {
                    // Opens MathTask26 only when the stored level at the tap exceeds 25, meaning
                    // this or an earlier visit solved this task. Otherwise the press is ignored.
                    if (prefs.getInt("LevelMathTask",1)>25) {
                        Intent intent = new Intent(MathTask25.this, MathTask26.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ignored) {}
            }
        });
        TextView tv = dialogHint.findViewById(R.id.textView_hint);
        tv.setText(R.string.math_task25_hint);
        TextView tvCloseBtn = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new Button.OnClickListener(){
            public void onClick(View v) {
                // The hint dialog goes to the rewarded-ad helper, and util decides what to do with
                // it.
                util.DisplayRewardedAd(MathTask25.this, dialogHint);
                // Set on every hint tap; a new listener simply replaces the old one.
                tvCloseBtn.setOnClickListener(v2 -> dialogHint.dismiss());
            } });
    }

    @Override
    public void onBackPressed() {
        try {
            // Back leads to the level list, the same as the menu button.
            Intent intent = new Intent(MathTask25.this, MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }
}
