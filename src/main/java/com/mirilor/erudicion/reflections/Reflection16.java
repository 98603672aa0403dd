/*
 * Shows level 16 of the reflections puzzles on the shared task layout and checks the typed answer
 * against the constant son. onCreate sets up the screen, the end, wrong and hint dialogs, and
 * reads the "LevelRef" progress from "SaveRef" once. A correct answer stores 17 when progress was
 * 16 or lower and shows the end dialog, whose Continue opens Reflection17; a wrong answer shows
 * the dialog from util.wrongDialog. Next leads on only when stored progress is above 16, and both
 * the menu button and system back go to ReflectionsLevel and finish this activity.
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

public class Reflection16 extends AppCompatActivity  {

    private TextView textView;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer; input is trimmed and compared ignoring case, so " 2" passes and an empty
     * field fails.
     */
    final String son = "2";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled; this class never enables it and passes it to util.initialize.
        btnHint.setEnabled(false);

        util.initialize(this, btnHint);
        SharedPreferences sharedPreferences =getSharedPreferences("SaveRef", Context.MODE_PRIVATE);

        // Fixed at onCreate and captured by the answer listener, so a correct answer in this visit
        // still compares against the value read here.
        final int levelRef = sharedPreferences.getInt("LevelRef",1);//nivel actual

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        // requestWindowFeature has to precede setContentView on a Dialog, or Android throws.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // Back and outside touches do not close it; its close button or Continue must be used.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise closes only through hintClose.
        dialogHint.setCancelable(false);

        TextView text1 = findViewById(R.id.level);
        text1.setText(R.string.Level_16);
        ImageView img= findViewById(R.id.img_task);
        img.setImageResource(R.drawable.reflec16);
        TextView text2= findViewById(R.id.tasks_view);
        text2.setText(R.string.ref_task16);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Dismissing keeps the player on level 16 with progress already written.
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

        // No listener until the first correct answer attaches one.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                text = editText.getText().toString();
                text = text.trim();
                if(son.equalsIgnoreCase(text)) {
                    // Never lowers progress: levelRef 1 or 16 leads to writing 17, while 19 skips
                    // the write.
                    if (levelRef <= 16) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("LevelRef", 17);
                        // commit() has stored 17 by the time it returns, before the end dialog
                        // shows.
                        editor.commit();
                    }

                    dialogEnd.show();
                    // Attaching again on a repeated correct answer replaces the old listener.
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Reflection16.this, Reflection17.class);
                            startActivity(intent);
                            // finish() does not stop this handler, so the dialog is still
                            // dismissed.
                            finish();
                            dialogEnd.dismiss();
                        }
                    });
                }else {
                    // Selected text is replaced by the next input.
                    editText.selectAll();
                    dialogWrong.show();

                    // Found anew on each wrong answer; this local hides the end dialog's
                    // btnContinue.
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
                    Intent intent = new Intent(Reflection16.this, ReflectionsLevel.class);
                    startActivity(intent);
                    // Finishing drops this level from the back stack before the list opens.
                    finish();
                } catch (Exception err) {
                }
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 16 or below, including the default 1, the tap has no effect.
                try {
                    // This checks the stored value on each tap, so solving level 16 here makes
                    // Next work at once. The end dialog's Continue also leads on.
                    if(sharedPreferences.getInt("LevelRef",1)>16) {
                        Intent intent = new Intent(Reflection16.this, Reflection17.class);
                        startActivity(intent);
                        finish();
                    }
                }catch(Exception err){
                }
            }
        });

        TextView showHint = dialogHint.findViewById(R.id.textView_hint);
        // Hint text is fixed here; showing goes through util.DisplayRewardedAd.
        showHint.setText(R.string.ref_sixteen_hint);

        final TextView hintClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection16.this, dialogHint);
                // Reassigned on each hint tap; only the latest listener remains.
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
            // Back behaves like the menu button.
            startActivity(new Intent(this, ReflectionsLevel.class));
            finish();
        }catch (Exception err){
        }
    }
}
