/*
 * Runs the puzzle reached from LogicInPictures24's continue button, with the same screen, dialogs
 * and listener wiring as that level, plus an interstitial ad requested during onCreate. The typed
 * answer is normalized to letters and digits and matched, ignoring case, against four accepted
 * forms. A match writes 26 to the "LevelLogPic" progress in "Save2" unless that value is already
 * higher, then shows the end dialog, whose continue button opens LogicInPictures26. Menu and Back
 * go to LogicInPicturesLevel.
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

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class LogicInPictures25 extends AppCompatActivity {
	private EditText editText;
	private Dialog dialogEnd, dialogWrong, dialogHint;
	private TextView textView;
	private Button btnHint, enterAnswer;
	private String text;

	/**
	 * Matching ignores case and spacing: "На юг" becomes "наюг" (otvet1) and "Flows south" becomes
	 * "flowssouth" (otvet2).
	 */
	private final String otvet = "юг";
	private final String otvet1 = "наюг";
	private final String otvet2 = "flowssouth";
	private final String otvet3 = "South";

	private InterstitialAd interstitialAd;

	private RewardedVideoAd mRewardedVideoAd;

	Util util = new Util();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasks_universal);

		btnHint = findViewById(R.id.btn_un_btn_hint);
		btnHint.setEnabled(false);

		util.initialize(this, btnHint);

		// Requested right after util.initialize and before the preferences or dialogs are set up,
		// so the ad call comes first each time this level opens.
		util.DisplayInterstitialAd(this);


		final SharedPreferences savePrefs;
		savePrefs = getSharedPreferences("Save2", MODE_PRIVATE);
		final int levelLogPic = savePrefs.getInt("LevelLogPic", 1);
		//Полный экран
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		dialogWrong = util.wrongDialog(this);

		dialogEnd = new Dialog(this);
		dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogEnd.setContentView(R.layout.dialog_end);
		dialogEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Cancel is off, so the player leaves the end dialog through btn_close, which stays on
		// this level, or through continue.
		dialogEnd.setCancelable(false);

		dialogHint = new Dialog(this);
		dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogHint.setContentView(R.layout.dialog_hint);
		dialogHint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialogHint.setCancelable(false);


		((TextView) findViewById(R.id.level)).setText(R.string.Level_25);
		((ImageView) findViewById(R.id.img_task)).setImageResource(R.drawable.logic_img24);
		((TextView) findViewById(R.id.tasks_view)).setText(R.string.logic_img_task25);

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

					// Removes every character outside ASCII digits, Latin letters and Cyrillic
					// А-Я/а-я, spaces included, so multi-word answers are compared joined
					// together.
					String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");


					if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)
							|| otvet2.equalsIgnoreCase(answer) || otvet3.equalsIgnoreCase(answer)) {
						// Progress only advances: a stored 26 or more is left alone, so replaying
						// an earlier level never locks later ones again.
						if (levelLogPic <= 25) {
							SharedPreferences.Editor editor = savePrefs.edit();

							editor.putInt("LevelLogPic", 26);
							// commit blocks until the value is written, so the Next button's
							// reread already sees 26.
							editor.commit();

						}
						dialogEnd.show();

						// Each correct answer rebinds continue; setOnClickListener replaces the
						// old handler, so only one remains.
						btnContinue.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(LogicInPictures25.this, LogicInPictures26.class);
								startActivity(intent);
								finish();
								dialogEnd.dismiss();
							}
						});
					}
					else {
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
				Intent intent = new Intent(LogicInPictures25.this, LogicInPicturesLevel.class);
				startActivity(intent);
				// finish() drops this screen so the level list doesn't sit above it in the back
				// stack.
				finish();
			}
		});

		Button buttonNext = findViewById(R.id.btn_un_btn_next);
		buttonNext.setText(R.string.next);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// levelLogPic is fixed at onCreate; Next rereads the store and opens level 26 once
				// that level is unlocked, even during this visit.
				if (savePrefs.getInt("LevelLogPic", 1) > 25) {
					Intent intent = new Intent(LogicInPictures25.this, LogicInPictures26.class);
					startActivity(intent);
					finish();
				}

			}
		});


		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closing the end dialog leaves the player on this solved level, where Next now
				// works.
				try {
					dialogEnd.dismiss();
				}
				catch (Exception ex){}
			}
		});

///////////////////Hint


		TextView textViewHint = dialogHint.findViewById(R.id.textView_hint);
		textViewHint.setText(R.string.logic_img_hint25);

		final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);
		btnHint.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The hint dialog goes to the rewarded-ad helper rather than being shown here.
			util.DisplayRewardedAd(LogicInPictures25.this, dialogHint);
			// Attached on every hint tap; later taps replace the listener instead of adding more.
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
			// Overrides the default Back so it opens the level list, matching Menu.
			Intent intent = new Intent(LogicInPictures25.this, LogicInPicturesLevel.class);
			startActivity(intent);
			finish();
		}
		catch (Exception ex){}
	}

}
