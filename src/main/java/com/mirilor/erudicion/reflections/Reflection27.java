/*
 * Runs level 27 of the reflections puzzles. It fills the shared task layout with this level's
 * title, image and task text, then compares the typed answer with a fixed string. A correct answer
 * saves progress 28 under "LevelRef" in the "SaveRef" preferences and shows an end dialog that
 * leads to Reflection28. A wrong one shows util's wrong-answer dialog. Menu and back go to
 * ReflectionsLevel, and Next opens Reflection28 only if the stored progress is above 27; that
 * stored number is what links this screen to the rest of the set.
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

public class Reflection27 extends AppCompatActivity {

    private RewardedVideoAd mRewardedVideoAd;
    private EditText editText;
    private Button enterAnswer;
    private String text;
    private Dialog dialogEnd;
    private Button btnHint;
    private  Dialog dialogHint;
     private TextView textView;
    /**
     * Answer for this level. It is matched against the trimmed input ignoring case: " 1 " is
     * accepted, "01" is not.
     */
    final String son = "1";
    private Dialog dialogWrong;

    Util util = new Util();

    @Override
   protected void onCreate(Bundle savedInstanceState) {

      super.onCreate(savedInstanceState);
      setContentView(R.layout.tasks_universal);


        btnHint = findViewById(R.id.btn_un_btn_hint);
        // The hint button starts disabled and is then given to util.initialize together with this
        // activity; this class never re-enables it.
        btnHint.setEnabled(false);
        util.initialize(Reflection27.this,btnHint);


      final SharedPreferences save = getSharedPreferences("SaveRef",Context.MODE_PRIVATE);
      // Loaded once when the screen is created, with 1 when the key is absent. Later answer checks
      // see this value even after a correct answer has saved a higher one; Next re-reads the key.
      final int levelRef = save.getInt("LevelRef",1);

       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogWrong = util.wrongDialog(this);
        dialogEnd =  new Dialog(this);
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancel turned off, the back key and outside taps do nothing; the dialog closes only
        // through its own buttons.
        dialogEnd.setCancelable(false);




        dialogHint =  new Dialog(this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint);
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same window setup as the end dialog: titleless, transparent background, and not closable
        // by back or an outside tap.
        dialogHint.setCancelable(false);


        TextView level = findViewById(R.id.level);
      level.setText(R.string.Level_27);

       ImageView ref = findViewById(R.id.img_task);
      ref.setImageResource(R.drawable.reflec27);

      TextView task = findViewById(R.id.tasks_view);
      task.setText(R.string.ref_task27);

      editText = findViewById(R.id.et_search);
      enterAnswer = findViewById(R.id.btn_check);



    // Closing only hides the dialog, and the player stays here. The new progress is already
    // stored, so Next works afterwards.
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

       // Final so the inner answer listener can reach it; its click handler is attached only after
       // a correct answer.
       final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
       btnContinue.setText(R.string.text_continue);

       enterAnswer.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              try {
                  text = editText.getText().toString();
                  text = text.trim();

                  // A blank entry becomes "" after trimming and never matches, so it falls to the
                  // wrong-answer branch.
                  if(son.equalsIgnoreCase(text)){

                      // Keeps progress from moving back. If the snapshot is 27, 28 is stored; if
                      // it is 40, nothing is written. commit() is synchronous, so Next sees 28
                      // straight away.
                      if(levelRef <= 27) {
                          SharedPreferences.Editor editor = save.edit();
                          editor.putInt("LevelRef", 28);
                          editor.commit();
                      }
                      dialogEnd.show();

                      // Replaced on every correct answer. It finishes this activity after
                      // launching Reflection28, so going back from there skips this level.
                      btnContinue.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             Intent i = new Intent(Reflection27.this, Reflection28.class);
                             startActivity(i);
                             finish();
                             dialogEnd.dismiss();
                         }
                      });

                  }else{

                      // Highlights the rejected input so typing a new answer overwrites it.
                      editText.selectAll();
                      dialogWrong.show();
                     // Shadows the end dialog's button. This one is found inside dialogWrong and
                     // only dismisses that dialog.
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

                 // Finishing here keeps this level off the back stack under the list.
                 Intent i = new Intent(Reflection27.this, ReflectionsLevel.class);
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
                 // Next opens the following level only if it is unlocked when tapped, whether
                 // before this screen was created or on it.
                 if (save.getInt("LevelRef",1) > 27) {
                     Intent i = new Intent(Reflection27.this, Reflection28.class);
                     startActivity(i);
                     finish();
                 }
             } catch (Exception e) {

             }
         }
      });



        TextView tv_hint= dialogHint.findViewById(R.id.textView_hint);
        // Filled once. The hint dialog itself is passed to util.DisplayRewardedAd on each tap
        // instead of being shown here.
        tv_hint.setText(R.string.ref_twenty_seven_hint);
        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        btnHint.setText(R.string.hint);

        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                util.DisplayRewardedAd(Reflection27.this, dialogHint);

                // Attached inside the hint click, so each tap installs a fresh listener that
                // simply dismisses the hint dialog.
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
     * Overrides back without calling super: the player always goes to ReflectionsLevel and this
     * screen finishes, as with Menu.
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
