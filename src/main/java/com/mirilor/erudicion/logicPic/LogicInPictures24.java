/*
 * Runs the puzzle that LogicInPictures23's continue button opens, with the same structure:
 * onCreate fills the shared task layout, builds three dialogs and attaches all behavior through
 * anonymous listeners. Checking strips the typed text to letters and digits and compares it,
 * ignoring case, with two accepted words. A match lifts the saved "LevelLogPic" value to 25 before
 * the end dialog appears, and that dialog's continue button opens LogicInPictures25. A wrong
 * answer selects the input and shows the helper-built wrong-answer dialog, while Menu and Back
 * lead to LogicInPicturesLevel.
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

public class LogicInPictures24 extends AppCompatActivity {
	private EditText editText;
	private Dialog dialogEnd, dialogWrong, dialogHint;
	private TextView textView;
	private Button btnHint, enterAnswer;
	private String text;

	/**
	 * "Весна", "ВЕСНА" and "spring" all match, since both sides are compared with equalsIgnoreCase
	 * after normalization.
	 */
	private final String otvet = "весна";
	private final String otvet1 = "Spring";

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
		// Snapshot taken once at creation; writes made after a correct answer don't change it for
		// this visit.
		final int levelLogPic = savePrefs.getInt("LevelLogPic", 1);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);


		// The wrong-answer dialog comes from the helper; its continue button is looked up later,
		// each time the dialog is shown.
		dialogWrong = util.wrongDialog(this);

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


		((TextView) findViewById(R.id.level)).setText(R.string.Level_24);
		((ImageView) findViewById(R.id.img_task)).setImageResource(R.drawable.logic_img24);
		((TextView) findViewById(R.id.tasks_view)).setText(R.string.logic_img_task24);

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

					// Example: " spring." loses the space and the dot, leaving "spring", which
					// equals otvet1 when case is ignored.
					String answer = text.replaceAll("[^0-9А-Яа-яA-Za-z]", "");


					if (otvet.equalsIgnoreCase(answer) || otvet1.equalsIgnoreCase(answer)) {
						// This guard keeps saved progress from shrinking: a player already at 27
						// who replays this level stays at 27.
						if (levelLogPic <= 24) {
							SharedPreferences.Editor editor = savePrefs.edit();

							editor.putInt("LevelLogPic", 25);
							// Synchronous write, finished before the end dialog shows, so the
							// stored value already allows Next.
							editor.commit();

						}
						dialogEnd.show();

						// Registered inside the success branch; repeat solves overwrite the same
						// listener instead of stacking handlers.
						btnContinue.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(LogicInPictures24.this, LogicInPictures25.class);
								startActivity(intent);
								finish();
								// The dialog is dismissed after finish() is called; finish doesn't
								// destroy the activity at once, so the dismiss still runs.
								dialogEnd.dismiss();
							}
						});
					}
					else {
						// Selecting all lets the player overwrite the rejected text in one go.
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
				Intent intent = new Intent(LogicInPictures24.this, LogicInPicturesLevel.class);
				startActivity(intent);
				// Finishing here means the level list doesn't stack on top of this screen.
				finish();
			}
		});

		Button buttonNext = findViewById(R.id.btn_un_btn_next);
		buttonNext.setText(R.string.next);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares against the value stored at tap time, so Next works for the rest of
				// a visit in which the level is first solved.
				if (savePrefs.getInt("LevelLogPic", 1) > 24) {
					Intent intent = new Intent(LogicInPictures24.this, LogicInPictures25.class);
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
		textViewHint.setText(R.string.logic_img_hint24);

		final TextView textViewClose = dialogHint.findViewById(R.id.btn_close);

		btnHint.setText(R.string.hint);
		btnHint.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The helper receives the hint dialog instead of this code showing it directly.
			util.DisplayRewardedAd(LogicInPictures24.this, dialogHint);

			// Rebound on every hint tap, so only the latest listener closes the hint dialog.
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
			// Same destination as Menu; this activity finishes instead of returning to whatever
			// launched it.
			Intent intent = new Intent(LogicInPictures24.this, LogicInPicturesLevel.class);
			startActivity(intent);
			finish();
		}
		catch (Exception ex){}
	}

}
