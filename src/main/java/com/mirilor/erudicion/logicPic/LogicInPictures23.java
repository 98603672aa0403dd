/*
 * Runs one image-and-text puzzle: onCreate fills the shared task layout, builds the end,
 * wrong-answer and hint dialogs, and wires every button with anonymous listeners. A typed answer
 * is reduced to letters and digits and compared, ignoring case, with five accepted spellings. A
 * match raises the "LevelLogPic" progress stored in the "Save2" preferences to 24 and shows the
 * end dialog, whose continue button opens LogicInPictures24. Next rereads that stored value at tap
 * time, while Menu and Back open LogicInPicturesLevel, and every navigation finishes this
 * activity.
 */
package com.mirilor.erudicion.logicPic;

import android.annotation.SuppressLint;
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

public class LogicInPictures23 extends AppCompatActivity {
	private EditText editText;
	private Dialog dialogEnd, dialogWrong, dialogHint;
	private TextView textView;
	private Button btnHint, enterAnswer;
	private String text;

	/**
	 * These are compared with equalsIgnoreCase after normalization, so the capital in otvet3
	 * doesn't matter: "from south" arrives as "fromsouth" and matches it.
	 */
	private final String otvet = "сюга";
	private final String otvet1 = "юга";
	private final String otvet2 = "юг";
	private final String otvet3 = "fromSouth";
	private final String otvet4 = "south";


	private RewardedVideoAd mRewardedVideoAd;

	Util util = new Util();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasks_universal);

		btnHint = findViewById(R.id.btn_un_btn_hint);
		btnHint.setEnabled(false);

		util.initialize(this, btnHint);

		final SharedPreferences savePrefs;
		savePrefs = getSharedPreferences("Save2", MODE_PRIVATE);
		// Highest unlocked level, 1 when nothing is saved; it is read once, so the answer check
		// below uses this snapshot rather than later writes.
		final int levelLogPic = savePrefs.getInt("LevelLogPic", 1);
		//Полный экран
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		dialogWrong = util.wrongDialog(this);

		dialogEnd = new Dialog(this);
		dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogEnd.setContentView(R.layout.dialog_end);
		dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so Back and outside taps leave it open; only btn_close or continue close
		// it.
		dialogEnd.setCancelable(false);

		dialogHint = new Dialog(this);
		dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogHint.setContentView(R.layout.dialog_hint);
		dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogHint.setCancelable(false);


		((TextView) findViewById(R.id.level)).setText(R.string.Level_23);
		((ImageView) findViewById(R.id.img_task)).setImageResource(R.drawable.logic_img21);
		((TextView) findViewById(R.id.tasks_view)).setText(R.string.logic_img_task23);

		editText = (findViewById(R.id.et_search));

		enterAnswer = findViewById(R.id.btn_check);

		textView = dialogEnd.findViewById(R.id.btn_close);

		@SuppressLint({"MissingInflatedId", "LocalSuppress"}) final Button btnContinue  = dialogEnd.findViewById(R.id.btn_continue);

		btnContinue.setText(R.string.text_continue);




		enterAnswer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					text = editText.getText().toString();
					text = text.trim();

					// Keeps only ASCII digits, Latin letters and Cyrillic А-Я/а-я, so spaces and
					// punctuation vanish: "Юг!" becomes "Юг" and matches otvet2. ё and Ё lie
					// outside these ranges and are removed as well.
					String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");


					if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)
							|| otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer)
							|| otvet4.equalsIgnoreCase(answer)) {
						// Progress only moves up: with level 30 already unlocked, solving this
						// level again keeps 30 instead of dropping to 24.
						if (levelLogPic <= 23) {
							SharedPreferences.Editor editor = savePrefs.edit();

							editor.putInt("LevelLogPic", 24);
							// commit writes synchronously, so Next sees the new value on the very
							// next tap.
							editor.commit();

						}
						dialogEnd.show();

						// Reassigned on every correct answer; each call replaces the earlier
						// listener rather than adding one.
						btnContinue.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(LogicInPictures23.this, LogicInPictures24.class);
								startActivity(intent);
								finish();
								dialogEnd.dismiss();
							}
						});
					}
					else {
						// With the text selected, typing a new answer replaces the wrong one.
						editText.selectAll();

						dialogWrong.show();
						Button btnWrong = dialogWrong.findViewById(R.id.btn_continue);
						btnWrong.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialogWrong.dismiss();
							}
						});
					}
				}
				catch (Exception ex) {}
			}
		});

		Button buttonMenu = findViewById(R.id.btn_un_btn_menu);
		buttonMenu.setText(R.string.menu);
		buttonMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LogicInPictures23.this, LogicInPicturesLevel.class);
				startActivity(intent);
				// Finishing keeps this level off the back stack, so Back from the level list
				// doesn't return here.
				finish();
			}
		});

		Button buttonNext = findViewById(R.id.btn_un_btn_next);
		buttonNext.setText(R.string.next);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Skipping ahead works only if the level has been solved, here or before this
				// screen opened. Right after a first solve, the end dialog's continue button is
				// another way on.
				if (savePrefs.getInt("LevelLogPic", 1) > 23) {
					Intent intent = new Intent(LogicInPictures23.this, LogicInPictures24.class);
					startActivity(intent);
					finish();
				}

			}
		});


		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					dialogEnd.dismiss();
				}
				catch (Exception ex){}
			}
		});

///////////////////Hint


		TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
		textViewHint.setText(R.string.logic_img_hint23);

		final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);
		btnHint.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			util.DisplayRewardedAd(LogicInPictures23.this, dialogHint); //// Показать рекламу вознаграждения

			// Set again on each hint tap; the newest listener replaces the previous one.
			textViewClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogHint.dismiss();

				}
			});	}
		});

///////////////////Hint
	}


	@Override
	public void onBackPressed() {
		try {
			// Back is overridden to act like Menu, opening the level list instead of the previous
			// screen.
			Intent intent = new Intent(LogicInPictures23.this, LogicInPicturesLevel.class);
			startActivity(intent);
			finish();
		}
		catch (Exception ex){}
	}

}
