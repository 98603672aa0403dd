/*
 * Shows puzzle level 20 and, on every creation, calls util.DisplayInterstitialAd before reading
 * progress. The screen has an image, a task text, an answer field and check, hint, menu and next
 * buttons. A check compares the trimmed input with a fixed answer. A match raises "Level" in the
 * "Save1" preferences to 21 when needed and shows an end dialog whose Continue button opens
 * Cubs21; a miss shows Util's wrong-answer dialog. Next reopens the stored level and moves on only
 * once it exceeds 20, while Menu and Back lead to HowManyCubesLevel.
 */
package com.mirilor.erudicion.cubs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Cubs20 extends AppCompatActivity {
    private Dialog dialogEnd;
    private String  text;
    Util util = new Util();
    private TextView textView;
    private EditText editText;
    private Dialog dialogHint;
    private Button btnHint;
    private Button enterAnswer;
    private Dialog dialogWrong;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer: " 28 " passes after trimming, while "028" or "28.0" do not.
     */
    private final String otvet="28";
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        // Starts disabled and is handed to util.initialize; no code in this class enables it
        // afterwards.
        btnHint= findViewById(R.id.btn_un_btn_hint);
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        // Called on each onCreate, so recreating this activity calls it again, unlike on the other
        // level screens shown here.
        util.DisplayInterstitialAd(Cubs20.this);
        // Shared with the other level screens. "Level" is one above the highest level solved in
        // order, because solving level N stores N+1.
        final SharedPreferences save=getSharedPreferences("Save1", Context.MODE_PRIVATE);
        // Read once and kept final, so the write in the answer handler leaves it unchanged; Next
        // rereads the stored value on each tap instead. With no saved value it is 1.
        final int level=save.getInt("Level",1);

        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(Cubs20.this);

        // With cancel disabled, Back or a touch outside leaves it open until one of its buttons is
        // used. The transparent background drops the default dialog frame.
        dialogEnd = new Dialog(Cubs20.this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogEnd.setCancelable(false);


        // Never shown directly here; the Hint button passes it to util.DisplayRewardedAd.
        dialogHint = new Dialog(Cubs20.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView textViewLevel= findViewById(R.id.level);
        textViewLevel.setText(R.string.Level_20);

        ImageView imageView = findViewById(R.id.img_task);
        imageView.setImageResource(R.drawable.cubs20);

        TextView tvTaskInfo= findViewById(R.id.tasks_view);
        tvTaskInfo.setText(R.string.cubs_task20);

        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);
        textView = dialogEnd.findViewById(R.id.btn_close); /// кнопка выхода из диалогового окнa окончания уровня
        // Belongs to the end dialog's layout, so it is looked up on dialogEnd.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ApplySharedPref")
            @Override
            public void onClick(View v) {
                try{

                    text =editText.getText().toString();
                    text=text.trim();
                    // Example: "28 " trims to "28" and matches; a blank field yields "" and shows
                    // the wrong-answer dialog.
                    if( otvet.equalsIgnoreCase(text)) {
                        // Guards against lowering progress: a stored 30 stays 30 after solving 20
                        // again. A stored 20 or less, including the default 1, becomes 21, after
                        // which Next opens Cubs21 because 21 > 20.
                        if (level<=20) {
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("Level", 21);
                            // commit stores the value synchronously before the end dialog shows;
                            // the annotation mutes the lint hint to use apply.
                            editor.commit();
                        }
                        dialogEnd.show();
                        // Reassigned on every correct check; the newest listener replaces the
                        // earlier one.
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Cubs20.this, Cubs21.class);
                                startActivity(intent);
                                finish();
                                // Closes the end dialog of this finishing activity once Cubs21 has
                                // been started.
                                dialogEnd.dismiss();
                            }
                        });
                    }
                    else {
                        // Selecting the text lets the next input replace the wrong answer
                        // directly.
                        editText.selectAll();
                        dialogWrong.show();
                        // Looked up in Util's wrong dialog; without a btn_continue in that layout
                        // the next call would throw, and the catch below would drop the error.
                        final Button btnExit = dialogWrong.findViewById(R.id.btn_continue);
                        btnExit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss();
                            }
                        });
                    }
                }catch (Exception ignored){

                }}
        });

        // Same destination as the back key: HowManyCubesLevel, with this screen finished.
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Cubs20.this, HowManyCubesLevel.class);
                startActivity(intent);
                finish();
            }
        });


        Button  btnNext=findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Cubs21 only if 20 has been solved, here or earlier; otherwise the tap is
                // ignored.
                if ( save.getInt("Level",1)>20) {
                    Intent intent = new Intent(Cubs20.this, Cubs21.class);
                    startActivity(intent);
                    finish();
                }
            }
        });


        /**выход из диалогового окна об окончании уровня и продолжение решения кубов*/
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    dialogEnd.dismiss();}
                catch (Exception ignored) {}
            }
        });

        /**диалоговое окно подсказки к задаче уровня*/
        TextView text = dialogHint.findViewById(R.id.textView_hint);
        // This local hides the text field only in the rest of onCreate; the answer listener uses
        // the field.
        text.setText(R.string.cubs_task20_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close); /// кнопка выхода из диалогового окная при просмотре подсказки
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // util.DisplayRewardedAd receives the hint dialog and this code does not show it.
                // The close listener is re-attached on each tap, replacing the earlier one.
                util.DisplayRewardedAd(Cubs20.this,dialogHint);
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
     * Does not call super. It opens the level menu and finishes, and ignores any exception.
     */
    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(this, HowManyCubesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception ignored) {
        }
    }

}
