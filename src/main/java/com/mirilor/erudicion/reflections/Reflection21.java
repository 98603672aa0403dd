/*
 * Runs level 21 of the reflections puzzles. It sets up the level text and image, checks the
 * trimmed answer against "2", and keeps progress as an int under "LevelRef" in the "SaveRef"
 * preferences. A correct answer saves 22 when progress is not already higher, then shows the end
 * dialog, whose continue button opens Reflection22. A wrong answer shows util's wrong-answer
 * dialog. Next opens Reflection22 only if the saved level is above 21, and menu or back go to
 * ReflectionsLevel.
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

public class Reflection21 extends AppCompatActivity {

    private Button btnHint;
    private Dialog dialogEnd,dialogHint,dialogWrong;
    private String text;
    /**
     * The trimmed input must equal it exactly, so " 2 " passes, while "two" or "2.0" fail.
     */
    final String answer = "2";
    private EditText editText;
    private Button enterAnswer;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // It starts disabled and is then passed to util.initialize with this activity.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        SharedPreferences Progress = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // The saved level is captured once. A successful solve writes 22, and Next reads the
        // stored value, so it sees 22 at once. When nothing is stored, the default is 1.
        final int currentLevel = Progress.getInt("LevelRef", 1);
        // The fullscreen flag hides the status bar on this level.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back or a tap outside will not close the end dialog, so its own buttons decide what
        // happens next.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textView_level = findViewById(R.id.level);
        textView_level.setText(R.string.Level_21);
        ImageView mImage = findViewById(R.id.img_task);
        mImage.setImageResource(R.drawable.reflec21);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.ref_task21);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing only hides the end dialog, so the player stays on level 21.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });
        // It is final because the answer listener sets its click handler after each correct
        // answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // Progress never moves backwards. With 40 saved, the branch is skipped.
                        // With 21 or less, commit stores 22 synchronously.
                        if (currentLevel <= 21) {
                            SharedPreferences.Editor proEdit = Progress.edit();
                            proEdit.putInt("LevelRef", 22);
                            proEdit.commit();
                        }
                        dialogEnd.show();
                        // Attached anew on each correct answer, replacing any earlier listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent nextIntent = new Intent(Reflection21.this, Reflection22.class);
                                startActivity(nextIntent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting everything lets the next entry replace the wrong one.
                        editText.selectAll();
                        dialogWrong.show();
                        // The wrong dialog's button is fetched on each miss. This local shares its
                        // name with the outer end-dialog button and hides it here.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent nextIntent3 = new Intent(Reflection21.this, ReflectionsLevel.class);
                    startActivity(nextIntent3);
                    finish();
                }catch (Exception e){}
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        // For example, with 21 saved, Next stays inactive until the puzzle is solved and 22 is
        // written.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next leads on only when the progress loaded at the tap is above 21.
                    if (Progress.getInt("LevelRef", 1) > 21) {
                        Intent nextIntent2 = new Intent(Reflection21.this, Reflection22.class);
                        startActivity(nextIntent2);
                        finish();
                    }
                }catch (Exception e){}
            }
        });
        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_twenty_one_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // Each tap passes the hint dialog to util.DisplayRewardedAd and re-attaches the listener
        // on its close view.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Reflection21.this,dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View _view) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        }catch (Exception e){}

    }
}
