/*
 * Runs level 51 of the task chain on the shared task layout and checks a typed answer against two
 * accepted spellings. onCreate builds three dialogs (wrong, end and hint) and attaches every
 * button handler. A correct answer raises the "LevelTask" value in the "SaveTask" preferences to
 * 52 and then offers a jump to Task52. The Next button reads that same stored value on each tap,
 * so it opens Task52 only once this level has been passed, now or earlier. Menu and Back both
 * return to TasksLevel and finish this screen.
 */
package com.mirilor.erudicion.tasks;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

import java.util.Objects;

public class Task51 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;
    /**
     * Both constants are accepted answers. The comparison ignores case and runs on the cleaned
     * input, so "весы" or "LIBRA" also match.
     */
    private final String otvet = "Весы";
    private final String otvet1 = "Libra";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is passed, with this activity, to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once at creation, and a missing key counts as level 1. The write guard below keeps
        // this value even after a correct answer in the same session.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        Objects.requireNonNull(dialogEnd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog is not cancelable, the back key and taps outside leave it open. Only
        // its close view or its continue button dismisses it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        Objects.requireNonNull(dialogHint.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Like the end dialog, this one closes only through its own close view. That listener is
        // attached in the hint handler below.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_51);

        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_fifty_one);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view comes from the end dialog's layout, so it is looked up on dialogEnd. The
        // hint dialog's view with the same id is a separate object.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Removes every character that is not an ASCII letter, a letter in the
                    // U+0410–U+044F range or a digit, so spaces and punctuation inside the answer
                    // don't count. For example, "Ве-сы!" becomes "Весы" and is accepted.
                    String cleaned = text.replaceAll("[^A-Za-z\u0410-\u042F\u0430-\u044f0-9]", "");

                    // The answer is wrong only when the cleaned text matches neither answer. An
                    // empty field cleans to an empty string and always ends up here.
                    if (!otvet.equalsIgnoreCase(cleaned) && !otvet1.equalsIgnoreCase(cleaned)) {

                        // Selecting the whole input lets the player type straight over the failed
                        // attempt.
                        editText.selectAll();
                        dialogWrong.show();

                        Button continueTry = dialogWrong.findViewById(R.id.btn_continue);
                        // This is set again on each wrong attempt. setOnClickListener replaces the
                        // previous listener, so the listeners never stack.
                        continueTry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {

                        // Writes only when the level read at launch was 51 or lower, so replaying
                        // from further ahead never lowers progress. A stored 60 stays 60, while a
                        // stored 51 becomes 52.
                        if (levelTask <= 51) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 52);
                            // commit writes synchronously, so the Next button's read on its next
                            // tap already sees 52.
                            editor.commit();
                        }

                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the following task and finishes this one, so Back from
                                // Task52 does not return here.
                                Intent intent = new Intent(Task51.this, Task52.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);

        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Task51.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });


        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Task52 only when the stored level, read on each tap, is past 51.
                if(save.getInt("LevelTask", 1) > 51) {
                    Intent intent = new Intent(Task51.this, Task52.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this task, and the Next button stays usable
        // because the level is already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.task_fifty_one_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        // The dialog is handed to util.DisplayRewardedAd rather than shown here. Its close
        // listener is attached only inside this handler, that is, after the first hint tap.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.DisplayRewardedAd(Task51.this, dialogHint);
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the level list and finishes this task, instead of returning to whatever
        // screen is beneath it.
        try {
            Intent intent = new Intent(Task51.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
