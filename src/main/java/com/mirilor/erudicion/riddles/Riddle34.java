/*
 * Shows riddle 34 on the shared tasks layout and checks the typed answer against one accepted
 * string. Progress is kept in the "SaveRidl" preferences under "LevelRidl". A correct answer
 * raises it to 35 unless it is already higher, then opens an end dialog that cannot be cancelled
 * and whose continue button starts Riddle35. The Next button rereads the stored value and opens
 * Riddle35 only once it is above 34. Menu and Back both return to RiddlesLevels, wrong answers
 * open the dialog built by util.wrongDialog, and hints are routed through util.DisplayRewardedAd.
 */
package com.mirilor.erudicion.riddles;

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

public class Riddle34 extends AppCompatActivity {

    private Button btnHint;
    private Button enterAnswer;
    private EditText editText;
    private String text;
    /**
     * The only accepted answer. It is compared after trimming and ignoring case, so typing " @ "
     * counts as correct.
     */
    private final String otvet = "@";

    private Dialog dialogWrong;
    private Dialog dialogEnd;
    private Dialog dialogHint;
    private TextView textView;

    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is handed to util.initialize. No code in this
        // activity enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        // Riddle35 and Riddle36 use the same file and key, so the value written here is what the
        // next riddle reads as its starting level.
        final SharedPreferences prefs = getSharedPreferences("SaveRidl",Context.MODE_PRIVATE);
        // Read once here. Defaults to 1 when nothing is stored yet. The answer check below uses
        // this snapshot, not the live preference.
        final int levelRidl = prefs.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because the dialog cannot be cancelled, neither back nor a tap outside closes it. Only
        // its close text or its continue button does.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog likewise closes only through its close text, which is bound further
        // down.
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_34);
        TextView ridl = findViewById(R.id.tasks_view);
        ridl.setText(R.string.riddle_thirty_four);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is the end dialog's close control, looked up in the dialog's content rather than in
        // the activity layout. The lookup only works after dialogEnd.setContentView above.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception thrown during the check is caught and dropped, so a failed tap
                // just leaves the screen unchanged.
                try {
                    text = editText.getText().toString();
                    // Only the ends are trimmed: "  @ " becomes "@" and matches.
                    text = text.trim();
                    if (otvet.equalsIgnoreCase(text)) {
                        // A player stored at 20 is raised to 35, while one already at 40 keeps 40,
                        // so replaying an earlier riddle never lowers progress.
                        if (levelRidl <= 34) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt("LevelRidl", 35);
                            // commit writes synchronously, so the Next button's read right after
                            // this tap already sees 35. Its boolean result is ignored.
                            editor.commit();
                        }

                        dialogEnd.show();
                        // The continue listener is attached only after a correct answer and is set
                        // again on every correct answer.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Riddle34.this, Riddle35.class);
                                startActivity(intent);
                                finish();
                                // The dialog is dismissed explicitly so its window does not stay
                                // attached to the finishing activity.
                                dialogEnd.dismiss();
                            }
                        });

                    } else {
                        // Selecting the rejected text lets the next keystrokes replace it whole.
                        editText.selectAll();

                        dialogWrong.show();
                        // The wrong dialog's continue button is looked up and rebound on each
                        // wrong answer. Tapping it only dismisses the dialog, so the player stays
                        // on this riddle.
                        Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){}
            }
        });

        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Riddle34.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the live preference on each tap, so solving the riddle in this visit
                // unlocks Next at once. The end dialog's continue button also leads forward.
                if (prefs.getInt("LevelRidl", 1) > 34) {
                    Intent intent = new Intent(Riddle34.this, Riddle35.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Closing the end dialog keeps the player on this riddle. The level was already saved
        // before the dialog opened.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e){}
            }
        });

        // This local TextView named text shadows the String field text only from here down. The
        // answer listener above still uses the field.
        TextView text = dialogHint.findViewById(R.id.textView_hint);
        text.setText(R.string.riddle_thirty_four_hint);

        final TextView textClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is passed to util.DisplayRewardedAd, and this activity never
                // calls show on it, so any display of the hint goes through that call.
                util.DisplayRewardedAd(Riddle34.this, dialogHint);

                // The close listener is bound on each hint tap, not at creation. Before the first
                // tap the close text has no listener from this activity.
                textClose.setOnClickListener(new View.OnClickListener() {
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
            // super is not called, so back opens the level list and finishes this riddle instead
            // of the default behaviour. A thrown exception is dropped.
            Intent intent = new Intent(Riddle34.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
