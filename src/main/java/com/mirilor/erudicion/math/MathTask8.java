/*
 * Runs the eighth math task: it shows the task, takes a typed answer and compares it with a fixed
 * string. onCreate prepares three dialogs (end, hint, wrong answer), fills the shared task layout
 * and attaches all listeners. Progress lives in the "SaveMath" preferences under "LevelMathTask":
 * a correct answer stores 9, and the next button opens MathTask9 only when the stored value is
 * above 8. The menu button and back both go to MathTasksLevel and finish this screen.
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
 * Task 8 screen. Its fields keep the dialogs and views reachable from the listeners set up in
 * onCreate.
 */
public class MathTask8 extends AppCompatActivity {


    /**
     * The answer to match, after trimming and a case-insensitive compare. Only the exact text "7",
     * with optional surrounding spaces, is accepted.
     */
    @SuppressWarnings({"ConstantConditions", "SpellCheckingInspection"})
    final String son = "7";
    private Button btnHint;
    private Dialog dialogHint;
    private EditText editText;
    /**
     * Shared helper used for setup, for the wrong-answer dialog and for showing the hint.
     */
    Util util = new Util();
    private Button enterAnswer;
    /**
     * Holds the latest trimmed input from the answer field.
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
        // Disabled before util.initialize receives it. Nothing in this class turns it back on.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        final SharedPreferences sPref=getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Snapshot of stored progress, defaulting to 1. The save check uses this value; the
        // next-button check reads stored progress on each tap.
        final int levelMathTask=sPref.getInt("LevelMathTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);




        // Created by Util. Its continue button is wired only when a wrong answer shows it.
        dialogWrong = util.wrongDialog(this);

        dialogEnd=new Dialog(MathTask8.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the close view or the continue button must be used.
        dialogEnd.setCancelable(false);


        dialogHint = new Dialog(MathTask8.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable. The close view gets its listener in the hint tap handler.
        dialogHint.setCancelable(false);

        final TextView tvLevel_task=findViewById(R.id.level);
        final ImageView imgTask=findViewById(R.id.img_task);
        final TextView tvTask=findViewById(R.id.tasks_view);



        // Loads task 8's level label, image and text into the common layout.
        tvLevel_task.setText(R.string.Level_8);
        imgTask.setImageResource(R.drawable.math_task8);
        tvTask.setText(R.string.math_task8);

        editText=findViewById(R.id.et_search);
        final Button backBtn=findViewById(R.id.btn_un_btn_menu);
        final Button nextBtn=findViewById(R.id.btn_un_btn_next);


        enterAnswer=findViewById(R.id.btn_check);
        textView=dialogEnd.findViewById(R.id.btn_close);
        // Dismisses the end dialog but stays on task 8. The next button still works, because
        // progress is already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    dialogEnd.dismiss();
                }catch (Exception ignored){}

            }
        });

        // Gets its click listener inside the correct-answer branch, the only path that shows
        // dialogEnd.
        final Button next = dialogEnd.findViewById(R.id.btn_continue);
        next.setText(R.string.text_continue);




        enterAnswer.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                try{


                    text=editText.getText().toString();
                    // Removes leading and trailing spaces, so " 7" matches "7".
                    text=text.trim();


                    if(son.equalsIgnoreCase(text)){

                        // Guards against lowering progress. A snapshot of 5 becomes 9. A snapshot
                        // of 10 is left as it is, because 10 is not 8 or less.
                        if (levelMathTask <= 8) {
                            SharedPreferences.Editor editor = sPref.edit();
                            editor.putInt("LevelMathTask", 9);
                            // Written with commit, which finishes before it returns, so later
                            // reads of the preference see 9.
                            editor.commit();
                        }

                        dialogEnd.show();

                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                Intent intent=new Intent(MathTask8.this,MathTask9.class);
                                startActivity(intent);
                                // Finishing here means back from MathTask9 skips this task.
                                finish();

                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{
                        // Highlights the rejected text so that typing replaces it.
                        editText.selectAll();



                        dialogWrong.show();

                        final Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        // Each wrong answer attaches a fresh listener that replaces the earlier
                        // one. Its only job is to dismiss the dialog.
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
                try {


                    // Opens the level list and finishes this task, matching onBackPressed.
                    Intent intent = new Intent(MathTask8.this, MathTasksLevel.class);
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


                    // Needs stored progress of 9 or more at the tap. An answer solved during this
                    // visit counts, since the stored value is read afresh.
                    if(sPref.getInt("LevelMathTask", 1)>8){

                        Intent intent=new Intent(MathTask8.this,MathTask9.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception ignored){}

            }
        });



        final TextView tvHint=dialogHint.findViewById(R.id.textView_hint);
        tvHint.setText(R.string.math_task8_hint);
        final TextView btn_close=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // The hint dialog is given to util.DisplayRewardedAd. This class never shows
                    // it directly.
                    util.DisplayRewardedAd(MathTask8.this, dialogHint);
                    // Re-attached on every hint tap. The close view only dismisses the hint
                    // dialog.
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
     * Overrides back without calling super, so it never returns to the previous screen: it always
     * opens MathTasksLevel and finishes this one.
     */
    @Override
    public void onBackPressed(){

        try{


            Intent intent=new Intent(MathTask8.this,MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }


}
