/*
 * Shows level 17 of the reflections puzzles on the shared task layout and compares the typed
 * answer with the constant son. onCreate prepares the screen and its three dialogs and reads
 * "LevelRef" from "SaveRef" once. When the answer matches, progress becomes 18 if it was 17 or
 * lower, and the end dialog's Continue opens Reflection18; otherwise the wrong-answer dialog from
 * util.wrongDialog appears. Next opens Reflection18 only with stored progress above 17, and the
 * menu button and system back return to ReflectionsLevel.
 */
package com.mirilor.erudicion.reflections;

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

public class Reflection17 extends AppCompatActivity {


    private TextView textView;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer; trimming and case-insensitive comparison mean " 3 " matches while "" does
     * not.
     */
    final String son = "3";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled from the start; no code here enables it, and it is handed to util.initialize.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);
        SharedPreferences sharedPreferences =getSharedPreferences("SaveRef", Context.MODE_PRIVATE);

        // Taken once when the screen is created; the answer listener uses this captured value, not
        // a fresh read.
        final int levelRef = sharedPreferences.getInt("LevelRef",1);//nivel actual

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // The no-title feature must be requested before setContentView.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and back do not close it; close or Continue does.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Only hintClose dismisses the hint dialog.
        dialogHint.setCancelable(false);

        TextView text1 = findViewById(R.id.level);
        text1.setText(R.string.Level_17);
        ImageView img= findViewById(R.id.img_task);
        img.setImageResource(R.drawable.reflec17);
        TextView text2= findViewById(R.id.tasks_view);
        text2.setText(R.string.ref_task17);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing leaves the player on level 17; progress is already stored.
        textView= dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception err){
                }

            }
        });

        // Its listener is attached only after a correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{text = editText.getText().toString();
                text = text.trim();
                if(son.equalsIgnoreCase(text)) {
                    // Keeps progress from dropping: 1 or 17 leads to writing 18, while 20 leaves
                    // the stored value alone.
                    if (levelRef <= 17) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("LevelRef", 18);
                        // commit() returns after 18 is stored, before the end dialog appears.
                        editor.commit();
                    }

                    dialogEnd.show();
                    // A later correct answer replaces this listener rather than adding one.
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Reflection17.this, Reflection18.class);
                            startActivity(intent);
                            // The following dismiss still runs, since finish() only requests
                            // closing.
                            finish();
                            dialogEnd.dismiss();
                        }
                    });
                }else {
                    // Lets the next typing overwrite the wrong answer.
                    editText.selectAll();
                    dialogWrong.show();

                    // Looked up per wrong answer; this local shadows the end dialog's button.
                    Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogWrong.dismiss();
                        }
                    });

                }} catch (Exception err){
                }
            }
        });

        Button back = findViewById(R.id.btn_un_btn_menu);
        back.setText(R.string.menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                try{Intent intent = new Intent(Reflection17.this, ReflectionsLevel.class);
                startActivity(intent);
                // Finishing keeps this level off the back stack under the list.
                finish();
                }catch (Exception err){

                }
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Progress of 17 or less, including the default 1, makes the tap do nothing.
                try{
                    // The comparison uses the value stored at the tap, so Next works right
                    // after solving this level. Continue in the end dialog still leads on.
                    if(sharedPreferences.getInt("LevelRef",1)>17) {
                        Intent intent = new Intent(Reflection17.this, Reflection18.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception err){
                }
            }
        });

        TextView showHint = dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once; util.DisplayRewardedAd receives the dialog.
        showHint.setText(R.string.ref_seventeen_hint);

        final TextView hintClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection17.this, dialogHint);
                // Set on every hint tap, replacing the previous listener.
                hintClose.setOnClickListener(new View.OnClickListener() {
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
        // System back matches the menu button.
        try {startActivity(new Intent(this, ReflectionsLevel.class));
        finish();}catch (Exception err){}
    }
}
