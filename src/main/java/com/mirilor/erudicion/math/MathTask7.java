/*
 * Shows the seventh math task on a shared layout and checks the typed answer against a fixed
 * string. onCreate builds the end, hint and wrong-answer dialogs, fills in the task text and
 * image, then wires every button. The answer listener and the next button share the
 * "LevelMathTask" entry in the "SaveMath" preferences: a correct answer raises it to 8, and the
 * next button reads it to decide whether MathTask8 may open. The menu button and system back both
 * return to MathTasksLevel and finish this activity.
 */
package com.mirilor.erudicion.math;

import android.annotation.SuppressLint;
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

/**
 * Activity for task 7. Fields hold the dialogs and views that the click listeners created in
 * onCreate still use after onCreate returns.
 */
public class MathTask7 extends AppCompatActivity {
    /**
     * The expected answer. It is compared after trimming and ignoring case, so " 16 " is accepted
     * but "16.0" or "016" is not.
     */
    @SuppressWarnings({"ConstantConditions", "SpellCheckingInspection"})
    final String son = "16";
    private Button btnHint;
    private Dialog dialogHint;
    private EditText editText;
    /**
     * One helper instance serves setup and the hint listener: initialize, wrongDialog and
     * DisplayRewardedAd are all called on it.
     */
    Util util = new Util();
    private Button enterAnswer;
    /**
     * Holds the last submitted answer and is overwritten on every check.
     */
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private Dialog dialogWrong;
    private Dialog dialogEnd;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint=findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled before it is handed to util.initialize. This class never
        // enables it itself, so its later state depends on that call.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        final SharedPreferences sPref=getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Read once here. With no saved value it is 1, so a fresh install locks the next button
        // until this task is solved.
        final int levelMathTask=sPref.getInt("LevelMathTask", 1);
        // Sets the fullscreen flag on this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);




        // The wrong-answer dialog comes from Util. Its continue button is looked up and wired each
        // time a wrong answer is shown.
        dialogWrong = util.wrongDialog(this);

        dialogEnd=new Dialog(MathTask7.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is not cancelable, so it closes only through its close view or its continue
        // button.
        dialogEnd.setCancelable(false);


        dialogHint = new Dialog(MathTask7.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also not cancelable. Its close view gets its listener in the hint button handler.
        dialogHint.setCancelable(false);

        final TextView tvLevel_task=findViewById(R.id.level);
        final ImageView imgTask=findViewById(R.id.img_task);
        final TextView tvTask=findViewById(R.id.tasks_view);



        // Puts task 7's level label, picture and wording into the shared layout.
        tvLevel_task.setText(R.string.Level_7);
        imgTask.setImageResource(R.drawable.math_task7);
        tvTask.setText(R.string.math_task7);

        editText=findViewById(R.id.et_search);
        final Button backBtn=findViewById(R.id.btn_un_btn_menu);
        final Button nextBtn=findViewById(R.id.btn_un_btn_next);


        enterAnswer=findViewById(R.id.btn_check);
        textView=dialogEnd.findViewById(R.id.btn_close);
        // Closing the end dialog leaves the player on this task. From there the next button, now
        // unlocked by the saved progress, can move on.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{


                    dialogEnd.dismiss();
                }catch (Exception ignored){}

            }
        });

        // This continue button gets its listener only when a correct answer shows the dialog. Each
        // correct submission sets it again.
        final Button next = dialogEnd.findViewById(R.id.btn_continue);
        next.setText(R.string.text_continue);




        enterAnswer.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                try{


                    text=editText.getText().toString();
                    // Trimming lets stray spaces pass: "16 " becomes "16" and matches.
                    text=text.trim();


                    if(son.equalsIgnoreCase(text)){

                        // Only raises progress, never lowers it. If the snapshot is 3, the code
                        // stores 8. If it is 12, from a later task already solved, nothing is
                        // written and 12 stays.
                        if (levelMathTask <= 7) {
                            SharedPreferences.Editor editor = sPref.edit();
                            editor.putInt("LevelMathTask", 8);
                            // commit writes before it returns, so the stored value is already 8
                            // when the dialog appears.
                            editor.commit();
                        }

                        dialogEnd.show();

                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent intent=new Intent(MathTask7.this,MathTask8.class);
                                startActivity(intent);
                                // finish removes this task from the back stack, so back from
                                // MathTask8 does not return here.
                                finish();

                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{
                        // Selecting the wrong answer lets the next keystrokes replace it without
                        // clearing the field by hand.
                        editText.selectAll();



                        dialogWrong.show();

                        final Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        // A new listener replaces the previous one on every wrong answer. Only the
                        // latest is kept, and each one just dismisses the dialog.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialogWrong.dismiss();
                            }
                        });

                    }
                }catch (Exception ignored){}


            }
        });


        backBtn.setText(R.string.menu);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{


                    // Returns to the level list and finishes this task, in the same way as
                    // onBackPressed below.
                    Intent intent=new Intent(MathTask7.this,MathTasksLevel.class);
                    startActivity(intent);
                    finish();
                }catch (Exception ignored){}

            }
        });

        nextBtn.setText(R.string.next);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{


                    // Uses the value stored at the time of the tap. Solving the task in this visit
                    // stores 8 and so unlocks this button at once.
                    if(sPref.getInt("LevelMathTask", 1)>7){

                        Intent intent=new Intent(MathTask7.this,MathTask8.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception ignored){}

            }
        });



        final TextView tvHint=dialogHint.findViewById(R.id.textView_hint);
        tvHint.setText(R.string.math_task7_hint);
        final TextView btn_close=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // The hint dialog is passed to util.DisplayRewardedAd. This class does not
                    // call show on it directly.
                    util.DisplayRewardedAd(MathTask7.this, dialogHint);
                    // The close listener is set again on every hint tap, each time replacing the
                    // previous one.
                    btn_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialogHint.dismiss();
                        }
                    });





            }

        });

    }
    /**
     * Replaces the default back behaviour without calling super: back always opens MathTasksLevel
     * and closes this task.
     */
    @Override
    public void onBackPressed(){
        try{


            Intent intent=new Intent(MathTask7.this,MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }



}
