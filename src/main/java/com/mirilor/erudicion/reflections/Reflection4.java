/*
 * Shows level 4 of the reflections series on the shared task layout and expects "3" as the answer,
 * trimmed and compared ignoring case. Solving it sets the "LevelRef" value in "SaveRef" to 5
 * unless the value read at start was already above 4. It then shows the non-cancelable end dialog,
 * whose continue button opens Reflection5. Wrong answers select the input and show util's
 * wrong-answer dialog. Next opens Reflection5 once stored progress allows it, Menu and the back
 * key go to ReflectionsLevel, and the hint button passes the hint dialog to util.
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

public class Reflection4 extends AppCompatActivity {
    /**
     * Matched with equalsIgnoreCase after trimming, so only the digit itself, with optional spaces
     * around it, is accepted.
     */
    final String answer = "3";
    private TextView textView;
    private Button btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button begins disabled and is passed to util.initialize along with this
        // activity; this class does not enable it anywhere.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // This is the same "SaveRef" file and "LevelRef" key that the other levels use, read with
        // a default of 1.
        SharedPreferences preferences = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // This is read once and captured by the listeners. The write below does not update it, so
        // Next reads the stored value again when tapped.
        final int levelRef = preferences.getInt("LevelRef", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Reflection4.this);

        //*****************Загрузка диалога*****************
        dialogEnd = new Dialog(Reflection4.this);
        // The title feature must be removed before the dialog's content view is set, or the
        // framework throws.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and touches outside do not close it; only its own close
        // and continue views do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Reflection4.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is also non-cancelable and relies on the close listener added when the
        // hint button is tapped.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_4);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.reflec4);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.ref_task4);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Dismissing the end dialog keeps the user on this level after the progress write.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // Fetched once so the answer handler can attach a new click action to it after each
        // correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Whitespace around the input is trimmed before comparing.
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // The check uses the onCreate value. A stored 4 is raised to 5, while a
                        // stored 9 is not touched, so replaying this level does not move progress
                        // back.
                        if (levelRef <= 4) {
                            SharedPreferences.Editor editor = preferences.edit();
                            // The value is written with commit, which is synchronous, so the Next
                            // handler can read 5 immediately.
                            editor.putInt("LevelRef", 5);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // This replaces the listener from any earlier correct answer. Continue
                        // opens Reflection5 and finishes this activity before the dialog is
                        // dismissed.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Reflection4.this, Reflection5.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Highlighting the whole input lets the next attempt replace it directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // This shadows the outer btnContinue and refers to the continue view
                        // inside the wrong-answer dialog.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });


        // Menu opens the level list and finishes this screen rather than keeping it on the stack.
        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Reflection4.this, ReflectionsLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        Button btn_next = findViewById(R.id.btn_un_btn_next);
        btn_next.setText(R.string.next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Next opens Reflection5 only if the stored progress is 5 or more when it is
                    // tapped.
                    if (preferences.getInt("LevelRef", 1) > 4) {
                        Intent intent = new Intent(Reflection4.this, Reflection5.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.ref_four_hint);

        final TextView closeXHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        // On each tap the hint dialog goes to util.DisplayRewardedAd, and the close listener is
        // attached once more, replacing the earlier one.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection4.this, dialogHint);
                closeXHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Back is redirected to the level list and finishes this activity, just like Menu.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
