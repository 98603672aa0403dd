/*
 * Drives one puzzle screen: a fixed picture, task and hint, a typed answer checked against a
 * constant, and on success a write of 19 to "Level" in "Save1" plus a success dialog whose
 * Continue opens Cubs19. That saved integer is the screen's only progress state; the value read at
 * start guards the write, and a fresh read on each Next tap decides whether skipping is allowed.
 * Wrong answers show a Util-built dialog, and Menu or back return to HowManyCubesLevel.
 */
package com.mirilor.erudicion.cubs;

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

public class Cubs18 extends AppCompatActivity {
    private Button enterAnswer;
    Util util = new Util();
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Answer to match after trimming, ignoring case: "80" and " 80 " pass, "080" and "8 0" fail.
     */
    private final String otvet = "80";
    private Dialog dialogWrong;
    private Button btnHint;
    private Dialog dialogEnd;
    private String text;
    private TextView textView;
    private Dialog dialogHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint= findViewById(R.id.btn_un_btn_hint);
        // Disabled from the start; nothing in this class enables it, and it goes to
        // util.initialize next.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences preferences=getSharedPreferences("Save1",MODE_PRIVATE);
        // This is taken once when the screen opens. The save guard uses this value; the Next
        // check rereads the store on each tap.
        final int level = preferences.getInt("Level", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reused error dialog built by Util; the handler below expects a btn_continue button
        // inside it.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable: back and outside taps do not close the success dialog, only its close
        // text or Continue.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_18);
        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.cubs18);
        TextView tvTasks = findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.cubs_task18);

        editText= findViewById(R.id.et_search);

        enterAnswer= findViewById(R.id.btn_check);

        textView= dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue= dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if ((otvet.equalsIgnoreCase(text) )){
                        // The snapshot guard keeps progress from dropping: 18 stored becomes 19,
                        // while 22 stored stays 22.
                        if (level<=18) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("Level", 19);
                            // commit writes synchronously, so a Next tap right after reads 19 and
                            // opens Cubs19.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Installed on every correct check; each call overrides the previous
                        // listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starting Cubs19 and finishing here keeps this screen off the
                                // back stack.
                                Intent intent = new Intent(Cubs18.this, Cubs19.class);
                                startActivity(intent);
                                Cubs18.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the whole entry makes it easy to type a new answer over the
                        // wrong one.
                        editText.selectAll();
                        dialogWrong.show();
                        // A new dismiss listener is set on each wrong attempt, replacing the old
                        // one.
                        Button btnDialog = dialogWrong.findViewById(R.id.btn_continue);
                        btnDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){}
            }
        });

        Button btnMenu= findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Cubs18.this, HowManyCubesLevel.class);
                startActivity(intent);
                Cubs18.this.finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next needs 19 or more stored at tap time. A solve on this screen counts
                // at once.
                if (preferences.getInt("Level", 1) > 18) {
                    Intent intent = new Intent(Cubs18.this, Cubs19.class);
                    startActivity(intent);
                    Cubs18.this.finish();
                }
            }
        });

        // Closes the success dialog without leaving the screen; any exception from dismiss is
        // dropped.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        TextView textTask = dialogHint.findViewById(R.id.textView_hint);
        textTask.setText(R.string.cubs_task18_hint);
        final TextView textViewClose= dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is given to util.DisplayRewardedAd; this class has no direct
                // show call for it.
                util.DisplayRewardedAd(Cubs18.this,dialogHint);
                // Set again on each hint tap; the newest listener replaces the old.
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
            // Back returns to the level list instead of the previous activity, then finish ends
            // this screen.
            Intent intent  = new Intent(this,HowManyCubesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
