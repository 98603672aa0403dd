/*
 * Presents level 23 of the reflections puzzles in the shared task layout and checks the typed
 * reply against a fixed answer. Progress lives in the "SaveRef" preferences, and the listeners
 * built in onCreate share that object, the level captured at start, and three dialogs for wrong
 * answer, success and hint. A right answer writes the next level and shows the success dialog,
 * whose Continue opens Reflection24. Menu and back go to ReflectionsLevel, and every navigation
 * finishes this activity.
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
 * Screen for level 23. A matching answer stores 24 under "LevelRef" in "SaveRef", which at once
 * unlocks Next here and the way into Reflection24.
 */
public class Reflection23 extends AppCompatActivity {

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
     * Target reply, compared after trimming with case ignored. "5" or " 5 " passes; "five" and an
     * empty field do not.
     */
    final String answer = "5";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives the button; this class has no code that turns
        // it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences sharedPref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Captured once at creation, with 1 when nothing is stored. Saving 24 below does not
        // change this copy, but Next reads the stored level and so unlocks at once.
        final  int levelRef = sharedPref.getInt("LevelRef", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Supplied by util. Its btn_continue view is fetched in the wrong branch; if the fetch is
        // null, the handler's empty catch absorbs the failure once the dialog is up.
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps are ignored, leaving only the close view or Continue to
        // dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The hint dialog also closes only via its close view, wired later on each Hint tap.
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.img_task);
        TextView textViewTask = findViewById(R.id.tasks_view);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Close view inside the success dialog; it dismisses the dialog and leaves the player
        // here.
        textView = dialogEnd.findViewById(R.id.btn_close);

        textViewLevel.setText(R.string.Level_23);
        imageView.setImageResource(R.drawable.reflec23);
        textViewTask.setText(R.string.ref_task23);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // Fetched once; its listener is only attached after a correct answer.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions are caught and dropped, so an error mid-check ends the handler
                // silently.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if (answer.equalsIgnoreCase(text)) {
                        // Prevents a lower write. A stored 40 gives levelRef 40, so no write
                        // occurs and 40 is kept. Any stored value up to 23 becomes 24.
                        if (levelRef <= 23) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putInt("LevelRef", 24);
                            // Synchronous write whose result is discarded; a failed commit leaves
                            // the old level stored.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Bound again on each correct check, replacing the previous listener
                        // rather than adding one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Reflection23.this, Reflection24.class);
                                startActivity(intent);
                                // finish does not end the method, so the following dismiss still
                                // closes the dialog.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlights the wrong entry so typing overwrites it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up and bound on every wrong answer; the new listener replaces the
                        // old one.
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
                    // Leaves for the level list and ends this activity, matching the back key.
                    Intent intent = new Intent(Reflection23.this, ReflectionsLevel.class);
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
                    // Ignored unless stored progress is already beyond 23 when Next is tapped.
                    if (sharedPref.getInt("LevelRef", 1) > 23) {
                        Intent intent = new Intent(Reflection23.this, Reflection24.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_twenty_three_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogHint goes to util.DisplayRewardedAd; nothing here shows it directly.
                util.DisplayRewardedAd(Reflection23.this, dialogHint);

                // Rebound on each Hint tap, replacing the prior close listener.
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
            // Overrides default back handling to open ReflectionsLevel and finish instead.
            Intent intent = new Intent(Reflection23.this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
