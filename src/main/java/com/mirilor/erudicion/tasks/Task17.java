/*
 * Runs puzzle level 17 on the shared tasks_universal layout and accepts eight Russian or English
 * phrasings of the answer. Check normalizes the input and compares it with those constants. A
 * match raises the saved "LevelTask" progress to 18 and shows a non-cancelable end dialog whose
 * Continue opens Task18. A miss shows the dialog from util.wrongDialog. Every listener is
 * registered in onCreate and shares the "SaveTask" preferences, a progress snapshot taken there
 * and the dialogs. Menu and Back lead to TasksLevel and finish this activity.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Task17 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private String text;
    private TextView textView;
    /**
     * Answers are kept as the normalizer outputs them: letters and digits with spaces removed. The
     * comparison ignores case.
     */
    private final String otvet = "остановились";
    private final String otvet1 = "которыестоят";
    private final String otvet2 = "стоят";
    private final String otvet3 = "которыеостановились";
    private final String otvet4 = "stopped";
    private final String otvet5 = "whostand";
    private final String otvet6 = "stand";
    /**
     * Multi-word answers lose their spaces in normalization, so "The clock that stopped" arrives
     * here as "Theclockthatstopped".
     */
    private final String otvet7 = "theclockthatstopped";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is turned off before util.initialize is given it; nothing in this class
        // turns it on again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The private "SaveTask" file stores the unlocked level under "LevelTask", and a missing
        // key reads as 1.
        final SharedPreferences sPref = getSharedPreferences("SaveTask",MODE_PRIVATE);
        // Read once, here. The write guard below uses this value; Next rereads the stored one, so a
        // solve on this screen unlocks Next at once.
        final int LevelTask = sPref.getInt("LevelTask",1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        // The end dialog cannot be cancelled by Back or an outside tap; its close view and
        // Continue button are the only ways out.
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

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_17);
        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_seventeen);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This field is the end dialog's close view; its dismiss listener is attached later in
        // onCreate.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button continues = dialogEnd.findViewById(R.id.btn_continue);


        continues.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Worked example: " Которые остановились. " is trimmed and stripped of every
                    // non-letter, non-digit character. The result is "Которыеостановились", which
                    // matches otvet3 ignoring case.
                    text = editText.getText().toString();
                    text = text.trim();
                    text=text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");

                    // One match among the eight constants is enough; the order of the checks does
                    // not affect the result.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)|| otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)|| otvet4.equalsIgnoreCase(text) || otvet5.equalsIgnoreCase(text) || otvet6.equalsIgnoreCase(text) || otvet7.equalsIgnoreCase(text)){

                        // Progress never goes down. A stored 17 or lower becomes 18, and a later
                        // level reached earlier stays as stored.
                        if (LevelTask<=17) {
                            SharedPreferences.Editor ed = sPref.edit();
                            ed.putInt("LevelTask", 18);
                            ed.commit();
                        }

                        // Every correct submit reattaches the Continue listener, which finishes
                        // this screen and opens Task18.
                        dialogEnd.show();
                        continues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task17.this, Task18.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the input makes it easy to replace the rejected answer.
                        editText.selectAll();
                        dialogWrong.show();
                        // This Button is taken from the wrong dialog's layout; it hides the end
                        // dialog's continues only in this branch.
                        final Button continues = dialogWrong.findViewById(R.id.btn_continue);
                        continues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                } catch (Exception e){

                }
            }
        });

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Task17.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Task18 only when stored progress exceeds 17 at click time. Otherwise the
                // click does nothing.
                if(sPref.getInt("LevelTask",1)>17) {
                    Intent intent = new Intent(Task17.this, Task18.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // This listener only dismisses the end dialog, so the player can remain on level 17.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                } catch (Exception e){
                }

            }
        });

        // This local hides the textView field, which keeps pointing at the end dialog's close
        // view.
        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        textView.setText(R.string.task_seventeen_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd is given the hint dialog, and the close view gets a fresh
                // dismiss listener on each hint click.
                util.DisplayRewardedAd(Task17.this, dialogHint);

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
        // Back goes to TasksLevel instead of the previous screen, and finish() keeps this activity
        // off the back stack.
        try {
            Intent main = new Intent(this, TasksLevel.class);
            startActivity(main);
            finish();
        } catch (Exception e){

        }
    }
}
