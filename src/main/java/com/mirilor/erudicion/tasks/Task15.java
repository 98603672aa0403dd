/*
 * Runs puzzle level 15 on the shared tasks_universal layout. A submitted answer is normalized and
 * compared with six accepted Russian and English spellings. A correct one raises the saved
 * "LevelTask" progress to 16 and shows a non-cancelable end dialog whose Continue opens Task16. A
 * wrong one shows the dialog built by util.wrongDialog. All listeners are wired once in onCreate
 * and share its locals: the "SaveTask" preferences, the progress snapshot and the dialogs. Menu
 * and Back go to TasksLevel, and each exit finishes this activity.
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

public class Task15 extends AppCompatActivity {
    private InterstitialAd interstitialAd;
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private String text;
    private TextView textView;
    /**
     * Accepted answers are stored in the form the check produces: letters and digits only, no
     * spaces. Case is ignored when comparing, so only their spelling matters.
     */
    private final String otvet = "вверх";
    private final String otvet1 = "броситьвверх";
    /**
     * The concatenation is folded at compile time into the single constant "мячнужноброситьвверх".
     */
    private final String otvet2 = "мячнужнобросить"+"вверх";
    private final String otvet3 = "up";
    private final String otvet4 = "throwup";
    private final String otvet5 = "theballneedstobethrownup";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then handed to util.initialize; nothing in this
        // class enables it again.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        util.DisplayInterstitialAd(this);
        // The "SaveTask" file is private to the app, and its "LevelTask" key holds the unlocked
        // level; when the key is absent, reads return 1.
        final SharedPreferences sPref = getSharedPreferences("SaveTask",MODE_PRIVATE);
        // Read only once, here. The write guard below uses this snapshot; the Next check rereads
        // the stored value, so solving the task on this screen unlocks Next at once.
        final int LevelTask = sPref.getInt("LevelTask",1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

        // The end dialog is non-cancelable, so Back or an outside tap leaves it open; only its
        // close view or Continue button act on it.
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
        level.setText(R.string.Level_15);
        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_fifteen);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This field holds the end dialog's close view, which gets its dismiss listener further
        // down.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button continues = dialogEnd.findViewById(R.id.btn_continue);


        continues.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Normalization example: " Бросить вверх! " is trimmed, then every character
                    // other than a Latin or Cyrillic letter or digit is removed, giving "Бросить
                    // вверх" without the space, that is "Броситьвверх". That matches otvet1.
                    text = editText.getText().toString();
                    text = text.trim();
                    text=text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");

                    // equalsIgnoreCase compares character by character with case folding, which
                    // also covers Cyrillic, so "ВВЕРХ" matches otvet.
                    if (otvet.equalsIgnoreCase(text) || otvet1.equalsIgnoreCase(text)|| otvet2.equalsIgnoreCase(text) || otvet3.equalsIgnoreCase(text)|| otvet4.equalsIgnoreCase(text) || otvet5.equalsIgnoreCase(text)){

                        // Progress only moves forward. A stored 15 (or lower) becomes 16, while a
                        // stored 20 from replaying an old level is left as is.
                        if (LevelTask<=15) {
                            SharedPreferences.Editor ed = sPref.edit();
                            ed.putInt("LevelTask", 16);
                            ed.commit();
                        }

                        // The Continue listener is attached again on every correct submit; each
                        // time it replaces the previous one with the same action.
                        dialogEnd.show();
                        continues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task15.this, Task16.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the input lets the player type over the wrong answer
                        // after closing the dialog.
                        editText.selectAll();
                        dialogWrong.show();
                        // This Button is looked up in the wrong dialog's layout and hides the end
                        // dialog's continues only inside this branch.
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
                Intent intent = new Intent(Task15.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Task16 only if stored progress is beyond 15 when clicked, even if solved on
                // this screen. Otherwise the click does nothing.
                if(sPref.getInt("LevelTask",1)>15) {
                    Intent intent = new Intent(Task15.this, Task16.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // This listener closes the end dialog without leaving the screen, so the player can stay
        // on level 15 after solving it.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                } catch (Exception e){
                }

            }
        });

        // This local hides the field of the same name; the field still refers to the end dialog's
        // close view wired above.
        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        textView.setText(R.string.task_fifteen_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hint dialog is passed to util.DisplayRewardedAd rather than shown here. The
                // close listener below is set again on every hint click and only dismisses the
                // dialog.
                util.DisplayRewardedAd(Task15.this, dialogHint);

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
        // Back does not return to the previous screen: it opens TasksLevel and finishes this
        // activity, so it does not stay on the back stack.
        try {
            Intent main = new Intent(this, TasksLevel.class);
            startActivity(main);
            finish();
        } catch (Exception e){

        }
    }
}
