/*
 * Runs riddle 3 full screen. onCreate prepares the dialogs and the shared tasks layout and
 * attaches all click handlers. The typed answer is stripped down to letters and digits and
 * compared with two accepted spellings. On success the stored "LevelRidl" in "SaveRidl" rises to 4
 * unless it is already higher, and the end dialog offers a way on to Riddle4. Wrong answers show
 * Util's dialog. Menu, system back and Next navigate to the level list or the next riddle.
 */
package com.mirilor.erudicion.riddles;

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

public class Riddle3 extends AppCompatActivity {
    private EditText editText;
    private TextView textView;
    private Button enterAnswer;
    private String text;
    /**
     * Accepted answers, compared ignoring case with the cleaned input, so letter case and any
     * separators the player types do not matter.
     */
    private final String otvet = "Шахматист";
    private final String otvet1 = "chessplayer";
    /**
     * Created once per onCreate. The end and hint dialogs cannot be cancelled by back or an
     * outside tap, only by their buttons.
     */
    private Dialog  dialogEnd, dialogWrong, dialogHint;
    private Button btnHint;
    private RewardedVideoAd mRewardedVideoAd;
    Util util = new Util();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled here and never enabled in this class; the button is passed to util.initialize
        // along with this activity.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);

        final SharedPreferences settings = getSharedPreferences("SaveRidl", Context.MODE_PRIVATE);
        // Read once per creation, so the save check below sees progress as it was when this screen
        // opened.
        final int stepRidl = settings.getInt("LevelRidl", 1);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//Установка полноэкранного режима
        dialogWrong = util.wrongDialog(this);

        //custom dialogs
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

        ((TextView) findViewById(R.id.level)).setText(R.string.Level_3);
        TextView riddleTextView = findViewById(R.id.tasks_view);
        riddleTextView.setText(R.string.riddle_three);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        // Close control of the end dialog. It only dismisses the dialog and keeps the player on
        // riddle 3.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button cont = dialogEnd.findViewById(R.id.btn_continue);
        cont.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    text = editText.getText().toString();
                    text = text.trim();
                    // Only Latin and Cyrillic letters and digits survive, so spaces, hyphens and
                    // punctuation vanish: "Chess-player!" becomes "Chessplayer", which matches
                    // otvet1 ignoring case, and "шахматист." matches otvet.
                    String cleaned = text.replaceAll("[^A-Za-zА-Яа-я0-9]", "");
                    if(otvet.equalsIgnoreCase(cleaned)|| otvet1.equalsIgnoreCase(cleaned)){
                        // Progress is written only if the level read at creation is 3 or lower:
                        // stored 3 becomes 4, and stored 10 is left alone. commit is synchronous,
                        // so Next sees 4 right away.
                        if(stepRidl<=3){
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putInt("LevelRidl", 4);
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reassigned on every correct submit. Continue opens Riddle4, then
                        // finishes this activity and dismisses the dialog tied to it.
                        cont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent Riddle4 = new Intent(Riddle3.this, Riddle4.class);
                                startActivity(Riddle4);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else {
                        // Selecting the rejected text means the next keystrokes overwrite it.
                        editText.selectAll();

                        dialogWrong.show();
                        // This local cont is the wrong dialog's own button and shadows the end
                        // dialog's cont. Its listener only dismisses.
                        Button cont = dialogWrong.findViewById(R.id.btn_continue);
                        cont.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }
                catch (Exception ignored){
                }
            }
        });

        // Menu opens the level list and finishes this riddle, the same as system back.
        final Button btnBack = findViewById(R.id.btn_un_btn_menu);
        btnBack.setText(R.string.menu);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent Menu = new Intent(Riddle3.this, RiddlesLevels.class);
                startActivity(Menu);
                finish();
            }
        });

        final Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next reads the stored level, so it opens riddle 4 once unlocked, even on this
                // screen.
                if(settings.getInt("LevelRidl", 1) > 3){
                    Intent Riddle4 = new Intent(Riddle3.this, Riddle4.class);
                    startActivity(Riddle4);
                    finish();
                }
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    dialogEnd.dismiss();
                }
                catch (Exception ignored){
                }
            }
        });

        TextView dialogTextView = dialogHint.findViewById(R.id.textView_hint);
        dialogTextView.setText(getText(R.string.riddle_three_hint));
        final TextView closeDialog = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        // The hint dialog is passed to util.DisplayRewardedAd instead of being shown directly. The
        // close listener is re-attached on each tap and only dismisses.
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.DisplayRewardedAd(Riddle3.this,dialogHint);
                closeDialog.setOnClickListener(new View.OnClickListener() {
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
            Intent FromTasks = new Intent(this, RiddlesLevels.class);
            startActivity(FromTasks);
            finish();
        }
        catch (Exception ignored){

        }
    }

}
