/*
 * Runs level 52 of the task chain and accepts either of two answer strings typed by the player.
 * onCreate creates the wrong, end and hint dialogs and sets up the check, Menu, Next and hint
 * buttons. A correct answer stores 53 under "LevelTask" in the "SaveTask" preferences when the
 * level read at launch was no higher than 52, then shows the end dialog with a continue button
 * leading to Task53. Next consults the same stored level on each tap. Menu and Back both lead to
 * TasksLevel and finish this screen.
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

public class Task52 extends AppCompatActivity {

    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private TextView textView;
    private String text;
    private final String otvet = "6";
    /**
     * Either constant passes the check below. Because equalsIgnoreCase is used, "ШЕСТЬ" matches as
     * well.
     */
    private final String otvet1 = "шесть";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled and is passed to util.initialize together with this activity.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        // Read once at creation, and a missing key counts as level 1. The write guard below still
        // sees this value after a correct answer here.
        final int levelTask = save.getInt("LevelTask", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        Objects.requireNonNull(dialogEnd.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: the back key and outside taps do not close it. Only its close view or
        // its continue button does.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        Objects.requireNonNull(dialogHint.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Closes only through its own close view, which the hint handler below sets up.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_52);

        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_fifty_two);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This close view is looked up in the end dialog, not the activity layout. The hint dialog
        // holds its own view with the same id.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // There is no cleaning step here. Only leading and trailing whitespace goes,
                    // so " 6 " matches but "6!" does not, and an empty field always counts as
                    // wrong.
                    if (!otvet.equalsIgnoreCase(text) && !otvet1.equalsIgnoreCase(text)) {

                        // Selecting the whole input lets the next attempt overwrite the old text
                        // directly.
                        editText.selectAll();
                        dialogWrong.show();

                        Button continueTry = dialogWrong.findViewById(R.id.btn_continue);
                        // This is reassigned on each wrong attempt. setOnClickListener replaces
                        // the earlier listener rather than adding another.
                        continueTry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    } else {
                        // The guard uses the level read at launch, so progress only moves forward.
                        // A stored 40 or 52 becomes 53, while a stored 70 is left as it is.
                        if (levelTask <= 52) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("LevelTask", 53);
                            // commit is synchronous, so the next tap on Next already reads 53.
                            editor.commit();
                        }

                        dialogEnd.show();

                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts Task53 and finishes this task, so the chain does not pile
                                // up screens on the back stack.
                                Intent intent = new Intent(Task52.this, Task53.class);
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
                Intent intent = new Intent(Task52.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });


        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens Task53 only when the level read at each tap is beyond 52.
                if(save.getInt("LevelTask", 1) > 52) {
                    Intent intent = new Intent(Task52.this, Task53.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing the end dialog leaves the player on this task. Next still works afterwards
        // because the level was already saved.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.task_fifty_two_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the hint dialog to util.DisplayRewardedAd instead of showing it directly.
                // The close listener is attached here, so it exists only after the first tap.
                util.DisplayRewardedAd(Task52.this, dialogHint);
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
        // Back always leads to the level list and finishes this task, instead of returning to the
        // previous screen.
        try {
            Intent intent = new Intent(Task52.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
