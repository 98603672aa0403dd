/*
 * Shows riddle 54 on the shared task layout and accepts either of two answer strings, compared
 * after trimming and ignoring case. onCreate reads the saved level from the "SaveRidl" preferences
 * once, builds the wrong, end and hint dialogs, and attaches listeners that use them. Solving
 * stores level 55 unless a higher level is already saved, then shows the end dialog. Its Continue
 * button, and Next once the saved level exceeds 54, start Riddle55. Menu and Back lead to
 * RiddlesLevels.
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

public class Riddle54 extends AppCompatActivity {
	private Button btnHint;
	private Dialog dialogEnd;
	private Dialog dialogHint;
	private Dialog dialogWrong;
	private EditText editText;
	private Button enterAnswer;
	private TextView textView;
	/**
	 * The two accepted answers. A match against either one passes.
	 */
	private final String otvet = "завтра";
	private final String otvet1 = "tomorrow";
	private RewardedVideoAd mRewardedVideoAd;
	Util util = new Util();
	private String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tasks_universal);

		btnHint = findViewById(R.id.btn_un_btn_hint);
		// Kept disabled here. The only other use in this class is the handoff to util.initialize.
		btnHint.setEnabled(false);
		util.initialize(this, btnHint);

		SharedPreferences dataRidl = getSharedPreferences("SaveRidl",
				Context.MODE_PRIVATE);
		// Taken once when the screen opens; only the save guard below uses this snapshot.
		final int levelRidl = dataRidl.getInt("LevelRidl", 1);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		dialogWrong = util.wrongDialog(this);

		dialogEnd = new Dialog(this);
		dialogEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogEnd.setContentView(R.layout.dialog_end);
		dialogEnd.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// Not cancelable, so a tap outside or the Back key leaves it open; its own buttons close
		// it.
		dialogEnd.setCancelable(false);

		dialogHint = new Dialog(this);
		dialogHint.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogHint.setContentView(R.layout.dialog_hint);
		dialogHint.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialogHint.setCancelable(false);

		TextView levelTV = findViewById(R.id.level);
		levelTV.setText(R.string.Level_54);

		TextView tasks_view_text = findViewById(R.id.tasks_view);
		tasks_view_text.setText(R.string.riddle_fifty_four);

		editText = findViewById(R.id.et_search);
		enterAnswer = findViewById(R.id.btn_check);
		// The end dialog's close control. Tapping it just hides the dialog and keeps this riddle
		// on screen.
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
					// Both checks must fail for a wrong answer. For example, " Tomorrow " trims to
					// "Tomorrow", equals otvet1 ignoring case, and goes to the else branch.
					if (!otvet.equalsIgnoreCase(text)
							&& !otvet1.equalsIgnoreCase(text)) {

						// Highlights the rejected text so the next keystroke replaces it.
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

						// Never lowers progress. A saved level of 54 or less becomes 55, and
						// anything above is left alone. commit finishes the write before the
						// dialog shows.
						if (levelRidl <= 54) {
							SharedPreferences.Editor ed = dataRidl.edit();
							ed.putInt("LevelRidl", 55);
							ed.commit();
						}
						dialogEnd.show();

						btnContinue.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Moving on finishes this activity, so it is not left on the back
								// stack.
								Intent intent = new Intent(Riddle54.this, Riddle55.class);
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
				// The same destination as the Back key: the level list, with this screen finished.
				Intent intent = new Intent(Riddle54.this, RiddlesLevels.class);
				startActivity(intent);
				finish();
			}
		});

		Button btnNext = findViewById(R.id.btn_un_btn_next);
		btnNext.setText(R.string.next);

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Reads the stored value on each tap, so a first-time solver can use Next as well
				// as the end dialog's Continue.
				if (dataRidl.getInt("LevelRidl", 1) > 54) {
					Intent intent = new Intent(Riddle54.this, Riddle55.class);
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
		textViewHint.setText(R.string.riddle_fifty_four_hint);

		final TextView btnHintOk = (TextView) dialogHint
				.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);

		btnHint.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Showing the hint is left to util.DisplayRewardedAd, with the hint dialog passed
				// in. The OK listener is attached again on every tap.
				util.DisplayRewardedAd(Riddle54.this, dialogHint);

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
			// The Back key goes to the level list rather than to whatever screen came before.
			Intent intent = new Intent(this, RiddlesLevels.class);
			startActivity(intent);
			this.finish();
		} catch (Exception e) {
		}
	}

}
