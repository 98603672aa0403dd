/*
 * Runs level 28 of the reflections puzzles on the shared task layout, with its own title, picture
 * and task text. A typed answer is checked against one fixed string. A match stores progress 29
 * under "LevelRef" in the "SaveRef" preferences and shows the end dialog, whose continue button
 * opens Reflection29. A mismatch shows util's wrong-answer dialog. Menu and back lead to
 * ReflectionsLevel, and Next opens Reflection29 only when the stored progress is above 28, so the
 * saved number is what ties the levels together.
 */
package com.mirilor.erudicion.reflections;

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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Reflection28 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogEnd;
    private Button btnHint;
    private  Dialog dialogHint;
     private TextView textView;
    /**
     * Required answer. The input is trimmed and compared without regard to case, so " 4 " passes
     * and "four" fails.
     */
    final String son = "4";
    private Dialog dialogWrong;

    Util util = new Util();

    @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.tasks_universal);



        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Handed to util.initialize only after being disabled; nothing in this class enables it
        // again.
        btnHint.setEnabled(false);
        util.initialize(Reflection28.this,btnHint);



        final SharedPreferences save = getSharedPreferences("SaveRef",Context.MODE_PRIVATE);
      // A one-time read with a default of 1 for a first run. The answer check captures this final
      // value, so a save made by a correct answer does not change it; Next re-reads the key.
      final int levelRef = save.getInt("LevelRef",1);

       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd =  new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because it is not cancelable, back and outside taps are ignored, and only its buttons
        // close it.
        dialogEnd.setCancelable(false);



        dialogHint =  new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Titleless, transparent and non-cancelable, matching the end dialog.
        dialogHint.setCancelable(false);


        TextView level = findViewById(R.id.level);
      level.setText(R.string.Level_28);

       ImageView ref = findViewById(R.id.img_task);
      ref.setImageResource(R.drawable.reflec28);

      TextView task = findViewById(R.id.tasks_view);
      task.setText(R.string.ref_task28);

      editText = findViewById(R.id.et_search);
      enterAnswer = findViewById(R.id.btn_check);






        // Dismissing keeps the player on level 28. Since progress was saved first, Next can still
        // advance later.
        textView = dialogEnd.findViewById(R.id.btn_close);
           textView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   try {
                       dialogEnd.dismiss();
                   } catch (Exception e) {
                   }
               }
           });

       // Captured by the answer listener, which hands it a click handler on each correct answer.
       final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
       btnContinue.setText(R.string.text_continue);

       enterAnswer.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  text = editText.getText().toString();
                  text = text.trim();

                  // An empty field trims to "" and cannot equal the answer, so it shows the
                  // wrong-answer dialog.
                  if(son.equalsIgnoreCase(text)){

                      // Never lowers saved progress. On a first run the snapshot is 1, so 29 is
                      // written; with 35 the write is skipped. commit() finishes before returning,
                      // so Next reads 29.
                      if(levelRef <= 28) {
                          SharedPreferences.Editor editor = save.edit();
                          editor.putInt("LevelRef", 29);
                          editor.commit();
                      }
                      dialogEnd.show();

                      // Each correct answer replaces this handler. After starting Reflection29 it
                      // finishes this screen, so back from there does not return to it.
                      btnContinue.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Intent i = new Intent(Reflection28.this, Reflection29.class);
                             startActivity(i);
                             finish();
                             dialogEnd.dismiss();
                         }
                      });

                  }else{

                      // Selects the wrong answer so the player's next input replaces it whole.
                      editText.selectAll();
                      dialogWrong.show();
                     // A different button from the final one above: it belongs to dialogWrong and
                     // only closes that dialog.
                     Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                     btnContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                         dialogWrong.dismiss();
                            }
                     });

                  }


              } catch (Exception e) {

              }
          }
       });



      Button menu = findViewById(R.id.btn_un_btn_menu);
      menu.setText(R.string.menu);

      menu.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             try {


                 // The list is started and this activity finished, so it is not left underneath.
                 Intent i = new Intent(Reflection28.this, ReflectionsLevel.class);
                 startActivity(i);
                 finish();

             } catch (Exception e) {

             }
         }
      });



      Button ok = findViewById(R.id.btn_un_btn_next);
      ok.setText(R.string.next);

      ok.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             try {
                 // Skipping ahead works only when this level is already cleared at the time of the
                 // tap.
                 if (save.getInt("LevelRef",1) > 28) {
                     Intent i = new Intent(Reflection28.this, Reflection29.class);
                     startActivity(i);
                     finish();
                 }
             } catch (Exception e) {

             }
         }
      });



        TextView tv_hint= dialogHint.findViewById(R.id.textView_hint);
        // Set once. Each hint tap passes the dialog to util.DisplayRewardedAd rather than showing
        // it from here.
        tv_hint.setText(R.string.ref_twenty_eight_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Reflection28.this, dialogHint);

                // Installed on every hint tap; each new listener replaces the last and only
                // dismisses the hint dialog.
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
     * Back never calls super: it opens ReflectionsLevel and finishes this level, the same as Menu.
     */
    @Override
    public void onBackPressed() {

        try {
            startActivity(new Intent(this, ReflectionsLevel.class));
            finish();

        } catch (Exception e) {

        }

    }
}
