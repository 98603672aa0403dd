/*
 * Runs reflection task 1: it shows an image and a question, takes a typed answer and compares it
 * with a fixed string after trimming and ignoring case. A correct answer stores level 2 in the
 * "SaveRef" preferences, unless a higher level is already stored, and shows an end dialog whose
 * continue button opens Reflection2. A wrong answer shows the wrong-answer dialog built by Util.
 * Menu and system back both go to ReflectionsLevel and finish this screen, and the hint is reached
 * through Util's rewarded-ad call.
 */
package com.mirilor.erudicion.reflections;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class Reflection1 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogWrong,dialogEnd,dialogHint;
    private TextView textView;
    private Button btnHint;
    /**
     * Expected answer; after trimming, " 3 " matches, while "3." or a spelled-out word does not.
     */
    final String son = "3";
    Util util = new Util();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before being handed to Util, so the hint cannot be tapped until something
        // enables it again.
        btnHint.setEnabled(false);
        util.initialize(Reflection1.this, btnHint);
        SharedPreferences settings = getSharedPreferences("SaveRef", MODE_PRIVATE);
        // Highest unlocked reflection level. The default of 1 means only this task is open on a
        // first run. The value is read once here, so later saves do not update it; Next re-reads.
        final int levelRef = settings.getInt("LevelRef", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        dialogEnd  = new Dialog(Reflection1.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so it leaves only through its close or continue buttons.
        dialogEnd.setCancelable(false);

        dialogHint  = new Dialog(Reflection1.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_1);

        ImageView imageRef = findViewById(R.id.img_task);
        imageRef.setImageResource(R.drawable.reflec1);

        TextView viewReflestions = findViewById(R.id.tasks_view);
        viewReflestions.setText(R.string.ref_task1);

        editText=findViewById(R.id.et_search);

        enterAnswer = findViewById(R.id.btn_check);
        // This lookup depends on the dialog's setContentView above; closing keeps the player on
        // task 1.
        textView = dialogEnd.findViewById(R.id.btn_close);
        textView.setOnClickListener(v -> {
            try {
                dialogEnd.dismiss();
            }catch (Exception e){}
        });

        Button buttonContinue = dialogEnd.findViewById(R.id.btn_continue);
        buttonContinue.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(v -> {
            try {
                text = editText.getText().toString();
                text = text.trim();
                if (son.equalsIgnoreCase(text)) {
                    // Only stored levels of 1 or lower are raised to 2, so replaying task 1 after
                    // reaching, say, level 6 leaves 6 in place.
                    if(levelRef<=1) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("LevelRef", 2);
                        // commit is synchronous, so the Next button's fresh read sees the new
                        // level at once.
                        editor.commit();
                    }
                    dialogEnd.show();

                    // Reassigned on each correct answer; the newest listener replaces the old one,
                    // so a single tap starts Reflection2 once.
                    buttonContinue.setOnClickListener(v1 -> {
                        Intent i = new Intent(Reflection1.this, Reflection2.class);
                        startActivity(i);
                        // finish drops task 1 from the back stack before the new task appears.
                        finish();
                        dialogEnd.dismiss();
                    });
                }else {
                    // Selecting the wrong input lets the player type over it directly.
                    editText.selectAll();
                    dialogWrong.show();
                    Button button = dialogWrong.findViewById(R.id.btn_continue);

                    button.setOnClickListener(v12 -> {
                        dialogWrong.dismiss();
                    });
                }
            }catch (Exception e){}
        });
        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(v -> {
            try {
                // Opens the reflection level list and finishes, so this task does not stay in the
                // back stack.
                Intent i = new Intent(Reflection1.this, ReflectionsLevel.class);
                startActivity(i);
                finish();
            }catch (Exception e){}

        });
        Button nextLevel = findViewById(R.id.btn_un_btn_next);
        nextLevel.setText(R.string.next);
        nextLevel.setOnClickListener(v -> {
            try {
                // This goes forward only if task 1 has been solved, before or on this screen. A
                // solve in the current visit unlocks it at once, as the level is read on each tap.
                if (settings.getInt("LevelRef", 1)>1) {
                    Intent i = new Intent(Reflection1.this, Reflection2.class);
                    startActivity(i);
                    finish();
                }
            }catch (Exception e){}

        });
        TextView textHint = dialogHint.findViewById(R.id.textView_hint);
        textHint.setText(R.string.reflection_one_hint);
        TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(v -> {
            // The hint dialog is shown only by way of Util's rewarded-ad call; the close listener
            // is set again on every tap.
            util.DisplayRewardedAd(Reflection1.this, dialogHint);
            textViewClose.setOnClickListener(v1 -> {
                dialogHint.dismiss();
            });
        });
    }
    @Override
    public void onBackPressed() {
        try {
            Intent i = new Intent(Reflection1.this, ReflectionsLevel.class);
            startActivity(i);
            finish();
        }catch (Exception e){}

    }
}
