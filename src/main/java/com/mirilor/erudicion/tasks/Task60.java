/*
 * Serves puzzle 60, the last task in this sequence, as a full-screen activity. It also triggers an
 * interstitial ad through Util each time it is created. A typed answer is trimmed and compared
 * with a single accepted value. A match raises the stored "LevelTask" progress to 61 when it was
 * 60 or lower and opens a completion dialog that returns to TasksLevel. A miss shows Util's
 * wrong-answer dialog. Next, Menu, the dialog's continue button and the back key all lead to
 * TasksLevel, and Next is honoured only after the task is solved.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task60 extends AppCompatActivity{

    /**
     * The end and hint dialogs are non-cancelable, so only the views wired inside them close them.
     */
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private EditText editText;
    private TextView textView;
    private Button btnHint, enterAnswer;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Trimmed input of the most recent check, overwritten each tap.
     */
    private String text;
    /**
     * The only accepted answer. A digit string is unaffected by ignoring case, so only surrounding
     * spaces are forgiven: " 512" passes, "0512" fails.
     */
    private final String otvet="512";

    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled first, then handed together with this activity to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Called on every creation of this screen, before preferences or views are set up.
        util.DisplayInterstitialAd(this);

        // Read once here for the write guard. A correct answer to task 60 stores the next level
        // as progress.
        final SharedPreferences save = getSharedPreferences("SaveTask", MODE_PRIVATE);
        final int levelTask = save.getInt("LevelTask",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Util builds this dialog. Its continue button is wired anew on each wrong answer.
        dialogWrong = util.wrongDialog(Task60.this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_60);
        ((TextView) findViewById(R.id.tasks_view)).setText(R.string.task_sixty);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // The end dialog's close view. It dismisses the dialog and leaves the player on this
        // screen.
        textView = dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);

        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions inside the check, such as a null dialog view, are caught and silently
                // end the handler.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text)) {
                        // Keeps progress monotonic: stored 60 becomes 61, and any higher value is
                        // not overwritten.
                        if (levelTask <= 60) {
                            // apply writes to disk in the background but updates the in-memory
                            // preferences at once, so Next's reread already sees 61.
                            save.edit().putInt("LevelTask",61).apply();
                        }
                        dialogEnd.show();
                        // Replaced on each correct answer, so continue only acts after a solve.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // As the final task, continue returns to the level list instead of
                                // opening a further task.
                                Intent intent = new Intent(Task60.this, TasksLevel.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selects the rejected input so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();
                        Button button = dialogWrong.findViewById(R.id.btn_continue);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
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
            public void onClick(View view) {
                Intent intent = new Intent(Task60.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);

        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next opens the level list only when the stored level is above 60, as read when
                // it is tapped.
                if (save.getInt("LevelTask",1)>60) {
                    Intent intent = new Intent(Task60.this, TasksLevel.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps this screen open. Next then leads to the level list because
        // 61 is stored.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored){}
            }
        });

        TextView textViewTask = dialogHint.findViewById(R.id.textView_hint);

        textViewTask.setText(R.string.task_sixty_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                util.DisplayRewardedAd(Task60.this, dialogHint);

                // The non-cancelable hint dialog can only be closed here, and this listener is set
                // again on each hint tap.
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
    public void onBackPressed(){
        // Back is redirected to TasksLevel and this screen is finished. super.onBackPressed is not
        // called.
        try {
            final Intent intent = new Intent(Task60.this, TasksLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored){}
    }

}
