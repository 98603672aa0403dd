package com.mirilor.erudicion.rebuses;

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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

/**
 * Screen for rebus level 52. Progress is shared with the other rebus screens through the
 * "LevelRebuses" key in "SaveRebuses": solving level N stores N+1, and a stored value above N
 * unlocks Next on that screen.
 */
public class Rebus52 extends AppCompatActivity {

  /**
   * Compared after trimming and ignoring case, so inner spaces and letters must match exactly: "
   * терпение и труд все перетрут " passes, but "всё" fails because ё and е are different
   * characters.
   */
  final String answer = "Терпение и труд все перетрут";  // ответ
  private Button btnHint, // кнопка подсказок
          enterAnswer;    // кнопка проверки ответа
  private RewardedVideoAd mRewardedVideoAd;
  private Dialog dialogEnd,
                 dialogWrong,
                 dialogHint;
  private String text;   // текст из поля ввода
  private EditText editText;
  private TextView textView;
  Util util = new Util();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rebus_universal);

        // кнопка подсказок
        btnHint = findViewById(R.id.btn_un_btn_hint);
        // Hints start unavailable; util.initialize is the only code here that receives the button
        // afterwards.
        btnHint.setEnabled(false); // кнопка подсказок изначально выключена
        util.initialize(Rebus52.this, btnHint); // инициализация площадки рекламы

        // сохранённый уровень------------------------------------------------------
        SharedPreferences save = getSharedPreferences("SaveRebuses", Context.MODE_PRIVATE);
        // With no saved progress the level reads as 1, so Next stays locked on this screen until
        // the level is solved.
        int levelRebuses = save.getInt("LevelRebuses", 1);

        // полноэкранный режим
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // диалоговое окно неправильного ответа
        dialogWrong = util.wrongDialog(Rebus52.this);

        // диалоговое окно окончания-------------------------------------------
        dialogEnd = new Dialog(Rebus52.this);
        // Window features must be requested before setContentView or Android throws; both dialogs
        // keep this order.
        dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogEnd.setContentView(R.layout.dialog_end);// разметка внешнего вида
        // A transparent background lets the dialog_end layout draw its own shape instead of the
        // default dialog frame.
        dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogEnd.setCancelable(false); // запрет закрыть диалоговое окно нажатием вне его области

        // диалоговое окно подсказки_____________
        dialogHint = new Dialog(Rebus52.this);
        dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogHint.setContentView(R.layout.dialog_hint); // разметка внешнего вида
        dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogHint.setCancelable(false);

        TextView level = findViewById(R.id.level);
        level.setText(R.string.Level_52);

        ImageView imageView = findViewById(R.id.imageView4);
        imageView.setImageResource(R.drawable.reb_terpenie_i_trud);

        // поле ввода ответа
        editText = findViewById(R.id.et_search);

        // кнопка проверки ответа
        enterAnswer = findViewById(R.id.btn_check);

       // кнопка закрытия диалогового окна окончания-----------------------
        textView = dialogEnd.findViewById(R.id.btn_close);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialogEnd.dismiss();
                } catch (Exception ignored) {}
            }
        });

        // The continue button gets its click handler only after a correct answer, so it cannot
        // open Rebus53 before the level is solved.
        final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
        btnContinue.setText(R.string.text_continue);

        // обработчик нажатия на кнопку проверки ответа
        enterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception during the check is swallowed and the screen stays as it was.
                try {
                    text = editText.getText().toString();
                    text = text.trim(); //удаление пробелов вначале и в конце слова --------------

                    //  если ответ правильный
                    if (answer.equalsIgnoreCase(text)) {
                        // Progress is only ever raised: a stored 52 or less becomes 53, and a
                        // higher value such as 60 is kept when this rebus is replayed.
                        if (levelRebuses <= 52) { // перезаписать уровень
                            SharedPreferences.Editor editor1 = save.edit();
                            editor1.putInt("LevelRebuses", 53);
                            // commit writes synchronously, so the new level is stored before the
                            // end dialog appears.
                            editor1.commit();
                        }
                        dialogEnd.show(); // показать диалоговое окно окончания
                        btnContinue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Rebus52.this, Rebus53.class);
                                startActivity(intent);
                                finish();
                                // The dialog is closed in the same click, before the finished
                                // activity is torn down, so its window is not left attached.
                                dialogEnd.dismiss();
                            }
                        });




                    } else {

                        editText.selectAll(); //выделить все текст для удобного удаления и ввода нового
                        dialogWrong.show();   // показать диалоговое окно неправильного ответа

                        Button btnContinueWrong = dialogWrong.findViewById(R.id.btn_continue);
                        btnContinueWrong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogWrong.dismiss(); // закрыть диалоговое окно неправильного ответа
                            }
                        });
                    }
                }catch (Exception e){}
            }
        });// .................. обработчик нажатия на кнопку проверки ответа ............


        // кнопка следующий уровень------------------------------------
        Button btnNext = findViewById(R.id.btn_un_btn_next);
        btnNext.setText(R.string.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The stored level is read on each tap, so Next opens Rebus53 only if level
                    // 52 is solved, here or before; otherwise the tap does nothing.
                    if (save.getInt("LevelRebuses", 1) > 52) {
                        Intent intent = new Intent(Rebus52.this, Rebus53.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception ex) {}
            }
        });


        // кнопка назад в меню-------------------------------
        Button btnMenu = findViewById(R.id.btn_un_btn_menu);
        btnMenu.setText(R.string.menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // finish keeps this screen from staying under the level list.
                    Intent intent = new Intent(Rebus52.this, RebusesLevel.class);
                    startActivity(intent);
                    finish();
                }catch (Exception ex) {}
            }
        });


        // диалоговое окно подсказки
        TextView textHint = dialogHint.findViewById(R.id.textView_hint); // текст подсказки
        textHint.setText(R.string.reb_fifty_two);

        final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

        // кнопка подсказок-----------------------------
        btnHint.setText(R.string.hint);
        btnHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The hint dialog is handed to util.DisplayRewardedAd; this code never shows it
                // directly.
                util.DisplayRewardedAd(Rebus52.this, dialogHint);

                textViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHint.dismiss();
                    }
                });

            }
        });


    }
//............. метод ................................  onCreate().....


    @Override
    public void onBackPressed() {
        try {
            // Back goes to the level list rather than the previous rebus, and finish removes this
            // screen from the stack.
            startActivity(new Intent(this, RebusesLevel.class));
            finish();
        } catch (Exception ignored) {}
    }

}
