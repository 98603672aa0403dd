/*
 * Runs one puzzle screen: it shows a fixed picture and task, checks the typed answer against a
 * constant, and on success raises the saved "Level" in the "Save1" preferences to 16 before
 * offering a move to Cubs16. That one integer is the only progress state here; it guards the write
 * on a solve and gates the Next button. A wrong answer shows a shared error dialog, while Menu and
 * the back key both return to HowManyCubesLevel and finish this screen.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Cubs15 extends AppCompatActivity {
    private Button enterAnswer;
    Util util = new Util();
    private EditText editText;
    private RewardedVideoAd mRewardedVideoAd;
    private InterstitialAd interstitialAd;
    /**
     * The expected answer. Input passes only when its trimmed text equals this string ignoring
     * case, so " 26 " matches but "026" does not.
     */
    private final String otvet = "26";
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
        // The hint starts disabled; nothing in this class enables it again, and the button is
        // handed to util.initialize just after.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        util.DisplayInterstitialAd(this);

        SharedPreferences preferences=getSharedPreferences("Save1",MODE_PRIVATE);
        // This is read once here. The write guard below uses the value from when the screen
        // opened; the Next gate rereads the store on each tap.
        final int level = preferences.getInt("Level", 1);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        util.DisplayInterstitialAd(this);
        // The wrong-answer dialog comes from Util; the Check handler expects it to contain a
        // btn_continue button.
        dialogWrong = util.wrongDialog(this);

        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither back nor an outside tap closes the success dialog; only its
        // close text or Continue do.
        dialogEnd.setCancelable(false);

        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView tvLevel = findViewById(R.id.level);
        tvLevel.setText(R.string.Level_15);
        ImageView imgTask = findViewById(R.id.img_task);
        imgTask.setImageResource(R.drawable.cubs15);
        TextView tvTasks = findViewById(R.id.tasks_view);
        tvTasks.setText(R.string.cubs_task15);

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
                    // The guard uses the snapshot so this screen never lowers progress: with 15
                    // stored the store becomes 16, with 20 stored it stays 20.
                    if (level<=15) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("Level", 16);
                        // commit writes synchronously, so the Next gate's reread sees 16 on the
                        // very next tap.
                        editor.commit();
                    }
                    dialogEnd.show();
                    // This listener is installed on each correct check and replaces the previous
                    // one, so Continue keeps a single action.
                    btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finishing this screen keeps it off the back stack once Cubs16 opens.
                            Intent intent = new Intent(Cubs15.this, Cubs16.class);
                            startActivity(intent);
                            Cubs15.this.finish();
                            dialogEnd.dismiss();
                        }
                    });
                } else {
                    // Selecting the whole answer lets the player type over it after closing the
                    // error dialog.
                    editText.selectAll();
                    dialogWrong.show();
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
                Intent intent = new Intent(Cubs15.this, HowManyCubesLevel.class);
                startActivity(intent);
                Cubs15.this.finish();
            }
        });

        Button btnNext= findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ahead needs a stored level of 16 or more at tap time. Solving here
                // unlocks it at once.
                if (preferences.getInt("Level", 1) > 15) {
                    Intent intent = new Intent(Cubs15.this, Cubs16.class);
                    startActivity(intent);
                    Cubs15.this.finish();
                }
            }
        });

        // Closing the success dialog leaves the player on this screen; exceptions from dismiss are
        // caught and ignored.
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
        textTask.setText(R.string.cubs_task15_hint);
        final TextView textViewClose= dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is passed to util.DisplayRewardedAd rather than shown here;
                // nothing in this class calls show on it.
                util.DisplayRewardedAd(Cubs15.this,dialogHint);
                // The close listener is set again on every hint tap, each time replacing the last
                // one.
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
            // Back goes to the level list instead of the previous activity, and finish removes
            // this screen.
            Intent intent  = new Intent(this,HowManyCubesLevel.class);
            startActivity(intent);
            finish();
        } catch (Exception e){}
    }
}
