/*
 * Runs one math puzzle screen. It shows the task picture, text and level label, checks the typed
 * answer against a fixed string, and records progress in the "SaveMath" preferences under
 * "LevelMathTask". A correct answer raises stored progress to 2 if it was lower, then opens an end
 * dialog whose Continue starts MathTask2. A wrong answer opens the dialog built by Util. Next
 * reaches MathTask2 only once progress above 1 is stored, while Menu and Back both return to
 * MathTasksLevel and finish this screen; all wiring happens in onCreate.
 */
package com.mirilor.erudicion.math;

import android.app.Activity;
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

public class MathTask1 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private Dialog dialogWrong;
    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private String text;
    /**
     * Accepted answer, compared by the check handler against the trimmed input without regard to
     * case.
     */
    final String son = "14";
    private Button btnHint;
    Util util;

    public MathTask1() {
        // The helper is built in the constructor, so it already exists when onCreate passes this
        // activity and the hint button to it.
        util = new Util();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled before it is handed to util.initialize; nothing else in
        // this class calls setEnabled on it.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        // One private preferences file holds progress for the math tasks; this screen reads and
        // writes only its LevelMathTask key.
        final SharedPreferences save = getSharedPreferences("SaveMath", Activity.MODE_PRIVATE);
        // Falls back to 1 when nothing is saved yet. It is read once here, so the check handler
        // below keeps this value even after a save made on this screen.
        final int levelMathTask = save.getInt("LevelMathTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Dialog when answer is wrong
        dialogWrong = util.wrongDialog(this);




        //Display dialog end task
        dialogEnd = new Dialog(this);
        // The no-title feature has to be requested before setContentView, since the framework
        // rejects feature requests once content has been added.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so Back or a touch outside cannot close it; only its close and continue
        // controls do.
        dialogEnd.setCancelable(false);


        //Dialog with hints
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is likewise closed only through its close view, whose listener is set in
        // the hint button handler.
        dialogHint.setCancelable(false);


        //Level task number
        TextView tvLevelTask = findViewById(R.id.level);
        tvLevelTask.setText(R.string.Level_1);

        //Task
        ImageView image_1 = findViewById(R.id.img_task);
        image_1.setImageResource(R.drawable.math_task1);
        TextView task_text = findViewById(R.id.tasks_view);
        task_text.setText(R.string.math_task1);


        //Answer
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);


        //Dialog end task
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });
        // Continue gets its label now but its click listener only after a correct answer; the
        // dialog is shown only in that branch, so the listener is in place before it can be
        // tapped.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Example: input " 14 " is trimmed to "14" and accepted, while "" or "15" goes
                    // to the wrong-answer branch.
                    if (son.equalsIgnoreCase(text)) {

                        // Writes 2 only when the captured progress is 1 or less, so a player who
                        // already reached a later task is not moved back; for example, a stored 5
                        // stays 5. commit writes synchronously, so a Next tap in this same visit
                        // reads 2.
                        if (levelMathTask <= 1) {
                            //Save level
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelMathTask", 2);
                            editor.commit();
                        }
                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MathTask1.this, MathTask2.class);
                                startActivity(intent);
                                MathTask1.this.finish();
                                // finish only schedules destruction, so this dismiss still runs
                                // before the activity is torn down.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole wrong entry lets the next typed answer replace it at
                        // once.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong-answer dialog comes from Util; its continue button is looked
                        // up and given a dismiss listener on every wrong try, and each call
                        // replaces the previous listener.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });

                    }

                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });

        //Button menu
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Menu opens the level list and finishes this screen, so it does not stay
                    // behind the list.
                    Intent intent = new Intent(MathTask1.this, MathTasksLevel.class);
                    startActivity(intent);
                    MathTask1.this.finish();
                } catch (Exception e) {
                    //ничего не делать
                }

            }
        });

        //Button next
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Next opens MathTask2 only when the saved progress is above 1,
                    // meaning this task has been solved.
                    if (save.getInt("LevelMathTask", 1) > 1) {

                        Intent intent = new Intent(MathTask1.this, MathTask2.class);
                        startActivity(intent);
                        MathTask1.this.finish();
                    }
                } catch (Exception e) {
                    //ничего не делать
                }
            }
        });


        //All dialog Hint
        TextView tvHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once here; showing the dialog is left to the hint button handler.
        tvHint.setText(R.string.math_task1_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);


        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The hint dialog is handed to Util together with this activity rather than shown
              // directly here.
              util.DisplayRewardedAd(MathTask1.this, dialogHint);

                // Setting the close listener on each tap replaces the earlier one, so the close
                // view holds a single dismiss handler.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        try {
            // Back does not call the default handler; it follows the same path as Menu, opening
            // the level list and finishing this screen.
            startActivity(new Intent(this, MathTasksLevel.class));
            finish();
        } catch (Exception ex) {

        }
    }

}
