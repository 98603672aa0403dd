/*
 * Runs quiz task 29 on the shared tasks_universal layout, where the trimmed input is correct if it
 * equals "68" or "шестьдесят восемь", ignoring case. When it is correct, "LevelTask" in the
 * "SaveTask" preferences is raised to 30 unless already higher, and a non-cancelable end dialog
 * offers Continue to Task30. When it is wrong, the input is selected and Util's wrong-answer
 * dialog appears. Next checks the stored level on each press, Menu and Back lead to TasksLevel,
 * and the hint button passes the hint dialog to Util.
 */
package com.mirilor.erudicion.tasks;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task29 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private Button enterAnswer;
    private String text;
    private EditText editText;
    private TextView textView;
    private Button btnHint;
    private final String otvet = "68";
    /**
     * The word answer has an inner space and is compared whole, so "шестьдесят  восемь" with two
     * spaces or "68." does not match.
     */
    private final String otvet1 = "шестьдесят восемь";
    Util util = new Util();

    private Dialog dialogEnd, dialogWrong, dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled before being handed, with this activity, to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // The same preferences file and key are shared with the other tasks, so progress saved
        // here is what they read.
        final SharedPreferences prefs = getSharedPreferences("SaveTask", Context.MODE_PRIVATE);
        // This value is read once, with a default of 1 when nothing is saved. The unlock guard uses
        // this snapshot, but Next rereads the stored value, so solving here enables Next on this
        // instance. Continue is also a way forward.
        final int levelTask = prefs.getInt("LevelTask", 1);

        // This makes the activity window full screen, hiding the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it is not cancelable, the end dialog closes only through its close view or
        // Continue.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog is also not cancelable; it closes through btnClose, whose listener is
        // attached on each hint press.
        dialogHint.setCancelable(false);

        TextView text_level = findViewById(R.id.level);
        text_level.setText(R.string.Level_29);

        TextView textTask = findViewById(R.id.tasks_view);
        textTask.setText(R.string.task_twenty_nine);

        editText = findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);

        // Both dialogs have a view with id btn_close; this one belongs to dialogEnd because the
        // lookup is done on that dialog.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Trimming happens before the comparison, so " 68 " matches, and case is
                    // ignored, so "Шестьдесят восемь" matches too.
                    text = editText.getText().toString();
                    text = text.trim();
                    boolean ENTER = otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text);
                    if (ENTER) {
                        // unlock the next task
                        if (levelTask <= 29) {
                            // This only moves progress forward: a stored 40 skips the write and
                            // stays 40, while 29 or lower becomes 30. The synchronous commit means
                            // Next sees 30 right after.
                            SharedPreferences.Editor editor1 = prefs.edit();
                            editor1.putInt("LevelTask", 30);
                            editor1.commit();
                        }

                        dialogEnd.show();
                        // The listener is reassigned on every correct press, so only the latest
                        // one is attached.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Task29.this, Task30.class);
                                startActivity(intent);
                                finish();
                                // The end dialog is dismissed too, so it is not left on the
                                // finishing activity.
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // The wrong text is selected so typing a new guess overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // btn_continue here is inside the wrong dialog from Util; its dismiss
                        // listener is set again on each wrong answer.
                        final Button btnOK = dialogWrong.findViewById(R.id.btn_continue);
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        // Menu opens TasksLevel and finishes this task instead of stacking it.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task29.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This moves forward only if the stored level, read on each press, is past 29.
                // Otherwise the press is ignored.
                if (prefs.getInt("LevelTask", 1) > 29) {
                    Intent intent = new Intent(Task29.this, Task30.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // This only hides the end dialog; since the level is already saved, Next will now open
        // Task30.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        TextView textViewH =  dialogHint.findViewById(R.id.textView_hint);
        textViewH.setText(R.string.task_twenty_nine_hint);
        final TextView btnClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is passed to Util together with this activity, and its close
                // listener is attached after that call.
                util.DisplayRewardedAd(Task29.this, dialogHint);
                btnClose.setOnClickListener(new View.OnClickListener() {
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
        // Back leads to TasksLevel and finishes this task, since super is not called; exceptions
        // are swallowed.
        try {
            Intent intent = new Intent(this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {}
    }
}
