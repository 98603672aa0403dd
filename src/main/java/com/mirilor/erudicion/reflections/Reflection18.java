/*
 * Shows level 18 of the reflections puzzles on the shared task layout and checks the entered
 * answer against the constant son. onCreate fills the screen, creates the end, wrong and hint
 * dialogs, and reads "LevelRef" from "SaveRef" one time. A correct answer saves 19 when progress
 * was 18 or lower and shows the end dialog, whose Continue opens Reflection19; a wrong one shows
 * util.wrongDialog's dialog. Next goes on only when stored progress exceeds 18, and the menu
 * button and system back both finish this level and open ReflectionsLevel.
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

public class Reflection18 extends AppCompatActivity {


    private TextView textView;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer; input is trimmed and compared without case, so "2 " passes and an empty
     * entry fails.
     */
    final String son = "2";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        // The hint button begins disabled; this class does not enable it and passes it to
        // util.initialize.
        btnHint = findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);
        SharedPreferences sharedPreferences =getSharedPreferences("SaveRef", Context.MODE_PRIVATE);

        // Read once; the answer listener keeps using this captured number for the whole visit.
        final int levelRef = sharedPreferences.getInt("LevelRef",1);//nivel actual

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature must run before setContentView here.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // It stays up through back and outside touches until close or Continue is tapped.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog closes only through hintClose.
        dialogHint.setCancelable(false);

        TextView text1 = findViewById(R.id.level);
        text1.setText(R.string.Level_18);
        ImageView img= findViewById(R.id.img_task);
        img.setImageResource(R.drawable.reflec18);
        TextView text2= findViewById(R.id.tasks_view);
        text2.setText(R.string.ref_task18);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing keeps the player on level 18 with progress already saved.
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

        // Continue has no listener until a correct answer sets one.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                text = editText.getText().toString();
                text = text.trim();
                if(son.equalsIgnoreCase(text)) {
                    // Only moves forward: levelRef 1 or 18 leads to writing 19; 21 skips the
                    // write.
                    if (levelRef <= 18) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("LevelRef", 19);
                        // commit() has stored 19 when it returns, so Next reads it afterwards.
                        editor.commit();
                    }

                    dialogEnd.show();
                    // Repeated correct answers replace this listener instead of stacking them.
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Reflection18.this, Reflection19.class);
                            startActivity(intent);
                            // finish() does not end this method, so the dismiss below still runs.
                            finish();
                            dialogEnd.dismiss();
                        }
                    });
                }else {
                    // The selection is overwritten by the next typing.
                    editText.selectAll();
                    dialogWrong.show();

                    // Fetched on each wrong answer; this local hides the end dialog's btnContinue.
                    Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogWrong.dismiss();
                        }
                    });

                    }
                }catch (Exception err){
                }
            }

        });

        Button back = findViewById(R.id.btn_un_btn_menu);
        back.setText(R.string.menu);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                try {
                    Intent intent = new Intent(Reflection18.this, ReflectionsLevel.class);
                    startActivity(intent);
                    // Finishing removes the level from the back stack before the list shows.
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
                // With 18 or less stored, including the default 1, nothing happens.
                try {
                    // This relies on the value stored at the tap, so after solving level 18 here
                    // Next works at once. The end dialog's Continue is another path.
                    if(sharedPreferences.getInt("LevelRef",1)>18) {
                        Intent intent = new Intent(Reflection18.this, Reflection19.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception err){
                }

            }
        });

        TextView showHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is set once; showing goes through util.DisplayRewardedAd.
        showHint.setText(R.string.ref_eighteen_hint);

        final TextView hintClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection18.this, dialogHint);
                // Replaced on each hint tap so one close listener remains.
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
        try {
            // Back does what the menu button does.
            startActivity(new Intent(this, ReflectionsLevel.class));
            finish();
        }catch (Exception err){
        }
    }
}
