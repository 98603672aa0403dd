/*
 * Runs level 14 of the cube puzzles as a full-screen activity. onCreate fills the shared task
 * layout with this level's title, picture and question, builds three dialogs and wires the
 * buttons. A correct answer raises the stored "Level" in the "Save1" preferences to 15 and opens
 * the end dialog, whose continue button starts Cubs15. Next reads that same stored value on every
 * tap. Menu and the back key both return to HowManyCubesLevel and finish this screen.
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

public class Cubs14 extends AppCompatActivity {
    private EditText editText;
    private Button enterAnswer, btnHint;
    private Dialog dialogEnd, dialogWrong, dialogHint;
    private TextView textView;
    private String text;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Expected answer, compared with the input after trimming and ignoring case.
     */
    private final String otvet="27";
    Util util = new Util();

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tasks_universal);

        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Starts disabled, and nothing in this class turns it back on, so it stays off unless
        // util.initialize changes it.
        btnHint.setEnabled(false);
        util.initialize(this,btnHint);
        //создаем файл хранения и читаем
        SharedPreferences save = getSharedPreferences("Save1", MODE_PRIVATE);
        // Read once here. The answer listener below keeps this value, while Next rereads the
        // stored one, so saving progress unlocks Next at once.
        int level = save.getInt("Level", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd = new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the back key and outside taps leave it open; only the close view and
        // the continue button dismiss it.
        dialogEnd.setCancelable(false);
        dialogHint = new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        //картинка для уровня
        TextView levelView = findViewById(R.id.level);
        levelView.setText(R.string.Level_14);
        ImageView levelPicture = findViewById(R.id.img_task);
        levelPicture.setImageResource(R.drawable.cubs14);
        TextView levelTask = findViewById(R.id.tasks_view);
        levelTask.setText(R.string.cubs_task14);
        editText = findViewById(R.id.et_search);
        enterAnswer = findViewById(R.id.btn_check);

        textView = dialogEnd.findViewById(R.id.btn_close);
        // Gets its listener only after a correct answer, so before that it has no handler.
        Button con = dialogEnd.findViewById(R.id.btn_continue);
        con.setText(R.string.text_continue);

        //ответ
        enterAnswer.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Trimming lets " 27 " match; an empty field gives "" and takes the
                    // wrong-answer branch.
                    text = editText.getText().toString();
                    text=text.trim();
                    if (otvet.equalsIgnoreCase(text)) {
                        //сохранение уровня
                        if(level <= 14){
                            // Reached only when the value read in onCreate is 14 or less (the
                            // default 1 included), and then 15 is written. With 17 read, the write
                            // is skipped, so replaying an earlier level does not lower progress.
                            SharedPreferences.Editor editor = save.edit();
                            editor.putInt("Level",15);
                            // commit writes synchronously, so a Next tap right after this reads 15
                            // and passes its check.
                            editor.commit(); //завершение редактирования
                        }
                        //Allert end
                        dialogEnd.show();
                        // Set again on every correct answer, replacing the previous listener
                        // rather than adding another.
                        con.setOnClickListener(new Button.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent nextTask = new Intent(Cubs14.this, Cubs15.class);
                                startActivity(nextTask);
                                finish();
                                dialogEnd.dismiss();
                            }
                        });
                    } else {
                        editText.selectAll();
                        dialogWrong.show();
                        // The dialog comes from util.wrongDialog, and its continue button gets
                        // this dismiss handler again on each wrong answer.
                        dialogWrong.findViewById(R.id.btn_continue).
                                setOnClickListener(new Button.OnClickListener() {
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

        Button menu = findViewById(R.id.btn_un_btn_menu);
        menu.setText(R.string.menu);
        menu.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mapcubs = new Intent(Cubs14.this, HowManyCubesLevel.class);
                startActivity(mapcubs);
                finish();
            }
        });
        Button next = findViewById(R.id.btn_un_btn_next);
        next.setText(R.string.next);
        next.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing unless the stored level is past 14 at the time of the tap.
                if(save.getInt("Level", 1) > 14) {
                Intent nextTask = new Intent(Cubs14.this, Cubs15.class);
                startActivity(nextTask);
                finish();
                }
            }
        });
        // Only hides the end dialog, leaving the user on this level, where Next now works if
        // progress was saved.
        textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {
                }
            }
        });

        TextView rasskazText = dialogHint.findViewById(R.id.textView_hint);
        rasskazText.setText(R.string.cubs_task14_hint);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hint dialog is handed to util together with this activity; whether and when
                // it appears depends on that call.
                util.DisplayRewardedAd(Cubs14.this, dialogHint);
                // Bound on each hint tap, so the close view gets its handler only once the hint
                // button has been tapped.
                textViewClose.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialogHint.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Replaces the default back behaviour: instead of returning to whatever screen was below, it
     * opens the level list and finishes this one.
     */
    @Override
    public void onBackPressed()  {
        try {
            startActivity(new Intent(this, HowManyCubesLevel.class));
            finish();
        } catch (Exception ignored) {
        }
    }
}
