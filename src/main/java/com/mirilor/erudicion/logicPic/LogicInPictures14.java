/*
 * Runs the level-14 screen of the picture-logic puzzles on the shared task layout, setting its
 * label, image, task and hint text. The typed answer is reduced to digits and Latin or Cyrillic
 * letters and compared against seven accepted forms. A match raises LevelLogPic in the "Save2"
 * preferences to 15 and shows a non-cancelable end dialog whose Continue opens LogicInPictures15.
 * Next reads the stored level again on each tap and opens level 15 only when it is above 14. Menu
 * and Back return to LogicInPicturesLevel, and the hint is shown through Util's rewarded-ad call.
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

public class LogicInPictures14 extends AppCompatActivity {

  /**
   * Seven accepted forms, all written without spaces because the check strips spaces from the
   * input first: one numeric, two Russian and four English.
   */
  private final String otvet = "0";
  private final String otvet1 = "поездстоит";
  private final String otvet2 = "стоит";
  private final String otvet3 = "thetrainisstanding";
  private final String otvet4 = "isworth";
  private final String otvet5 = "hasstopped";
  private final String otvet6 = "stopped";

  private RewardedVideoAd mRewardedVideoAd;

  /**
   * Builds the wrong-answer dialog and handles the hint button and its dialog through initialize
   * and DisplayRewardedAd.
   */
  Util util = new Util();

  /**
   * Created once per screen and shown again as needed; their button listeners are replaced, not
   * stacked.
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
    // Left disabled by this class; the following call hands the button to Util.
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
    // Cannot be cancelled by Back or an outside tap; only its close view or Continue closes it.
    dialogEnd.setCancelable(false);
    dialogHint = new Dialog(this);
    dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialogHint.setContentView(R.layout.dialog_hint);
    dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialogHint.setCancelable(false);

    // Reused for every correct answer, since the write is always the same value.
    final SharedPreferences.Editor ed = pref.edit();

    TextView lvl = findViewById(R.id.level);
    lvl.setText(R.string.Level_14);
    ImageView imageTask = findViewById(R.id.img_task);
    imageTask.setImageResource(R.drawable.logic_img13);
    TextView textTask = findViewById(R.id.tasks_view);
    textTask.setText(R.string.logic_img_task14);

    editText = findViewById(R.id.et_search);
    enterAnswer = findViewById(R.id.btn_check);
    // Lookups inside dialogEnd only work after its setContentView above.
    textView = dialogEnd.findViewById(R.id.btn_close);
    Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
    btnContinue.setText(R.string.text_continue);

    enterAnswer.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            try {
              text = editText.getText().toString();
              text = text.trim();
              // Drops spaces and punctuation: "поезд стоит" becomes "поездстоит" and "The train is
              // standing." becomes "Thetrainisstanding", which matches otvet3 once case is
              // ignored.
              String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");

              // Any one of the seven forms passes, in any letter case; a longer phrase such as
              // "the train has stopped" becomes "thetrainhasstopped" and matches none of them, and
              // an empty result fails as well.
              if(otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer) || otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer) || otvet4.equalsIgnoreCase(answer) || otvet5.equalsIgnoreCase(answer) || otvet6.equalsIgnoreCase(answer)){
                // Progress only goes up: a stored level of 15 or more is left alone.
                if (levelLogPic <= 14) {
                  ed.putInt("LevelLogPic", 15);
                  // Writes before returning, so level 15 is saved before Continue or Next can
                  // leave this screen.
                  ed.commit();
                }

                dialogEnd.show();

                // Replaced on every correct answer; it starts level 15, finishes this screen and
                // then closes the dialog.
                btnContinue.setOnClickListener(
                        new View.OnClickListener() {
                          @Override
                          public void onClick(View v) {
                            Intent logicInPictures15 = new Intent(LogicInPictures14.this, LogicInPictures15.class);
                            startActivity(logicInPictures15);
                            finish();
                            dialogEnd.dismiss();
                          }
                        });
              }else {
                // Selecting the rejected text means the next keystrokes overwrite it.
                editText.selectAll();
                dialogWrong.show();

                // A separate button from the one in dialogEnd, found in the wrong-answer dialog on
                // each miss; it only dismisses that dialog.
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
    // Returns to the level list and finishes this screen; saved progress is unchanged.
    btnMenu.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent logicInPicturesLevel =
                    new Intent(LogicInPictures14.this, LogicInPicturesLevel.class);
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
            // Rereads the store on each tap, so Next works once level 15 is unlocked, even by a
            // solve on this screen.
            if (pref.getInt("LevelLogPic", 1) > 14) {
              Intent logicInPictures15 = new Intent(LogicInPictures14.this, LogicInPictures15.class);
              startActivity(logicInPictures15);
              finish();
            }
          }
        });

    // Closing the success dialog keeps the player here, with level 15 already unlocked for Next.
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
    textHint.setText(R.string.logic_img_hint14);
    final TextView closeHint = dialogHint.findViewById(R.id.btn_close);
    btnHint.setText(R.string.hint);
    // Each tap sends the hint dialog through Util's rewarded-ad call and reattaches the close
    // listener, which only dismisses it.
    btnHint.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                util.DisplayRewardedAd(LogicInPictures14.this, dialogHint);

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
