/*
 * Runs level 29 of the reflections puzzles. The shared task layout shows this level's title, image
 * and task, and a typed answer is compared with a fixed string. On a match, progress 30 is stored
 * under "LevelRef" in the "SaveRef" preferences and the end dialog offers a way on to
 * Reflection30. On a mismatch, util's wrong-answer dialog appears. Menu and back go to
 * ReflectionsLevel, while Next opens Reflection30 only after the saved progress has passed 29;
 * that saved value is the state shared across levels.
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

public class Reflection29 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogEnd;
    private Button btnHint;
    private  Dialog dialogHint;
     private TextView textView;
    /**
     * The answer to match. The input is trimmed first and case is ignored, so " 7 " is right and
     * "7th" is wrong.
     */
    final String son = "7";
    private Dialog dialogWrong;




    Util util = new Util();

    @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.tasks_universal);


        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Turned off before util.initialize receives it along with this activity; this class has
        // no line that turns it back on.
        btnHint.setEnabled(false);
        util.initialize(Reflection29.this,btnHint);



        final SharedPreferences save = getSharedPreferences("SaveRef",Context.MODE_PRIVATE);
      // Fetched once in onCreate, 1 if unset. The answer handler holds this copy and never
      // re-reads preferences, even after saving a new level; Next reads them on each tap.
      final int levelRef = save.getInt("LevelRef",1);

       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        dialogWrong = util.wrongDialog(this);

      dialogEnd =  new Dialog(this);
      dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Non-cancelable: the back key and outside touches leave it up, and only its own controls
        // close it.
        dialogEnd.setCancelable(false);

        dialogHint =  new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set up like the end dialog: no title, transparent window, and not closable by back or an
        // outside tap.
        dialogHint.setCancelable(false);


        TextView level = findViewById(R.id.level);
      level.setText(R.string.Level_29);

         ImageView ref = findViewById(R.id.img_task);
      ref.setImageResource(R.drawable.reflec29);

      TextView task = findViewById(R.id.tasks_view);
      task.setText(R.string.ref_task29);

      editText = findViewById(R.id.et_search);
      enterAnswer = findViewById(R.id.btn_check);




        // Only hides the dialog, leaving the player on this level. The saved progress means Next
        // will now let them through.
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

       // Final for the inner listener, which attaches the continue action when an answer is right.
       final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
       btnContinue.setText(R.string.text_continue);


        enterAnswer.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  text = editText.getText().toString();
                  text = text.trim();

                  // After trimming, an empty input is "" and never matches, so it goes to the
                  // wrong-answer dialog.
                  if(son.equalsIgnoreCase(text)){


                      // A guard so progress can only grow. A snapshot of 29 leads to 30 being
                      // stored, while 45 skips the write. commit() is synchronous, so the value is
                      // in place before Next is tapped.
                      if(levelRef <= 29) {
                          SharedPreferences.Editor editor = save.edit();
                          editor.putInt("LevelRef", 30);
                          editor.commit();
                      }
                      dialogEnd.show();

                      // A fresh handler replaces the old one on each correct answer. It finishes
                      // this screen after starting Reflection30, so back from there does not come
                      // here.
                      btnContinue.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Intent i = new Intent(Reflection29.this, Reflection30.class);
                             startActivity(i);
                             finish();
                             dialogEnd.dismiss();
                         }
                      });

                  }else{

                      // Selecting the rejected text means the next typing replaces it.
                      editText.selectAll();
                      dialogWrong.show();
                     // Shadows the final button of the end dialog; this lookup is inside
                     // dialogWrong, and its handler only dismisses that dialog.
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


                 // This level is finished rather than kept on the stack under the list.
                 Intent i = new Intent(Reflection29.this, ReflectionsLevel.class);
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
                 // Next leads on only if the player has passed level 29, before this screen was
                 // created or on it.
                 if (save.getInt("LevelRef",1) > 29) {
                     Intent i = new Intent(Reflection29.this, Reflection30.class);
                     startActivity(i);
                     finish();
                 }
             } catch (Exception e) {

             }
         }
      });


        TextView tv_hint= dialogHint.findViewById(R.id.textView_hint);
        // Set once. The hint dialog is given to util.DisplayRewardedAd on each tap and is never
        // shown directly here.
        tv_hint.setText(R.string.ref_twenty_nine_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Reflection29.this, dialogHint);

                // Attached on every hint tap, replacing the previous listener; it only dismisses
                // the hint dialog.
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
     * Back is handled here without super, always sending the player to ReflectionsLevel and
     * finishing, like Menu.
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
