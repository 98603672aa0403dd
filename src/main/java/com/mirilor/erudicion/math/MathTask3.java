/*
 * Runs the math puzzle screen for task 3. It shows the task's title, picture and text, checks the
 * typed answer, and on a correct answer lifts the saved level so that task 4 unlocks. That level
 * is the LevelMathTask int in the private SaveMath preferences, which all the task screens share.
 * The answer check relies on a value read in onCreate, and Next looks up the stored value afresh
 * on each tap. A correct answer opens a completion dialog whose Continue starts MathTask4, and a
 * wrong one shows Util's error dialog. Menu and Back both lead to MathTasksLevel and finish this
 * screen.
 */
package com.mirilor.erudicion.math;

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

public class MathTask3 extends AppCompatActivity {
    private Button enterAnswer, btnHint;
    private EditText editText;
    private String text;
    private TextView textView;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    /**
     * The answer is compared as text: trimmed "87" passes, while "087" or "87.0" fail.
     */
    final String son="87";
    Util util=new Util();
    private RewardedVideoAd mRewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled and given to util.initialize; this class never re-enables
        // it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);


        final SharedPreferences sPref = getSharedPreferences("SaveMath", Context.MODE_PRIVATE);
        // This is read once per launch, and a missing value gives 1, so a fresh player cannot use
        // Next here before solving this task.
        final int levelMathTask = sPref.getInt("LevelMathTask", 1);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // The wrong-answer dialog is built by Util, and its Continue button is looked up anew for
        // every wrong answer.
        dialogWrong=util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The completion dialog is not cancelable, so the back key cannot close it; only Close
        // (stay on task 3) or Continue (move to task 4) end it.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is uncancelable too and closes only through btn_close, wired on each
        // Hint tap.
        dialogHint.setCancelable(false);
        ((TextView)findViewById(R.id.level)).setText(R.string.Level_3);
        ((ImageView)findViewById(R.id.img_task)).setImageResource(R.drawable.math_task3);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.math_task3);

        editText = findViewById(R.id.et_search);
        enterAnswer= findViewById(R.id.btn_check);

        // Closing keeps the player on task 3, and Next then leads on because the level is already
        // 4 or higher.
        textView= dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {

                    dialogEnd.dismiss();
                }catch(Exception ex) {}
            }
        });
        final Button btnContinue= dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text=editText.getText().toString();
                    // Trimming removes leading and trailing whitespace, so " 87 " is accepted.
                    text=text.trim();
                    if (son.equalsIgnoreCase(text)) {
                        // This guard only raises the level. With the default of 1, solving writes
                        // 4; a stored 4 or 12 from earlier play is left unchanged.
                        if(levelMathTask<=3){
                            SharedPreferences.Editor editor = sPref.edit();
                            editor.putInt("LevelMathTask", 4);
                            // commit writes synchronously, so the unlock is saved before Continue
                            // can be used.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Each correct answer replaces this listener rather than adding another,
                        // so Continue keeps a single handler.
                        btnContinue.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                Intent intent = new Intent(MathTask3.this, MathTask4.class);
                                startActivity(intent);
                                // finish takes task 3 off the back stack, then dismiss closes the
                                // dialog belonging to this activity.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    }else{

                        // Selecting the wrong answer means the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local hides the outer btnContinue and points at the error dialog's
                        // button.
                        Button btnContinue= dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ex) {}
            }
        });

        Button btnMenu= findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(MathTask3.this, MathTasksLevel.class);
                    startActivity(intent);
                    // Finishing keeps this task from remaining under the level list.
                    finish();

                } catch (Exception ex) {}
            }
        });
        Button btnNext= findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // This is gated on the level read at each tap. Next opens MathTask4 only if
                    // level 4 is unlocked, on this screen or before it opened.
                    if(sPref.getInt("LevelMathTask", 1)>3){
                        Intent intent = new Intent(MathTask3.this, MathTask4.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception ex) {}
            }
        });


        ((TextView)dialogHint.findViewById(R.id.textView_hint)).setText(R.string.math_task3_hint);
        final TextView textViewClose= dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd on each tap; this class
                // never shows it directly.
                util.DisplayRewardedAd(MathTask3.this,dialogHint);
                // The close handler is reassigned on every Hint tap and always does the same
                // thing.
                textViewClose.setOnClickListener(new View.OnClickListener() {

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
            // Back opens the level list instead of the previous screen, and finish removes this
            // task from the stack.
            Intent intent = new Intent(this, MathTasksLevel.class);
            startActivity(intent);
            finish();

        } catch (Exception ex) {}
    }
}
