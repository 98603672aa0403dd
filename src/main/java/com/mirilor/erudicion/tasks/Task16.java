/*
 * Runs puzzle level 16 on the shared tasks_universal layout, where the single accepted answer is
 * "0". The Check listener normalizes the input and compares it. A match raises the saved
 * "LevelTask" progress to 17 and shows a non-cancelable end dialog whose Continue opens Task17. A
 * miss shows the dialog built by util.wrongDialog. All listeners are set up once in onCreate and
 * share the "SaveTask" preferences, a progress snapshot and the dialogs. Menu and Back lead to
 * TasksLevel and finish this activity.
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

public class Task16 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private RewardedVideoAd mRewardedVideoAd;
    private String text;
    private TextView textView;
    /**
     * Only answer for this level; the normalized input must equal this string exactly.
     */
    private final String otvet = "0";
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button is disabled before util.initialize receives it; this class itself never
        // re-enables it.
        btnHint.setEnabled(false);
        util.initialize(this, btnHint);
        // The "LevelTask" key in the private "SaveTask" file stores the unlocked level; if it was
        // never written, reads return 1.
        final SharedPreferences sPref = getSharedPreferences("SaveTask",MODE_PRIVATE);
        // Read only once, here. The write guard below uses this snapshot; the Next check rereads
        // the stored value, so solving here unlocks Next at once.
        final int LevelTask = sPref.getInt("LevelTask",1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        // This dialog is non-cancelable, so only its close view or Continue button can be used to
        // leave it.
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
        level.setText(R.string.Level_16);
        TextView task = findViewById(R.id.tasks_view);
        task.setText(R.string.task_sixteen);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // This field holds the end dialog's close view, whose dismiss listener is attached below.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button continues = dialogEnd.findViewById(R.id.btn_continue);


        continues.setText(R.string.text_continue);
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Cleanup keeps only Cyrillic letters and digits, dropping Latin letters,
                    // spaces and punctuation. So " 0. " becomes "0" and matches, while "10" stays
                    // "10" and fails.
                    text = editText.getText().toString();
                    text = text.trim();
                    text = text.replaceAll("[^А-Яа-я0-9]", "");

                    if (otvet.equalsIgnoreCase(text)){

                        // The write only raises progress. A stored 16 or lower becomes 17, and a
                        // higher stored level from a replay is kept.
                        if (LevelTask<=16) {
                            SharedPreferences.Editor ed = sPref.edit();
                            ed.putInt("LevelTask", 17);
                            ed.commit();
                        }

                        // The Continue listener is replaced on each correct submit with the same
                        // jump to Task17.
                        dialogEnd.show();
                        continues.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Task16.this, Task17.class);
                                startActivity(intent);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        // Selecting all of the text lets the next typed answer replace the wrong
                        // one.
                        editText.selectAll();
                        dialogWrong.show();
                        // This Button comes from the wrong dialog's layout and only hides the
                        // outer continues within this else branch.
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
                Intent intent = new Intent(Task16.this, TasksLevel.class);
                startActivity(intent);
                finish();
            }
        });

        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Task17 only when stored progress is beyond 16 at click time. Otherwise the
                // click is ignored.
                if(sPref.getInt("LevelTask",1)>16) {
                    Intent intent = new Intent(Task16.this, Task17.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // Dismissing through the close view keeps the player on level 16 after a correct answer.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();
                } catch (Exception e){
                }

            }
        });

        // This local hides the textView field; the field still holds the end dialog's close view
        // used above.
        TextView textView = dialogHint.findViewById(R.id.textView_hint);
        textView.setText(R.string.task_sixteen_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd receives the hint dialog instead of this code showing it.
                // The close view's listener is reattached on every hint click.
                util.DisplayRewardedAd(Task16.this, dialogHint);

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
        // Back is replaced by a jump to TasksLevel, and finish() removes this screen from the back
        // stack.
        try {
            Intent main = new Intent(this, TasksLevel.class);
            startActivity(main);
            finish();
        } catch (Exception e){

        }
    }
}
