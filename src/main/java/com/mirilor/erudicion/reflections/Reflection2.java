/*
 * Runs level 2 of the reflections puzzles. It shows the level title, picture and task, compares
 * the trimmed typed answer with "4", and stores progress as an int under "LevelRef" in the
 * "SaveRef" preferences. A correct answer saves 3 unless progress is already higher, then shows
 * the end dialog, whose continue button opens Reflection3. A wrong answer selects the text and
 * shows util's wrong-answer dialog. Next opens Reflection3 only when the stored level is above 2,
 * while menu and back return to ReflectionsLevel.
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

public class Reflection2 extends AppCompatActivity {

    private Button btnHint;
    private Dialog dialogEnd, dialogHint,dialogWrong;
    private String text;
    /**
     * Matched after trimming only. " 4 " passes, but "04" or "four" fail.
     */
    final String answer = "4";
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
        // The hint button is disabled first and then handed to util.initialize together with this
        // activity.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        SharedPreferences Progress = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // Progress is loaded a single time per creation. A player with no saved value starts at 1,
        // and solving here still writes 3. Next below reads the stored value, so it sees the value
        // written on success.
        final int currentLevel = Progress.getInt("LevelRef", 1);
        // Fullscreen hides the system status bar for this activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the player must leave the end dialog through its close or continue
        // button.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textView_level = findViewById(R.id.level);
        textView_level.setText(R.string.Level_2);
        ImageView mImage = findViewById(R.id.img_task);
        mImage.setImageResource(R.drawable.reflec2);

        TextView textView_task = findViewById(R.id.tasks_view);
        textView_task.setText(R.string.ref_task2);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Dismissing here keeps the player on level 2. Next is already usable because progress was
        // saved.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                try {
                    dialogEnd.dismiss();
                }catch (Exception e){}
            }
        });
        // It is final so the answer handler's inner class can use it. Its listener is set only
        // after a correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // equalsIgnoreCase behaves like equals here because the answer holds no
                    // letters.
                    if (answer.equalsIgnoreCase(text)) {
                        // The check keeps progress from going down. With 7 saved, currentLevel is
                        // 7, so nothing is written. With 1 or 2 saved, 3 is written synchronously
                        // by commit.
                        if (currentLevel <= 2) {
                            SharedPreferences.Editor proEdit = Progress.edit();
                            proEdit.putInt("LevelRef", 3);
                            proEdit.commit();
                        }
                        dialogEnd.show();
                        // The click listener is set again each time the answer is right and
                        // replaces the earlier one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent nextIntent = new Intent(Reflection2.this, Reflection3.class);
                                startActivity(nextIntent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // With the old answer selected, new typing replaces it after the dialog
                        // closes.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up from the wrong dialog each time. This local hides the final
                        // end-dialog button of the same name.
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
                    Intent nextIntent3 = new Intent(Reflection2.this, ReflectionsLevel.class);
                    startActivity(nextIntent3);
                    finish();
                }catch (Exception e){}
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        // For example, with 5 saved, Next opens Reflection3 at once without solving this level.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Next moves on only when the saved level is already beyond 2 at the tap.
                    if (Progress.getInt("LevelRef", 1) > 2) {
                        Intent nextIntent2 = new Intent(Reflection2.this, Reflection3.class);
                        startActivity(nextIntent2);
                        finish();
                    }
                }catch (Exception e){}
            }
        });
        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_two_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // On every tap the hint dialog goes to util.DisplayRewardedAd, and the close listener is
        // set again on that dialog's close view.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Reflection2.this,dialogHint);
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
