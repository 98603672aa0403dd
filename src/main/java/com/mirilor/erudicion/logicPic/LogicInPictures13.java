/*
 * Runs the level-13 screen of the picture-logic puzzles on the same shared layout as the other
 * levels, with this level's label, image, task and hint text. The answer check reduces the input
 * to digits and Latin or Cyrillic letters, then accepts either a Russian or an English word. On
 * success it raises LevelLogPic in the "Save2" preferences to 14 and shows a non-cancelable end
 * dialog whose Continue opens LogicInPictures14. Next reads the stored level on each tap and moves
 * on only once it is above 13. Menu and Back return to LogicInPicturesLevel, and the hint goes
 * through Util's rewarded-ad call.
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

public class LogicInPictures13 extends AppCompatActivity {

  /**
   * Two accepted answers, one in Russian and one in English; either one counts, in any letter
   * case.
   */
  private final String otvet = "осень";
  private final String otvet1 = "fall";

  private RewardedVideoAd mRewardedVideoAd;

  /**
   * Supplies the wrong-answer dialog and takes over the hint button and hint dialog through its
   * initialize and DisplayRewardedAd calls.
   */
  Util util = new Util();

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
    // Disabled here and never re-enabled in this class; Util gets the button on the next line.
    btnHint.setEnabled(false);

    util.initialize(this, btnHint);

    SharedPreferences pref = getSharedPreferences("Save2", Context.MODE_PRIVATE);
    // Read once; the answer handler below uses this snapshot. Next rereads the store, so a solve
    // on this screen enables it at once. A fresh install reads 1.
    final int levelLogPic = pref.getInt("LevelLogPic", 1);

    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    dialogWrong = util.wrongDialog(this);
    dialogEnd = new Dialog(this);
    dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogEnd.setContentView(R.layout.dialog_end);
    dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // With cancel turned off, only the close view or Continue can dismiss the success dialog.
    dialogEnd.setCancelable(false);
    dialogHint = new Dialog(this);
    dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogHint.setContentView(R.layout.dialog_hint);
    dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialogHint.setCancelable(false);

    // One editor serves every correct answer on this screen.
    final SharedPreferences.Editor ed = pref.edit();

    TextView lvl = findViewById(R.id.level);
    lvl.setText(R.string.Level_13);
    ImageView imageTask = findViewById(R.id.img_task);
    imageTask.setImageResource(R.drawable.logic_img13);
    TextView textTask = findViewById(R.id.tasks_view);
    textTask.setText(R.string.logic_img_task13);

    editText = findViewById(R.id.et_search);
    enterAnswer = findViewById(R.id.btn_check);
    // Looked up inside dialogEnd, which has had its content view set just above.
    textView = dialogEnd.findViewById(R.id.btn_close);
    Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
    btnContinue.setText(R.string.text_continue);

    enterAnswer.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            try {
              text = editText.getText().toString();
              text = text.trim();
              // Keeps ASCII digits, Latin letters and the Cyrillic А–я range, dropping spaces and
              // punctuation: "Осень!" becomes "Осень" and " Fall." becomes "Fall". Letters outside
              // those ranges, such as ё, are dropped too.
              String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

              // equalsIgnoreCase folds case in both alphabets, so "ОСЕНЬ" and "FALL" pass; an
              // empty result matches neither answer.
              if(answer.equalsIgnoreCase(otvet) || answer.equalsIgnoreCase(otvet1)){
                // Only moves progress forward: a player already at 14 or beyond keeps their level.
                if (levelLogPic <= 13) {
                  ed.putInt("LevelLogPic", 14);
                  // Synchronous write, so level 14 is on disk before the player can move on.
                  ed.commit();
                }

                dialogEnd.show();

                // Reassigned on each correct answer; it starts level 14, finishes this screen and
                // closes the dialog.
                btnContinue.setOnClickListener(
                        new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            Intent logicInPictures14 = new Intent(LogicInPictures13.this, LogicInPictures14.class);
                            startActivity(logicInPictures14);
                            finish();
                            dialogEnd.dismiss();
                          }
                        });
              }else {
                // Highlights the rejected text so it can be typed over directly.
                editText.selectAll();
                dialogWrong.show();

                // Shadows the outer btnContinue; this one belongs to the wrong-answer dialog and
                // only closes it.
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
    // Leaves for the level list and finishes this screen, without touching progress.
    btnMenu.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent logicInPicturesLevel =
                    new Intent(LogicInPictures13.this, LogicInPicturesLevel.class);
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
            // Rereads the store on each tap, so Next works once level 14 is unlocked, even by a
            // solve on this screen.
            if (pref.getInt("LevelLogPic", 1) > 13) {
              Intent logicInPictures14 = new Intent(LogicInPictures13.this, LogicInPictures14.class);
              startActivity(logicInPictures14);
              finish();
            }
          }
        });

    // Dismissing here leaves the player on level 13 with progress already saved.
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
    textHint.setText(R.string.logic_img_hint13);
    final TextView closeHint = dialogHint.findViewById(R.id.btn_close);
    btnHint.setText(R.string.hint);
    btnHint.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Util's rewarded-ad call gets the hint dialog; the close listener is reattached
                // on each tap.
                util.DisplayRewardedAd(LogicInPictures13.this, dialogHint);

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
