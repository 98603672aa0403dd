/*
 * Handles the level 25 puzzle. It loads this level into the shared task layout, accepts either of
 * two digit answers, and saves progress to the "SaveRef" preferences. Unlike the other level
 * screens, creation also calls util.DisplayInterstitialAd. The listeners set up in onCreate share
 * the preferences object, the level read at start, and the wrong, success and hint dialogs. A
 * right answer writes 26 (unless progress is already higher) and shows the success dialog, whose
 * Continue opens Reflection26. Menu and back both lead to ReflectionsLevel and finish this
 * activity.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * Level 25 screen; a right answer stores 26 under "LevelRef" in "SaveRef", and Continue then opens
 * Reflection26.
 */
public class Reflection25 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    private Dialog dialogEnd;
    private TextView textView;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong;
    private Dialog dialogHint;
    private Button btnHint;
    /**
     * Either order of the two digits counts. Both strings are compared against only the digits of
     * the input, not the raw text.
     */
    final String answer = "34";
    final String altAnswer = "43";
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled until further notice; util.initialize receives the button, and no code here
        // re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // Runs once per creation, right after util.initialize and before the preferences are read.
        util.DisplayInterstitialAd(this);

        SharedPreferences sharedPref = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Read once per creation, with 1 if unset. Saving 26 below does not update this copy, but
        // Next reads the stored level, so it unlocks on this screen; Continue is also a way on.
        final  int levelRef = sharedPref.getInt("LevelRef", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Built by util. Its btn_continue view is fetched in the wrong branch, and a null lookup
        // is absorbed by the empty catch after showing the dialog.
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled by back or an outside tap; its close view and Continue are the
        // exits.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Closed only through its close view, which is bound on each Hint tap.
        dialogHint.setCancelable(false);

        TextView textViewLevel = findViewById(R.id.level);
        ImageView imageView = findViewById(R.id.img_task);
        TextView textViewTask = findViewById(R.id.tasks_view);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Close view of the success dialog; using it keeps the player on this level.
        textView = dialogEnd.findViewById(R.id.btn_close);

        textViewLevel.setText(R.string.Level_25);
        imageView.setImageResource(R.drawable.reflec25);
        textViewTask.setText(R.string.ref_task25);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });
        // Retrieved once and given a listener only when an answer is accepted.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception here is caught and ignored, ending the check without feedback.
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    // Removes every non-digit. "3 and 4" and "3, 4" both become "34", and "4-3"
                    // becomes "43". "345" fails, as does input with no digits, which leaves an
                    // empty string.
                    String digits = text.replaceAll("[^0-9]","");
                    // equalsIgnoreCase on digit strings behaves like equals, since digits have no
                    // case.
                    if (answer.equalsIgnoreCase(digits) || altAnswer.equalsIgnoreCase(digits)) {
                        // Keeps progress from dropping. A stored 31 yields levelRef 31, so no
                        // write happens. Any value up to 25 becomes 26.
                        if (levelRef <= 25) {
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putInt("LevelRef", 26);
                            // Synchronous commit with its result unused; a failed write keeps the
                            // former level.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Rebound on each accepted answer, replacing the earlier listener.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(Reflection25.this, Reflection26.class);
                                startActivity(intent);
                                // finish only schedules the close, so the dismiss that follows
                                // still runs.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting the text lets the next input overwrite it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Bound again for each wrong answer, replacing the previous listener.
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
                    // Goes to the level list and finishes, mirroring the back key.
                    Intent intent = new Intent(Reflection25.this, ReflectionsLevel.class);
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
                    // Does nothing unless stored progress is already past 25 when Next is tapped.
                    if (sharedPref.getInt("LevelRef", 1) > 25) {
                        Intent intent = new Intent(Reflection25.this, Reflection26.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                }
            }
        });

        TextView textView_hint = dialogHint.findViewById(R.id.textView_hint);
        textView_hint.setText(R.string.ref_twenty_five_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialogHint is passed to util.DisplayRewardedAd and is not shown directly by this
                // class.
                util.DisplayRewardedAd(Reflection25.this, dialogHint);

                // Each Hint press installs a new close listener over the old one.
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
            // Back is overridden to open ReflectionsLevel and finish, rather than use the default.
            Intent intent = new Intent(Reflection25.this, ReflectionsLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
