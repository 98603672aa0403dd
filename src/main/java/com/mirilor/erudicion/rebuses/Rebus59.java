/*
 * Runs a single rebus level: the picture and the level title fill a shared layout, the typed
 * answer is checked against a fixed phrase, and progress is kept under "LevelRebuses" in the
 * "SaveRebuses" preferences. onCreate builds the end and hint dialogs, gets the wrong-answer
 * dialog from Util, and sets up the check, next, menu and hint buttons. After a correct answer the
 * end dialog's Continue opens Rebus60, while Menu and Back lead to RebusesLevel.
 */
package com.mirilor.erudicion.rebuses;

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

public class Rebus59 extends AppCompatActivity {
	Util util = new Util();
	private Button enterAnswer, btnHint;
	private EditText editText;
	private TextView textView;
	private String text;
	private Dialog dialogEnd, dialogHint, dialogWrong;

	private RewardedVideoAd mRewardedVideoAd;

	/**
	 * The expected answer. Only surrounding whitespace is trimmed and case is ignored, so the
	 * phrase must otherwise match character for character: a capitalised first word passes, but an
	 * added comma or a doubled inner space fails.
	 */
	final String son = "язык до Киева доведет";

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.rebus_universal);

		btnHint = findViewById(R.id.btn_un_btn_hint);
		// Disabled before util.initialize gets the button, and nothing in this class enables it
		// again.
		btnHint.setEnabled(false);
		util.initialize(this, btnHint);

		// The same store and key as Rebus58 and Rebus6; a missing key reads as 1.
		SharedPreferences save = getSharedPreferences("SaveRebuses", MODE_PRIVATE);
		// This is read once and kept for the save check; Next reads the stored level, so a
		// correct answer here unlocks it at once. Continue in the end dialog leads on too.
		final int levelRebuses = save.getInt("LevelRebuses", 1);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialogWrong = util.wrongDialog(this);

		// The title feature must be requested before setContentView, or the dialog throws; because
		// it is not cancelable, only its close text or Continue closes it.
		dialogEnd = new Dialog(Rebus59.this);
		dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogEnd.setContentView(R.layout.dialog_end);
		dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogEnd.setCancelable(false);

		dialogHint = new Dialog(Rebus59.this);
		dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogHint.setContentView(R.layout.dialog_hint);
		dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogHint.setCancelable(false);

		TextView textWiew = findViewById(R.id.level);
		textWiew.setText(R.string.Level_59);

		ImageView imageView = findViewById(R.id.imageView4);
		imageView.setImageResource(R.drawable.reb_iazik_do_kieva);

		editText = findViewById(R.id.et_search);
		enterAnswer = findViewById(R.id.btn_check);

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

		final Button btnContinue = dialogEnd.findViewById(R.id.btn_continue);
		btnContinue.setText(R.string.text_continue);

		enterAnswer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					text = editText.getText().toString();
					text = text.trim();
					if (son.equalsIgnoreCase(text)) {
						// Saves 60 only when the level read at creation is 59 or lower, so a
						// player replaying with 75 stored keeps 75. commit is synchronous, so Next
						// sees the new value straight away.
						if (levelRebuses <= 59) {
							SharedPreferences.Editor ed = save.edit();
							ed.putInt("LevelRebuses", 60);
							ed.commit();
						}
						dialogEnd.show();

						btnContinue.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens Rebus60, finishes this level and closes the dialog so it
								// is not left showing while the activity ends.
								Intent intent = new Intent(Rebus59.this, Rebus60.class);
								startActivity(intent);
								finish();
								dialogEnd.dismiss();
							}
						});
					} else {
						editText.selectAll();
						dialogWrong.show();
						// This local shadows the end dialog's Continue; it belongs to the wrong
						// dialog, and its listener only dismisses that dialog.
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

		Button next = findViewById(R.id.btn_un_btn_next);
		next.setText(R.string.next);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// When 59 or less is stored, Next does nothing; a value of 60 or more goes
					// straight to Rebus60.
					if (save.getInt("LevelRebuses", 1) > 59) {
						Intent intent = new Intent(Rebus59.this, Rebus60.class);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
				}
			}
		});

		Button menu = findViewById(R.id.btn_un_btn_menu);
		menu.setText(R.string.menu);
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(Rebus59.this, RebusesLevel.class);
					startActivity(intent);
					finish();
				} catch (Exception e) {
					;
				}
			}
		});

		TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
		textViewHint.setText(R.string.reb_fifty_nine);
		final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);
		btnHint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The hint dialog and this activity go to util.DisplayRewardedAd; the hint is not
				// shown anywhere in this class.
				util.DisplayRewardedAd(Rebus59.this, dialogHint);

				// This listener is set again on each hint tap and only dismisses the hint dialog;
				// that dialog's close view differs from the end dialog's view with the same id.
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
	 * Back leads to the level list rather than to the previous activity, and finishes this level.
	 */
	public void onBackPressed() {
		try {
			Intent i = new Intent(this, RebusesLevel.class);
			startActivity(i);
			finish();
		} catch (Exception e) {
		}
	}
}
