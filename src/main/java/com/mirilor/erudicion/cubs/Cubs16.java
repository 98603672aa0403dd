/*
 * Presents one puzzle screen with its own picture, task text and hint, accepts a typed answer, and
 * on a match raises the stored "Level" in "Save1" to 17 and shows a success dialog whose Continue
 * opens Cubs17. The saved level is read once at start to decide whether to write, and read again
 * on each Next tap to decide whether skipping ahead is allowed. Wrong answers bring up a dialog
 * built by Util; Menu and back both leave for HowManyCubesLevel.
 */
package com.mirilor.erudicion.cubs;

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

public class Cubs16 extends AppCompatActivity {
    private Button enterAnswer;
    Util util = new Util();
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Answer to match: the trimmed input must equal it ignoring case, so "27 " passes while "27.0"
     * fails.
     */
    private final String otvet = "27";
    private Dialog dialogWrong;
    private Button btnHint;
    private Dialog dialogEnd;
    private String text;
    private TextView textView;
    private Dialog dialogHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint= findViewById(R.id.btn_un_btn_hint);
        // Disabled at start; this class never re-enables it and only passes it to util.initialize.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        SharedPreferences preferences=getSharedPreferences("Save1",MODE_PRIVATE);
        // This is captured once. The save guard relies on this snapshot, while the Next check
        // rereads the store on each tap.
        final int level = preferences.getInt("Level", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Built by Util and reused for every wrong attempt; the code below looks up its
        // btn_continue button.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel off, back and outside taps leave the success dialog open; only its close
        // text or Continue dismiss it.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_16);
        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.cubs16);
        TextView tvTasks = findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.cubs_task16);

        editText= findViewById(R.id.et_search);

        enterAnswer= findViewById(R.id.btn_check);

        textView= dialogEnd.findViewById(R.id.btn_close);

        final Button btnContinue= dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    text = editText.getText().toString();
                    text = text.trim();
                    if ((otvet.equalsIgnoreCase(text) )){
                        // The check uses the opening snapshot so this screen never lowers saved
                        // progress: a stored 16 becomes 17, a stored 25 is left alone.
                        if (level<=16) {
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putInt("Level", 17);
                            // commit is synchronous, so the store already holds 17 when Next
                            // rereads it.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Set on every correct check; each call replaces the prior listener rather
                        // than adding one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the next level and finishes this one so it is not kept on
                                // the back stack.
                                Intent intent = new Intent(Cubs16.this, Cubs17.class);
                                startActivity(intent);
                                Cubs16.this.finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Highlighting the old answer lets the next keystroke replace it.
                        editText.selectAll();
                        dialogWrong.show();
                        // Its dismiss listener is attached each time the dialog is shown,
                        // replacing the earlier one.
                        Button btnDialog = dialogWrong.findViewById(R.id.btn_continue);
                        btnDialog.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){}
            }
        });

        Button btnMenu= findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Cubs16.this, HowManyCubesLevel.class);
                startActivity(intent);
                Cubs16.this.finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next works only if the level stored when it is tapped is 17 or higher. A
                // solve made here is seen at once.
                if (preferences.getInt("Level", 1) > 16) {
                    Intent intent = new Intent(Cubs16.this, Cubs17.class);
                    startActivity(intent);
                    Cubs16.this.finish();
                }
            }
        });

        // Dismisses only the success dialog, keeping the player on this screen; any exception from
        // dismiss is swallowed.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception e) {
                }
            }
        });

        TextView textTask = dialogHint.findViewById(R.id.textView_hint);
        textTask.setText(R.string.cubs_task16_hint);
        final TextView textViewClose= dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog goes to util.DisplayRewardedAd; nothing in this class shows it
                // directly.
                util.DisplayRewardedAd(Cubs16.this,dialogHint);
                // Re-registered on every hint tap, so the close text holds one listener at a time.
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
    public void onBackPressed() {
        try {
            // Back leads to the level list, not whatever activity came before, and finish closes
            // this screen.
            Intent intent  = new Intent(this,HowManyCubesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
