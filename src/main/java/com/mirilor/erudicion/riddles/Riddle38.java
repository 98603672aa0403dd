/*
 * Presents riddle 38 and turns a correct answer into progress. The input is trimmed and compared,
 * ignoring case, with a Cyrillic and a Latin answer; a match stores 39 under "LevelRidl" in
 * "SaveRidl", unless the stored level is already higher, then opens a completion dialog leading to
 * Riddle39. A miss selects the input and shows the wrong-answer dialog from util. Next reads the
 * stored level on each press, while Menu and Back return to RiddlesLevels and finish the activity.
 */
package com.mirilor.erudicion.riddles;

import android.annotation.SuppressLint;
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

public class Riddle38 extends AppCompatActivity  {

    /**
     * Supplies the wrong-answer dialog, is given the hint button in onCreate, and receives the
     * hint dialog on each hint press.
     */
    Util util = new Util();

    /**
     * Holds the trimmed input of the latest check; replaced on every press of the check button.
     */
    private String text;

    /**
     * Created once per activity and reused across every check and every hint press.
     */
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private TextView textView;

    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Accepted answers; "ANCHOR" or " anchor" both match, since input is trimmed and compared with
     * equalsIgnoreCase.
     */
    private final String otvet = "якорь",
            otvet1 = "anchor";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids looked up below all belong to this layout, which several riddle screens share.
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before util.initialize receives it; no line in this class turns it back on.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);

        SharedPreferences Pref = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Defaults to 1 on first run. It is captured once, but Next reads the stored level itself,
        // so solving here makes Next work at once.
        final int levelRidl = Pref.getInt("LevelRidl", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // Transparent and not cancelable, so Back and outside taps leave it open; only close or
        // continue ends it.
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        // Same setup as the completion dialog; only its close view hides it.
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        ((TextView)findViewById(R.id.level)).setText(R.string.Level_38);
        ((TextView)findViewById(R.id.tasks_view)).setText(R.string.riddle_thirty_eight);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Valid only after the dialog's setContentView above; earlier, the lookup would find no
        // views.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exceptions are swallowed, so a failing check does nothing visible.
                try {
                    text = editText.getText().toString();
                    text = text.trim();

                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)) {

                        // Guards against lowering progress: stored 38 becomes 39, stored 50 stays
                        // 50.
                        if (levelRidl <= 38) {
                            SharedPreferences.Editor ed = Pref.edit();
                            ed.putInt("LevelRidl", 39);
                            // Written with commit, so the level is saved before the dialog opens.
                            ed.commit();
                        }

                        dialogEnd.show();
                        // Each correct answer sets this listener again, replacing the earlier one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent8 = new Intent(Riddle38.this, Riddle39.class);
                                startActivity(intent8);
                                // Finish removes this riddle from the back stack, and dismissing
                                // the dialog stops its window outliving the activity.
                                finish();
                                dialogEnd.dismiss();
                            }
                        });

                    } else {

                        // The wrong answer stays highlighted so typing replaces it.
                        editText.selectAll();
                        dialogWrong.show();

                        // The dialog comes from util; its continue button is looked up on each
                        // miss and given a fresh listener that replaces the old one.
                        Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinue.setOnClickListener(new View.OnClickListener() {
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

        // Leaves for the level list and finishes, so this riddle does not remain beneath it.
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Riddle38.this, RiddlesLevels.class);
                startActivity(intent);
                finish();
            }
        });

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping ahead works only when riddle 39 is unlocked, before this screen opened
                // or on it.
                if (Pref.getInt("LevelRidl", 1) > 38) {
                    Intent intent8 = new Intent(Riddle38.this, Riddle39.class);
                    startActivity(intent8);
                    finish();
                }
            }
        });

        // Only hides the completion dialog; the player stays on this riddle with riddle 39 already
        // unlocked.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        // Text is set once; display of the hint dialog is left to util, since this class never
        // shows it.
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.riddle_thirty_eight_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Riddle38.this, dialogHint);

                // Set anew on every hint press, replacing the previous listener rather than
                // stacking.
                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }
    /**
     * Back goes to the level list and finishes; without super.onBackPressed the default action
     * does not run, and exceptions are ignored.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed(){
        try {
            Intent intent = new Intent(Riddle38.this, RiddlesLevels.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }
    }
}
