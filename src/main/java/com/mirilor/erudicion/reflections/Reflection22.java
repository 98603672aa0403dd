/*
 * Runs one puzzle screen of the reflections series. It fills the shared task layout with this
 * level's title, picture and text, checks the typed answer, and records progress in the "SaveRef"
 * preferences. All behaviour is wired in onCreate as click listeners that share three things: the
 * preferences object, the level read at start, and three dialogs (wrong answer, success, hint). A
 * right answer opens the success dialog, whose Continue starts Reflection23. Menu and the back key
 * both return to ReflectionsLevel, and each way out calls finish so this screen is not left
 * underneath.
 */
package com.mirilor.erudicion.reflections;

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

/**
 * Screen for level 22. A matching answer stores 23 under "LevelRef" in "SaveRef", and that value
 * unlocks Next at once and on later opens.
 */
public class Reflection22 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private Dialog dialogEnd;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private Button btnHint;
    /**
     * Expected reply. The check trims the input and ignores case, so " 4 " matches, while "four"
     * or an empty field falls to the wrong-answer branch.
     */
    final String answer = "4";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Hint starts disabled and the button is handed to util.initialize; nothing in this class
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences sharedPref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Read once, and a missing key counts as level 1. The answer check keeps this copy; Next
        // re-reads the key, so a correct answer unlocks Next on the same screen. Continue in
        // dialogEnd is also a way on.
        final  int levelRef = sharedPref.getInt("LevelRef", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Built by util. The wrong branch below looks up btn_continue in it; a null lookup would
        // throw into that handler's empty catch after the dialog is already shown.
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither back nor an outside tap closes it; only its close view or
        // Continue can.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Likewise closed only through its close view, whose listener is attached when Hint is
        // tapped.
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.img_task);
        TextView textViewTask = findViewById(R.id.tasks_view);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This is the success dialog's close view, not a view in the main layout. Tapping it keeps
        // the player on this screen.
        textView = dialogEnd.findViewById(R.id.btn_close);

        textViewLevel.setText(R.string.Level_22);
        imageView.setImageResource(R.drawable.reflec22);
        textViewTask.setText(R.string.ref_task22);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // Looked up once here; its click listener is attached only inside the correct-answer
        // branch.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception in the check is swallowed, so a failure part way through stops the
                // handler without a message.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // Keeps progress from moving backwards. With 30 stored, levelRef is 30,
                        // nothing is written and 30 stays. With any stored value from 1 to 22, the
                        // value becomes 23.
                        if (levelRef <= 22) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putInt("LevelRef", 23);
                            // commit writes synchronously and its boolean result is ignored. If
                            // the write fails, the previous level simply remains.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Attached on every correct check. Each call replaces the earlier
                        // listener, so repeated right answers do not stack handlers.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Reflection22.this, Reflection23.class);
                                startActivity(intent);
                                // finish only schedules teardown, so the dismiss after it still
                                // runs and closes the dialog window.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the rejected text lets the next keystrokes replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Reattached on each wrong answer, replacing the previous listener on the
                        // same view.
                        Button continueBtn = dialogWrong.findViewById(R.id.btn_continue);
                        continueBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e) {
                }
            }
        });

        Button buttonMenu = findViewById(R.id.btn_un_btn_menu);
        buttonMenu.setText(R.string.menu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the level list and ends this screen, the same route the back key
                    // takes.
                    Intent intent = new Intent(Reflection22.this, ReflectionsLevel.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
        });

        Button buttonNext = findViewById(R.id.btn_un_btn_next);
        buttonNext.setText(R.string.next);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Does nothing unless the stored level is already past 22 when Next is tapped.
                    if (sharedPref.getInt("LevelRef", 1) > 22) {
                        Intent intent = new Intent(Reflection22.this, Reflection23.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_twenty_two_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util.DisplayRewardedAd; this class never calls
                // dialogHint.show itself.
                util.DisplayRewardedAd(Reflection22.this, dialogHint);

                // Set on every Hint tap, each time replacing the last close listener.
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
        try {
            // Replaces the default back behaviour with an explicit jump to ReflectionsLevel
            // followed by finish.
            Intent intent = new Intent(Reflection22.this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
