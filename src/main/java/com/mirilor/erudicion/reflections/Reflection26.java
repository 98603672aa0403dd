/*
 * Runs level 26 of the reflections puzzles. It shows the level title, a picture and a task, then
 * checks the typed answer against one fixed string. A match saves progress 27 under "LevelRef" in
 * the "SaveRef" preferences and opens an end dialog whose continue button starts Reflection27. A
 * mismatch opens the wrong-answer dialog built by util. Menu and back return to ReflectionsLevel,
 * and Next opens Reflection27 only once the stored progress is above 26; that key is the only
 * state this screen shares with the others.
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

public class Reflection26 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogEnd;
    private Button btnHint;
    private  Dialog dialogHint;
     private TextView textView;
     private Dialog dialogWrong;
    /**
     * The expected answer. Input is trimmed and compared ignoring case, so " 10 " passes while
     * "010" or "10." fails.
     */
    final String son = "10";


    Util util = new Util();

    @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.tasks_universal);



        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Disabled before it is handed to util.initialize with this activity; no code in this
        // class turns it back on.
        btnHint.setEnabled(false);
        this.util.initialize(Reflection26.this,btnHint);



      final SharedPreferences save = getSharedPreferences("SaveRef",Context.MODE_PRIVATE);
      // Read once here, defaulting to 1 when nothing is saved yet. The answer handler keeps using
      // this snapshot, not the value a correct answer writes later; Next reads the stored value.
      final int levelRef = save.getInt("LevelRef",1);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd =  new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or a tap outside leaves it open; only its close and continue
        // controls dismiss it.
        dialogEnd.setCancelable(false);


        dialogHint =  new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Built the same way as the end dialog: no title, a transparent window so the layout's own
        // shape shows, and no closing by back or an outside tap.
        dialogHint.setCancelable(false);


        TextView level = findViewById(R.id.level);
      level.setText(R.string.Level_26);

       ImageView ref = findViewById(R.id.img_task);
      ref.setImageResource(R.drawable.reflec26);

      TextView task = findViewById(R.id.tasks_view);
      task.setText(R.string.ref_task26);

      editText = findViewById(R.id.et_search);
      enterAnswer = findViewById(R.id.btn_check);



       // Close just hides the dialog and keeps the player on this level; progress was already
       // written, so Next can still move on.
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

       // Final so the answer listener can attach its handler later; only its label is set here.
       final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
       btnContinue.setText(R.string.text_continue);

       enterAnswer.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  text = editText.getText().toString();
                  text = text.trim();

                  // An empty field trims to "" and fails the match, so it opens the wrong-answer
                  // dialog.
                  if(son.equalsIgnoreCase(text)){


                      // Progress only rises. A snapshot of 5 writes 27, but with 30 the write is
                      // skipped, so replaying this level never lowers the unlock. commit() writes
                      // at once, so a later Next tap already reads 27.
                      if(levelRef <= 26) {
                          SharedPreferences.Editor editor = save.edit();
                          editor.putInt("LevelRef", 27);
                          editor.commit();
                      }
                      dialogEnd.show();

                      // Set again on every correct answer, replacing the previous handler. It
                      // finishes this screen after starting Reflection27, so back from there does
                      // not land here.
                      btnContinue.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Intent i = new Intent(Reflection26.this, Reflection27.class);
                             startActivity(i);
                             finish();
                             dialogEnd.dismiss();
                         }
                      });

                  }else{

                      // Selecting the wrong text lets the next keystroke replace all of it.
                      editText.selectAll();
                      dialogWrong.show();
                     // This local shadows the end dialog's button; it is looked up inside
                     // dialogWrong and only closes that dialog.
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
                 // Finishes after starting the list so this level is not kept behind it.
                 Intent i = new Intent(Reflection26.this, ReflectionsLevel.class);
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
                 // Next only moves ahead when this level has been passed, on this screen or before
                 // it opened.
                 if (save.getInt("LevelRef",1) > 26) {
                     Intent i = new Intent(Reflection26.this, Reflection27.class);
                     startActivity(i);
                     finish();
                 }
             } catch (Exception e) {

             }
         }
      });



        TextView tv_hint= dialogHint.findViewById(R.id.textView_hint);
        // The hint text is set once. On each hint tap the dialog goes to util.DisplayRewardedAd,
        // and this class never calls show() on it.
        tv_hint.setText(R.string.ref_twenty_six_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Reflection26.this, dialogHint);

                // Registered inside the hint handler, so every tap swaps in an identical close
                // listener that dismisses the hint dialog.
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
     * Replaces the default back action without calling super: it always opens ReflectionsLevel and
     * finishes, like the menu button.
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
