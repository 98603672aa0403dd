/*
 * Shows riddle 55 on the shared task layout, accepts any of three answer strings, and saves
 * progress in the "SaveRidl" preferences. It also asks util.DisplayInterstitialAd to run as soon
 * as the hint button is set up. onCreate builds the wrong, end and hint dialogs and wires
 * listeners that share them along with the preferences object and the starting level. A correct
 * answer moves the saved level to 56 if it was 55 or lower, then the end dialog's Continue opens
 * Riddle56. Next opens Riddle56 only when the saved level is above 55.
 */
package com.mirilor.erudicion.riddles;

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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle55 extends AppCompatActivity {
	private Button btnHint;
	private Dialog dialogEnd;
	private Dialog dialogHint;
	private Dialog dialogWrong;
	private EditText editText;
	private Button enterAnswer;
	private TextView textView;
	/**
	 * Three accepted answers. The trimmed input is compared with each one, ignoring case.
	 */
	private final String otvet = "гриб";
	private final String otvet1 = "mushroom";
	private final String otvet2 = "fungus";
	private RewardedVideoAd mRewardedVideoAd;
	Util util = new Util();
	private String text;
	private InterstitialAd interstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasks_universal);

		btnHint = findViewById(R.id.btn_un_btn_hint);
		// Disabled before util.initialize receives it; nothing else in this class enables it.
		btnHint.setEnabled(false);
		util.initialize(this, btnHint);

		// Runs each time this screen is created, before the preferences are read.
		util.DisplayInterstitialAd(this);

		SharedPreferences dataRidl = getSharedPreferences("SaveRidl",
				Context.MODE_PRIVATE);
		// The stored level as of opening, 1 if absent. The save guard uses this value.
		final int levelRidl = dataRidl.getInt("LevelRidl", 1);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialogWrong = util.wrongDialog(this);

		dialogEnd = new Dialog(this);
		dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogEnd.setContentView(R.layout.dialog_end);
		dialogEnd.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// Cancelable is off, so only the dialog's own Continue and close controls dismiss it.
		dialogEnd.setCancelable(false);

		dialogHint = new Dialog(this);
		dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogHint.setContentView(R.layout.dialog_hint);
		dialogHint.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialogHint.setCancelable(false);

		TextView levelTV = findViewById(R.id.level);
		levelTV.setText(R.string.Level_55);

		TextView tasks_view_text = findViewById(R.id.tasks_view);
		tasks_view_text.setText(R.string.riddle_fifty_five);

		editText = findViewById(R.id.et_search);
		enterAnswer = findViewById(R.id.btn_check);
		// The close control inside the end dialog. Dismissing through it leaves the player on
		// riddle 55.
		textView = dialogEnd.findViewById(R.id.btn_close);
		final Button btnContinue = (Button) dialogEnd
				.findViewById(R.id.btn_continue);
		btnContinue.setText(R.string.text_continue);

		enterAnswer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				try {
					text = editText.getText().toString();
					text = text.trim();

					// The input counts as wrong only when all three comparisons fail. For example,
					// "Fungus" matches otvet2 ignoring case and is accepted.
					if (!otvet.equalsIgnoreCase(text)
							&& !otvet1.equalsIgnoreCase(text)
							&& !otvet2.equalsIgnoreCase(text)) {

						// Selecting all the text lets the player overwrite the rejected attempt in
						// one go.
						editText.selectAll();
						dialogWrong.show();

						Button btnContinue = (Button) dialogWrong
								.findViewById(R.id.btn_continue);
						btnContinue.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialogWrong.dismiss();
							}
						});
					} else {

						// Guarded by the level read at opening, so replaying after reaching, say,
						// 70 leaves 70 stored. A synchronous commit makes the new 56 visible to
						// Next at once.
						if (levelRidl <= 55) {
							SharedPreferences.Editor ed = dataRidl.edit();
							ed.putInt("LevelRidl", 56);
							ed.commit();
						}

						dialogEnd.show();

						btnContinue.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// The current activity is finished after the next one starts, so
								// Back from Riddle56 does not land here.
								Intent intent = new Intent(Riddle55.this, Riddle56.class);
								startActivity(intent);
								finish();

								dialogEnd.dismiss();
							}
						});

					}
				} catch (Exception e) {
				}
			}
		});

		Button btnMenu = findViewById(R.id.btn_un_btn_menu);
		btnMenu.setText(R.string.menu);

		btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Leaves for the level list and finishes, as onBackPressed does.
				Intent intent = new Intent(Riddle55.this, RiddlesLevels.class);
				startActivity(intent);
				finish();
			}
		});

		Button btnNext = findViewById(R.id.btn_un_btn_next);
		btnNext.setText(R.string.next);

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A riddle passed on this or an earlier visit unlocks Next, since the stored level
				// is read on each tap.
				if (dataRidl.getInt("LevelRidl", 1) > 55) {
					Intent intent = new Intent(Riddle55.this, Riddle56.class);
					startActivity(intent);
					finish();
				}
			}

		});

		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					dialogEnd.dismiss();
				} catch (Exception e) {
				}
			}
		});

		TextView textViewHint = (TextView) dialogHint
				.findViewById(R.id.textView_hint);
		textViewHint.setText(R.string.riddle_fifty_five_hint);

		final TextView btnHintOk = (TextView) dialogHint
				.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);

		btnHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// util.DisplayRewardedAd receives the hint dialog. The OK listener below is set
				// again each time the hint button is tapped.
				util.DisplayRewardedAd(Riddle55.this, dialogHint);

				btnHintOk.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialogHint.dismiss();
					}
				});
			}
		});
	}

	@Override
	public void onBackPressed() {
		try {
			// Overrides the usual back navigation. It opens the level list and finishes this
			// riddle.
			Intent intent = new Intent(this, RiddlesLevels.class);
			startActivity(intent);
			this.finish();
		} catch (Exception e) {
		}
	}

}
