/*
 * Shows riddle twelve on the shared task layout, checks the typed answer and records progress in
 * the "SaveRidl" preferences. A correct answer raises the stored level to 13 unless it is already
 * higher, then shows the win dialog, whose continue button opens Riddle13. A wrong answer shows
 * the wrong-answer dialog built by Util. The bottom buttons lead to RiddlesLevels, to Riddle13
 * once the stored level passes 12, and to a hint dialog handed to Util's rewarded-ad call. All
 * dialogs and most listeners are built once in onCreate, and Back returns to the level list.
 */
package com.mirilor.erudicion.riddles;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle12 extends AppCompatActivity {
	 //создание переменных
    private final String otvet= "50";
    private final String otvet1= "пятьдесят";
    private EditText editText;
    private String text;
    private Button enterAnswer, btnHint;
    private Dialog dialogWrong, dialogEnd, dialogHint;
    private TextView textView;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Shared helper: it builds the wrong-answer dialog, takes the hint button in initialize and
     * runs the rewarded-ad call for the hint.
     */
    Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then passed to util.initialize; nothing else in
        // this class enables it.
        btnHint.setEnabled(false);

        util.initialize(this,btnHint);

        // The riddle screens share this file and the "LevelRidl" key,
        // which holds the highest level the player may open. A missing key reads as 1.
        SharedPreferences levelRiddle = getSharedPreferences("SaveRidl", MODE_PRIVATE);
        // This value is read once at creation, so the answer check below compares against this
        // snapshot, not the value stored when the button is tapped.
        final int levelRidl = levelRiddle.getInt("LevelRidl", 1);
        // The fullscreen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //окно неправильного ответа
        dialogWrong = util.wrongDialog(this);

        //окно выйгрыша
        dialogEnd = new Dialog(this);
        // requestWindowFeature must run before setContentView, or the framework throws. The
        // transparent background lets the layout's own shape show. Because the dialog is not
        // cancelable, Back and outside taps leave it open, so only its buttons close it.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogEnd.setCancelable(false);

        //окно подсказки
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_12);


        TextView riddleTasks = findViewById(R.id.tasks_view);
        riddleTasks.setText(R.string.riddle_twelve);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        // Both views belong to the win dialog's layout, so they are looked up on dialogEnd and not
        // on the activity.
        textView = dialogEnd.findViewById(R.id.btn_close);
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        //нижние кнопки
        enterAnswer.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View view) {
                    try {
                        text = editText.getText().toString();
                        // Trimming lets " 50 " match, and equalsIgnoreCase below also accepts any
                        // letter case, for example "Пятьдесят".
                        text=text.trim();

                        if (otvet.equalsIgnoreCase(text)||otvet1.equalsIgnoreCase(text)) {
                            // Progress never goes down. A stored 20 writes nothing, while 12 or
                            // any lower value, including a missing key read as 1, becomes 13.
                            if (levelRidl <= 12){
                                SharedPreferences.Editor edi = levelRiddle.edit();
                                edi.putInt("LevelRidl", 13);
                                // commit writes to disk before it returns, so the new level is
                                // stored before the dialog appears.
                                edi.commit();

                            }
                            dialogEnd.show();
                            // This listener is set again on each correct answer and replaces the
                            // previous one. It starts Riddle13 and finishes this activity, so Back
                            // from there does not land here.
                            btnContinue.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View view) {
                                        Intent riddle13 = new Intent(Riddle12.this,Riddle13.class);
                                        startActivity(riddle13);
                                        finish();
                                        dialogEnd.dismiss();
                                    }});

                        } else {editText.selectAll();
                            dialogWrong.show();
                            // The wrong dialog's own continue button is looked up after show and
                            // only closes that dialog.
                            Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                            btnContinue.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View view) {
                                        dialogWrong.dismiss();
                                    }});
                        }
                    } catch(Exception e) {
                    }
                }});


        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View view) {
                    // Menu opens the level list and finishes this screen.
                    Intent menu = new Intent(Riddle12.this, RiddlesLevels.class);
                    startActivity(menu);
                    finish();
                }});

        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View view) {
                    // This reads the stored level on each tap, so Next works once this riddle is
                    // solved, even on this screen.
                    if (levelRiddle.getInt("LevelRidl", 1) > 12) {
                        // A stored value of 12 or lower leaves the tap without effect; 13 or more
                        // opens Riddle13.
                        Intent riddle13 = new Intent(Riddle12.this, Riddle13.class);
                        startActivity(riddle13);
                        finish();

                    }
                }});

        // The close view on the win dialog only dismisses it, which leaves the player on this
        // riddle.
        textView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View p1) {
                    try{
                        dialogEnd.dismiss();
                    } catch(Exception e){}
                }
            });



        TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
        textViewHint.setText(R.string.riddle_twelve_hint);
        // This is the hint dialog's close view; its listener is attached inside the hint click
        // below.
        final TextView textViewClose1 = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View view) {

                    // The hint dialog goes to Util together with this activity, and Util decides
                    // whether and when it is shown.
                    util.DisplayRewardedAd(Riddle12.this,dialogHint);

                    // This listener is attached again on every hint tap and only dismisses the
                    // hint dialog.
                    textViewClose1.setOnClickListener(new OnClickListener(){
                            @Override
                            public void onClick(View p1) {
                                dialogHint.dismiss();
                            }});
                }


            });

    }
    @Override
    public void onBackPressed() {
        try {
            // Back always goes to RiddlesLevels and finishes this screen, instead of returning to
            // whichever activity started it.
            Intent back = new Intent(Riddle12.this, RiddlesLevels.class);
            startActivity(back);
            finish();
        } catch(Exception e) {}
    }
}
