/*
 * Runs the level-12 screen of the picture-logic puzzles: it fills a shared task layout with this
 * level's label, image, task and hint text, then checks the typed answer. A correct answer raises
 * the saved LevelLogPic progress to 13 and opens an end dialog whose Continue leads to
 * LogicInPictures13. Progress lives in the private "Save2" preferences, read once in onCreate for
 * the answer check and read again by Next, which opens level 13 only once the stored level exceeds
 * 12. Menu and the system Back both return to LogicInPicturesLevel and finish this screen. Three
 * dialogs are built up front: a wrong-answer dialog from Util, a non-cancelable end dialog, and a
 * hint dialog shown through Util's rewarded-ad call.
 */
package com.mirilor.erudicion.logicPic;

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

public class LogicInPictures12 extends AppCompatActivity {

  /**
   * The only accepted answer, compared with the input after everything except ASCII digits has
   * been stripped.
   */
  private final String otvet = "11";

  private RewardedVideoAd mRewardedVideoAd;

  Util util = new Util();

  /**
   * Built once in onCreate and reused on every check or hint tap; a listener set on one of their
   * buttons replaces the earlier one rather than adding another.
   */
  private Dialog dialogHint, dialogWrong, dialogEnd;

  private Button enterAnswer, btnHint;
  private TextView textView;

  private String text;
  private EditText editText;

  @Override
  protected void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tasks_universal);
    btnHint = findViewById(R.id.btn_un_btn_hint);
    // Starts disabled, and nothing in this class enables it again, so its later state depends on
    // Util, which receives the button on the next line.
    btnHint.setEnabled(false);

    util.initialize(this, btnHint);

    SharedPreferences pref = getSharedPreferences("Save2", Context.MODE_PRIVATE);
    // This value is read once, and the answer handler below uses this snapshot. Next rereads the
    // store instead, so a solve made on this screen enables it at once. A fresh install
    // reads 1.
    final int levelLogPic = pref.getInt("LevelLogPic", 1);

    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    dialogWrong = util.wrongDialog(this);
    // Not cancelable, so Back and outside taps leave it open; it closes only through its close
    // view or Continue.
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

    final SharedPreferences.Editor ed = pref.edit();

    TextView lvl = findViewById(R.id.level);
    lvl.setText(R.string.Level_12);
    ImageView imageTask = findViewById(R.id.img_task);
    imageTask.setImageResource(R.drawable.logic_img12);
    TextView textTask = findViewById(R.id.tasks_view);
    textTask.setText(R.string.logic_img_task12);

    editText = findViewById(R.id.et_search);
    enterAnswer = findViewById(R.id.btn_check);
    // Both views belong to dialogEnd's layout, so these lookups must come after its setContentView
    // above, or they find nothing.
    textView = dialogEnd.findViewById(R.id.btn_close);
    Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
    btnContinue.setText(R.string.text_continue);

    enterAnswer.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            try {
              text = editText.getText().toString();
              text = text.trim();
              // Keeps digits only, so " 1 1 " and "11." both become "11", while a spelled-out word
              // becomes empty and is judged wrong.
              String answer = text.replaceAll("[^0-9]", "");

              if (otvet.equalsIgnoreCase(answer)) {

                // Raises progress only from 12 or below, so solving this level again never lowers
                // a player who is already further on.
                if (levelLogPic <= 12) {
                  ed.putInt("LevelLogPic", 13);
                  // commit writes before returning, so level 13 is stored before the player can
                  // leave through Continue or Next.
                  ed.commit();
                }

                dialogEnd.show();

                // Set again on every correct answer, replacing the previous listener; it opens
                // level 13 and finishes this screen so it leaves the back stack.
                btnContinue.setOnClickListener(
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        Intent logicInPictures13 = new Intent(LogicInPictures12.this, LogicInPictures13.class);
                        startActivity(logicInPictures13);
                        finish();
                        dialogEnd.dismiss();
                      }
                    });

              } else {
                // Selecting the rejected text lets the player's next typing replace it at once.
                editText.selectAll();
                dialogWrong.show();

                // This local shadows the end dialog's Continue button; it is looked up in the
                // wrong-answer dialog's layout on each wrong answer.
                Button btnContinue = dialogWrong.findViewById(R.id.btn_continue);
                btnContinue.setOnClickListener(
                    new View.OnClickListener() {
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

    final Button btnMenu = findViewById(R.id.btn_un_btn_menu);
    btnMenu.setText(R.string.menu);
    btnMenu.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent logicInPicturesLevel =
                new Intent(LogicInPictures12.this, LogicInPicturesLevel.class);
            startActivity(logicInPicturesLevel);
            finish();
          }
        });

    Button btnNext = findViewById(R.id.btn_un_btn_next);
    btnNext.setText(R.string.next);
    btnNext.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Rereads the store on each tap, so Next works once level 13 is unlocked, even by a
            // solve on this screen.
            if (pref.getInt("LevelLogPic", 1) > 12) {
              Intent logicInPictures13 = new Intent(LogicInPictures12.this, LogicInPictures13.class);
              startActivity(logicInPictures13);
              finish();
            }
          }
        });

    // Closing the end dialog keeps the player on this level; progress is already saved, so Next
    // now leads on.
    textView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            try {
              dialogEnd.dismiss();
            } catch (Exception e) {
            }
          }
        });

    TextView textHint = dialogHint.findViewById(R.id.textView_hint);
    textHint.setText(R.string.logic_img_hint12);
    final TextView closeHint = dialogHint.findViewById(R.id.btn_close);
    btnHint.setText(R.string.hint);
    btnHint.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Each tap passes the hint dialog to Util's rewarded-ad call; the close listener
                // below is set again on each tap and only dismisses the dialog.
                util.DisplayRewardedAd(LogicInPictures12.this, dialogHint);

                closeHint.setOnClickListener(
                        new View.OnClickListener(){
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
    try{
      Intent intent = new Intent(this, LogicInPicturesLevel.class);
      startActivity(intent);
      finish();
    } catch (Exception e){

    }
  }
}
