/*
 * Shows level 3 of the reflections series on the shared task layout and checks the typed answer
 * against "2". A correct answer raises the "LevelRef" value in the "SaveRef" preferences to 4 when
 * the value read at start is 3 or lower. It then shows a non-cancelable end dialog whose continue
 * button opens Reflection4. A wrong answer selects the input and shows the dialog built by
 * util.wrongDialog. The Next button checks stored progress on each tap, and both Menu and the back
 * key return to ReflectionsLevel.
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

public class Reflection3 extends AppCompatActivity {
    /**
     * Compared with the trimmed input, ignoring case, so " 2 " matches but "two" does not.
     */
    final String answer = "2";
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
        // The hint button starts disabled and is then handed to util.initialize together with this
        // activity; nothing else in this class enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Every level here reads and writes this same "SaveRef" file and "LevelRef" key, and 1 is
        // the default when nothing has been saved.
        SharedPreferences preferences = getSharedPreferences("SaveRef", Context.MODE_PRIVATE);
        // This is read once and captured by the answer check below. Saving a new value later does
        // not change it; the Next check reads the stored value on each tap.
        final int levelRef = preferences.getInt("LevelRef", 1);

        // Hides the status bar for this activity's window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Reflection3.this);

        //*****************Загрузка диалога*****************
        dialogEnd = new Dialog(Reflection3.this);
        // The no-title feature has to be requested before setContentView on the dialog, otherwise
        // the framework throws.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, the back key and outside touches leave it open, so
        // only its close and continue views dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(Reflection3.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is closed the same way, only through its close view, whose listener is
        // attached when the hint button is tapped.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_3);

        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.reflec3);

        TextView tasksView = findViewById(R.id.tasks_view);
        tasksView.setText(R.string.ref_task3);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Closing the end dialog leaves the user on this level, and the progress is already saved
        // by then.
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
        // Looked up once here because the answer listener sets this button's click action again
        // each time the answer is correct.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The trimmed text is kept in the field so that each tap compares the current
                    // input.
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // The guard uses the value read in onCreate. A stored 2 or 3 becomes 4,
                        // while a stored 7 is left alone, so solving an earlier level does not
                        // lower progress.
                        if (levelRef <= 3) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("LevelRef", 4);
                            // commit writes synchronously, so a Next tap right after this sees the
                            // new value.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // This replaces any earlier listener. Continue starts the next level and
                        // finishes this one before dismissing the dialog.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Reflection3.this, Reflection4.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the whole input lets the next attempt overwrite it with the
                        // first keystroke.
                        editText.selectAll();
                        dialogWrong.show();
                        // This local shadows the end dialog's button and refers to the continue
                        // view inside the wrong-answer dialog.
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


        // Menu opens the level list and finishes this screen, so this screen is not kept on the
        // back stack.
        Button btn_menu = findViewById(R.id.btn_un_btn_menu);
        btn_menu.setText(R.string.menu);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Reflection3.this, ReflectionsLevel.class);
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
                    // Next opens Reflection4 only if stored progress is already past this level
                    // when tapped, for example 4 or higher.
                    if (preferences.getInt("LevelRef", 1) > 3) {
                        Intent intent = new Intent(Reflection3.this, Reflection4.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.ref_three_hint);

        final TextView closeXHint = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        // Each tap passes the hint dialog to util.DisplayRewardedAd and attaches the close
        // listener again, replacing the previous one.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Reflection3.this, dialogHint);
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
     * Back opens the level list instead of returning to whatever screen came before, and finishes
     * this one like Menu does.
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
