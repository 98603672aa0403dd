/*
 * Presents the ninth math task and checks the player's trimmed answer against a fixed string.
 * onCreate sets up the end, hint and wrong-answer dialogs, fills the shared layout and wires the
 * answer, menu, next and hint buttons. A correct answer stores 10 under "LevelMathTask" in the
 * "SaveMath" preferences. The next button reads that entry on each tap and opens MathTask10 once
 * it is above 9. The menu button and back return to MathTasksLevel and finish the activity.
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
 * Activity for task 9. The fields are state shared between onCreate and the listeners it
 * registers.
 */
public class MathTask9 extends AppCompatActivity {


    /**
     * Expected answer, compared case-insensitively after trimming, so "11" with surrounding spaces
     * matches but "eleven" does not.
     */
    @SuppressWarnings({"ConstantConditions", "SpellCheckingInspection"})
    final String son = "11";
    private Button btnHint;
    private Dialog dialogHint;
    private EditText editText;
    /**
     * The helper instance used for initialization, for the wrong-answer dialog and for the hint
     * display.
     */
    Util util = new Util();
    private Button enterAnswer;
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
        // Starts disabled and is then passed to util.initialize. This class never enables it
        // itself.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);

        final SharedPreferences sPref=getSharedPreferences("SaveMath", MODE_PRIVATE);
        // Read once when the screen is created, defaulting to 1. The save check in the answer
        // listener uses this snapshot, not a fresh read.
        final int levelMathTask=sPref.getInt("LevelMathTask", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);




        // Supplied by Util. Its continue button gets a listener each time a wrong answer shows it.
        dialogWrong = util.wrongDialog(this);

        dialogEnd=new Dialog(MathTask9.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled by back or an outside tap. The close view or continue button must be
        // used.
        dialogEnd.setCancelable(false);


        dialogHint = new Dialog(MathTask9.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same non-cancelable setup. The close listener is attached when the hint button is
        // tapped.
        dialogHint.setCancelable(false);

        final TextView tvLevel_task=findViewById(R.id.level);
        final ImageView imgTask=findViewById(R.id.img_task);
        final TextView tvTask=findViewById(R.id.tasks_view);



        // Fills the shared layout with task 9's level label, picture and wording.
        tvLevel_task.setText(R.string.Level_9);
        imgTask.setImageResource(R.drawable.math_task9);
        tvTask.setText(R.string.math_task9);

        editText=findViewById(R.id.et_search);
        final Button backBtn=findViewById(R.id.btn_un_btn_menu);
        final Button nextBtn=findViewById(R.id.btn_un_btn_next);


        enterAnswer=findViewById(R.id.btn_check);
        textView=dialogEnd.findViewById(R.id.btn_close);
        // Closing the end dialog keeps the player on task 9. The next button is already unlocked
        // by the saved value.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    dialogEnd.dismiss();
                }catch (Exception ignored){}

            }
        });

        // This button gets its listener only in the correct-answer branch, which is also the only
        // path that shows dialogEnd.
        final Button next = dialogEnd.findViewById(R.id.btn_continue);
        next.setText(R.string.text_continue);




        enterAnswer.setOnClickListener(new View.OnClickListener() {



            @Override
            public void onClick(View v) {

                try{


                    text=editText.getText().toString();
                    // Trimming means "11 " matches "11".
                    text=text.trim();


                    if(son.equalsIgnoreCase(text)){

                        // Raises progress to 10 only from a snapshot of 9 or less, for example 1
                        // becomes 10. A snapshot of 15 is never overwritten with a lower value.
                        if (levelMathTask <= 9) {
                            SharedPreferences.Editor editor = sPref.edit();
                            editor.putInt("LevelMathTask", 10);
                            // commit stores the value before returning, so the next button's read
                            // sees 10.
                            editor.commit();
                        }

                        dialogEnd.show();

                        next.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                Intent intent=new Intent(MathTask9.this,MathTask10.class);
                                startActivity(intent);
                                // Finishing removes task 9 from the back stack before MathTask10
                                // is shown.
                                finish();

                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else{
                        // Selects the rejected input so the player can type over it.
                        editText.selectAll();



                        dialogWrong.show();

                        final Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        // Replaced on every wrong answer. The latest listener only dismisses the
                        // dialog.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                dialogWrong.dismiss();
                            }
                        });

                    }
                }catch (Exception ignored) {}

            }
        });


        backBtn.setText(R.string.menu);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    // Goes back to the level list and finishes this task, like onBackPressed.
                    Intent intent = new Intent(MathTask9.this, MathTasksLevel.class);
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


                    // Opens MathTask10 only if progress above 9 has been saved, on this screen or
                    // before it was created.
                    if(sPref.getInt("LevelMathTask", 1)>9){

                        Intent intent=new Intent(MathTask9.this,MathTask10.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception ignored){}

            }
        });



        final TextView tvHint=dialogHint.findViewById(R.id.textView_hint);
        tvHint.setText(R.string.math_task9_hint);
        final TextView btn_close=dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    // Hands the hint dialog to util.DisplayRewardedAd. This class never calls show
                    // on it.
                    util.DisplayRewardedAd(MathTask9.this, dialogHint);
                    // Set again on every hint tap. It only dismisses the hint dialog.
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
     * Back skips the default handling, because super is not called: it always opens MathTasksLevel
     * and closes this task.
     */
    @Override
    public void onBackPressed(){
        try{


            Intent intent=new Intent(MathTask9.this,MathTasksLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception ignored){}
    }



}
