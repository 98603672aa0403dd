/*
 * Drives the level 24 puzzle: it fills the shared task layout with this level's resources,
 * compares the typed reply to a fixed answer and stores progress in the "SaveRef" preferences.
 * onCreate builds three dialogs (wrong, success, hint) and registers listeners that share them,
 * the preferences object and the level read at creation. On a right answer the next level is
 * written and the success dialog appears, where Continue starts Reflection25. Menu and back route
 * to ReflectionsLevel, and every navigation ends this activity with finish.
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
 * Screen for level 24. A matching answer stores 25 under "LevelRef" in "SaveRef", which unlocks
 * Next here at once and leads on to Reflection25.
 */
public class Reflection24 extends AppCompatActivity {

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
     * Accepted reply, matched after trimming and ignoring case. " 4" passes; "4." or an empty
     * field does not.
     */
    final String answer = "4";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The button stays off after this line; util.initialize receives it, and no code here
        // enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences sharedPref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Fetched once, with level 1 when the key is absent. The answer check holds this value;
        // Next re-reads the key, so saving 25 unlocks Next at once. Continue is also a route on.
        final  int levelRef = sharedPref.getInt("LevelRef", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Comes from util. The wrong branch reads its btn_continue view; a null there throws into
        // the empty catch after the dialog has been shown.
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Marked non-cancelable, so only its close view or Continue dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Also non-cancelable; its close view is wired each time Hint is pressed.
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.img_task);
        TextView textViewTask = findViewById(R.id.tasks_view);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Belongs to the success dialog; closing through it keeps the player on level 24.
        textView = dialogEnd.findViewById(R.id.btn_close);

        textViewLevel.setText(R.string.Level_24);
        imageView.setImageResource(R.drawable.reflec24);
        textViewTask.setText(R.string.ref_task24);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // Found once, but given a listener only in the correct-answer branch.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Errors are swallowed, so a failure during the check just stops the handler.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // Only raises progress. A stored 27 makes levelRef 27, so the write is
                        // skipped and 27 remains. Values 1 through 24 become 25.
                        if (levelRef <= 24) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putInt("LevelRef", 25);
                            // Writes synchronously and ignores the returned flag; on failure the
                            // earlier level stays.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Rebound per correct answer, replacing rather than adding a listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Reflection24.this, Reflection25.class);
                                startActivity(intent);
                                // finish only schedules teardown, so the next line still dismisses
                                // the dialog.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the entry means new input replaces the wrong text.
                        editText.selectAll();
                        dialogWrong.show();
                        // Fetched and bound anew on each wrong answer, replacing the old listener.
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
                    // Returns to the level list and finishes, the same as the back key.
                    Intent intent = new Intent(Reflection24.this, ReflectionsLevel.class);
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
                    // Stays silent unless stored progress exceeds 24 at tap time.
                    if (sharedPref.getInt("LevelRef", 1) > 24) {
                        Intent intent = new Intent(Reflection24.this, Reflection25.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_twenty_four_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // util.DisplayRewardedAd receives dialogHint; this class never shows it directly.
                util.DisplayRewardedAd(Reflection24.this, dialogHint);

                // Each Hint tap sets a fresh close listener, replacing the previous one.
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
            // Overrides back to go to ReflectionsLevel and finish, instead of the default
            // behaviour.
            Intent intent = new Intent(Reflection24.this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
