/*
 * Shows riddle 53 on the shared task layout, checks the typed answer against six accepted strings
 * and records progress in the "SaveRidl" preferences. onCreate builds the views and three dialogs,
 * then wires click listeners that share the preferences object, the level read at start and those
 * dialogs. A correct answer raises the stored level to 54 and opens the end dialog, whose Continue
 * starts Riddle54. Next does the same only once the stored level is above 53. Menu and the Back
 * key both open RiddlesLevels and finish this screen.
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

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mirilor.erudicion.R;
import com.mirilor.erudicion.Util;

public class Riddle53 extends AppCompatActivity {
	private Button btnHint;
	private Dialog dialogEnd;
	private Dialog dialogHint;
	private Dialog dialogWrong;
	private EditText editText;
	private Button enterAnswer;
	private TextView textView;
	/**
	 * Accepted answers. Each is compared with the trimmed input ignoring case, so any one match
	 * counts as correct, whatever the letter case or surrounding spaces.
	 */
	private final String otvet = "тень слона";
	private final String otvet1 = "его тень";
	private final String otvet2 = "the shadow of an elephant";
	private final String otvet3 = "shadow";
	private final String otvet4 = "it`s shadow";
	private final String otvet5 = "тень";
	private RewardedVideoAd mRewardedVideoAd;
	Util util = new Util();
	private String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasks_universal);

		btnHint = findViewById(R.id.btn_un_btn_hint);
		// Starts disabled and is handed to util.initialize with this activity; no line in this
		// class turns it back on.
		btnHint.setEnabled(false);
		util.initialize(this, btnHint);

		SharedPreferences dataRidl = getSharedPreferences("SaveRidl",
				Context.MODE_PRIVATE);
		// Read once, and a missing key counts as level 1. The Next button reads the stored value
		// instead, so it sees the one written after a correct answer.
		final int levelRidl = dataRidl.getInt("LevelRidl", 1);


		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialogWrong = util.wrongDialog(this);

		dialogEnd = new Dialog(this);
		dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogEnd.setContentView(R.layout.dialog_end);
		// A transparent window background means only the inflated layout is drawn, without the
		// default dialog frame. Being non-cancelable, it closes only through its own buttons.
		dialogEnd.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialogEnd.setCancelable(false);

		dialogHint = new Dialog(this);
		dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogHint.setContentView(R.layout.dialog_hint);
		dialogHint.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialogHint.setCancelable(false);

		TextView levelTV = findViewById(R.id.level);
		levelTV.setText(R.string.Level_53);

		TextView tasks_view_text = findViewById(R.id.tasks_view);
		tasks_view_text.setText(R.string.riddle_fifty_three);

		editText = findViewById(R.id.et_search);
		enterAnswer = findViewById(R.id.btn_check);
		// The end dialog's close view. Its listener below only dismisses the dialog, so the player
		// stays on this riddle.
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
					// The answer is wrong only if it matches none of the six. For example,
					// "SHADOW" fails the first three checks but matches otvet3 when case is
					// ignored, so the else branch runs.
					if (!otvet.equalsIgnoreCase(text)
							&& !otvet1.equalsIgnoreCase(text)
							&& !otvet2.equalsIgnoreCase(text)
							&& !otvet3.equalsIgnoreCase(text)
							&& !otvet4.equalsIgnoreCase(text)
							&& !otvet5.equalsIgnoreCase(text)) {

						// Selecting the whole entry lets the player type straight over the
						// rejected answer.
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

						// Only raises the level: a player already past this riddle keeps the
						// higher value, so 60 stays 60. commit writes synchronously, so the Next
						// check reads 54 straight away.
						if (levelRidl <= 53) {
							SharedPreferences.Editor ed = dataRidl.edit();
							ed.putInt("LevelRidl", 54);
							ed.commit();
						}

						dialogEnd.show();

						btnContinue.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// finish takes this screen off the back stack once the next riddle
								// starts.
								Intent intent = new Intent(Riddle53.this, Riddle54.class);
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
				// Opens the level list and finishes this screen, the same route as the Back key.
				Intent intent = new Intent(Riddle53.this, RiddlesLevels.class);
				startActivity(intent);
				finish();
			}
		});

		Button btnNext = findViewById(R.id.btn_un_btn_next);
		btnNext.setText(R.string.next);

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens only if this riddle was passed, on this or an earlier visit, because the
				// stored level is read on each tap.
				if (dataRidl.getInt("LevelRidl", 1) > 53) {
					Intent intent = new Intent(Riddle53.this, Riddle54.class);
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
		textViewHint.setText(R.string.riddle_fifty_three_hint);

		final TextView btnHintOk = (TextView) dialogHint
				.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);

		btnHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The hint dialog is passed to util.DisplayRewardedAd rather than shown here. Each
				// tap sets the OK listener again, replacing the earlier one.
				util.DisplayRewardedAd(Riddle53.this, dialogHint);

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
			// Replaces the default back behaviour: the level list opens instead of the previous
			// screen, and this one is finished.
			Intent intent = new Intent(this, RiddlesLevels.class);
			startActivity(intent);
			this.finish();
		} catch (Exception e) {
		}
	}
}
