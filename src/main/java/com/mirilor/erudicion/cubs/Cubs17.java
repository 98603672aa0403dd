/*
 * Handles one puzzle screen: it loads a picture, task and hint, compares the trimmed typed answer
 * with a constant, and on a match stores "Level" 18 in "Save1" and shows a success dialog that can
 * move on to Cubs18. Progress lives only in that integer, read once on open to guard the write and
 * reread on each Next tap to allow skipping. A wrong answer shows a dialog from Util; Menu and the
 * back key return to HowManyCubesLevel and finish.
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

public class Cubs17 extends AppCompatActivity {
    private Button enterAnswer;
    Util util = new Util();
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer; the comparison trims the input and ignores case, so " 4" matches but "04"
     * or "4.0" do not.
     */
    private final String otvet = "4";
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
        // Starts disabled; nothing here turns it back on, and it is passed to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences preferences=getSharedPreferences("Save1",MODE_PRIVATE);
        // This is read a single time. The save guard works from this opening value; the Next gate
        // rereads the store on each tap.
        final int level = preferences.getInt("Level", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Shared wrong-answer dialog from Util; the Check handler relies on it having a
        // btn_continue button.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancel is off, so back and outside taps cannot close the success dialog; its close text
        // or Continue must.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_17);
        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.cubs17);
        TextView tvTasks = findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.cubs_task17);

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
                        // Uses the opening snapshot to avoid lowering progress: a stored 17
                        // becomes 18, while a stored 30 is kept.
                        if (level<=17) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("Level", 18);
                            // commit saves synchronously, so the Next check reads 18 on its next
                            // tap.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reattached on each correct answer; setOnClickListener replaces, so
                        // Continue holds one action at a time.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishes this screen after starting Cubs18 so it does not stay
                                // on the back stack.
                                Intent intent = new Intent(Cubs17.this, Cubs18.class);
                                startActivity(intent);
                                Cubs17.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the wrong text lets the player overwrite it directly once the
                        // dialog closes.
                        editText.selectAll();
                        dialogWrong.show();
                        // The dismiss listener is set on every wrong attempt, each time replacing
                        // the last.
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
                Intent intent = new Intent(Cubs17.this, HowManyCubesLevel.class);
                startActivity(intent);
                Cubs17.this.finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Jumping ahead needs 18 or more stored at tap time. Solving here enables it
                // at once.
                if (preferences.getInt("Level", 1) > 17) {
                    Intent intent = new Intent(Cubs17.this, Cubs18.class);
                    startActivity(intent);
                    Cubs17.this.finish();
                }
            }
        });

        // Closes just the success dialog so the player stays on this screen; errors from dismiss
        // are ignored.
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
        textTask.setText(R.string.cubs_task17_hint);
        final TextView textViewClose= dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the hint dialog to util.DisplayRewardedAd; this class itself never calls
                // show on it.
                util.DisplayRewardedAd(Cubs17.this,dialogHint);
                // Bound again on each hint tap, replacing the previous close listener.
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
            // Back opens the level list in place of the previous activity and finishes this one.
            Intent intent  = new Intent(this,HowManyCubesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
