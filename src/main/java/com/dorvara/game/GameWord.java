/*
 * Runs a timed typing round over the words that the database holds for one game. InitUI loads the
 * word list and views, then gamelogic shows one word at a time as letter buttons and starts a
 * CounterClass countdown sized to the word's length. dispatchKeyEvent checks each key against the
 * next expected letter and marks its button. A finished word or an expiring timer both move on
 * through gamelogic, and after the last word either path opens ResultActivity with elapsed time,
 * correct count and level extras. The fields count, countright, rightanswer and laveltime carry
 * this shared state between the key handler, the timer and gamelogic.
 */
package com.dorvara.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenravio.wordspeed.game.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorvara.database.DataBaseHelper;
import com.dorvara.util.AppUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameWord extends Activity {
	List<Button> buttons;
	LinearLayout lnv_spellings, lnv_word, lnv_voice, lnv_adview;
	/**
	 * count is how many words gamelogic has shown, countright how many letters of the current word
	 * are matched, rightanswer how many words were fully typed, and laveltime the seconds left on
	 * the current countdown.
	 */
	int count = 0, countright = 0, rightanswer = 0, playsize = 0, size = 0,
			laveltime;
	ArrayList<HashMap<String, String>> wordList;
	String game_id, lavel_time, play_lavel;
	char[] data;
	TextView txt_score, txt_spelling, txt_time;
	HashMap<String, String> hashmap;
	DataBaseHelper dbhalper;
	CounterClass timer;
	AppUtility appUtility;
	ImageView img_back;
	Typeface tf;
	ViewGroup flowContainer;
	private boolean keyboardHidden;
	AdView adView;
	long starttime, stoptime, totaltime;
	String fontPath = "fonts/bravosc.ttf";

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_word);

		tf = Typeface.createFromAsset(getAssets(), fontPath);

		// The game reads letters only from key events, so the soft keyboard is requested here and
		// again on resume, on new words and on taps.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_NOT_ALWAYS);
		// InitUI must run first, because gamelogic reads wordList, size, game_id and the views
		// that it sets up.
		InitUI();

		// Unlike the other screens, this one asks for a banner ad only when a connection is
		// reported.
		if (AppUtility.isConnectingToInternet(this)) {
			DisplayAds();
		}
		// The clock starts before the first word and stops only when the result opens, so
		// totaltime includes words whose timer ran out.
		starttime = System.currentTimeMillis();
		gamelogic();

	}

	protected void onResume() {
		super.onResume();
		Log.i("Resume", "Activity resuem");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	protected void onStop() {
		super.onStop();
		// A hidden screen loads no word and opens no result; onRestart goes on with the time left.
		if (timer != null)
			timer.cancel();
	}

	protected void onRestart() {
		super.onRestart();
		if (timer != null) {
			// laveltime has been counted down by onTick, so the new timer runs only the remaining
			// seconds: an 11-second word stopped after 4 ticks restarts with 7000 ms.
			timer = new CounterClass(laveltime * 1000, 1000);
			timer.start();
		}
	}

	private void DisplayAds() {

		lnv_adview = (LinearLayout) findViewById(R.id.lnv_ads);
		adView = new AdView(GameWord.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.admob_id));
		Log.i("ads", "display call");
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		lnv_adview.addView(adView);
	}

	@SuppressLint("NewApi")
	public boolean dispatchKeyEvent(KeyEvent event) {
		try {
			// Only actions other than ACTION_DOWN are judged, so a normal press and release counts
			// once, on release.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {

				Log.i("KeyCode", event.getDisplayLabel() + "");

				// A typed letter matching the next expected character marks its button
				char character = data[countright];
				// A key that does not match leaves countright unchanged, and wrong keys cost
				// nothing but time.
				if (character == (event.getDisplayLabel())) {
					// createLetterButton gives each button its letter index as view id, so this
					// finds the button for the letter just matched.
					Button btn = (Button) findViewById(countright);
					Log.i("MATCH", "equal");
					countright++;
					btn.setBackground(getResources().getDrawable(
							R.drawable.icons_16));
				}

				Log.i("Counter", String.valueOf(countright) + " "
						+ data.length);
				if (countright == data.length) {
					// count was already advanced when this word was shown, so count >= size means
					// it was the last word; with 3 words, count is 3 while the third word is on
					// screen.
					if (count >= size) {
						timer.cancel();
						timer = null;
						rightanswer++;

						stoptime = System.currentTimeMillis();
						totaltime = stoptime - starttime;
						Log.i("Milisecond", totaltime + "");

						Intent intent = new Intent(this, ResultActivity.class);
						intent.putExtra("time", totaltime);
						intent.putExtra("score", rightanswer);
						intent.putExtra("size", size);
						intent.putExtra("game_id", game_id);
						intent.putExtra("lavel_time", lavel_time);
						intent.putExtra("play_lavel", play_lavel);
						startActivity(intent);
						finish();

					} else {
						rightanswer++;
						gamelogic();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return super.dispatchKeyEvent(event);
	}

	// Dynamic KeyBoard Load Logic here
	public void gamelogic() {
		// Shows wordList[count]: it resets countright, rebuilds the letter buttons, restarts the
		// countdown and then advances count; once count reaches size, get throws and the catch
		// swallows it.
		try {

			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
					InputMethodManager.HIDE_IMPLICIT_ONLY);
			hashmap = wordList.get(count);
			// The label counts the words shown before this one, so the first word shows "0/3".
			txt_score.setText(String.valueOf(count) + "/"
					+ String.valueOf(size));
			countright = 0;
			String spelling = hashmap.get("game_word").toUpperCase().trim();

			txt_spelling.setText(spelling);
			Log.i("Spelling", spelling);
			// Clearing the previous word's buttons keeps the ids 0 to n-1 unique for the
			// findViewById lookup in dispatchKeyEvent.
			flowContainer.removeAllViews();
			data = spelling.toCharArray();

			buttons = new ArrayList<Button>();

			int i = 0;
			int countchar = spelling.length();
			Log.i("Game _id", game_id);

			// Seconds per word depend on the game: 1.5 per letter for "1", 1 for "2", 0.5
			// otherwise. A 7-letter word gets 11, 7 or 4 seconds.
			if (game_id.equalsIgnoreCase("1")) {
				lavel_time = String.valueOf(Math.round(countchar * 1.5));

			} else if (game_id.equalsIgnoreCase("2")) {
				lavel_time = String.valueOf(Math.round(countchar * 1));
			} else {
				lavel_time = String.valueOf(Math.round(countchar * 0.5));
			}
			laveltime = Integer.parseInt(lavel_time);
			// The old countdown is cancelled so that only one timer ticks and only one onFinish
			// can advance the round.
			if (timer != null)
				timer.cancel();

			timer = new CounterClass(laveltime * 1000, 1000);
			timer.start();

			for (char character : data) {

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER;
				flowContainer.addView(createLetterButton(character, i), params);

				i++;

			}

			count++;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void InitUI() {
		dbhalper = new DataBaseHelper(this);
		appUtility = new AppUtility(this);
		game_id = getIntent().getStringExtra("game_id");
		lavel_time = getIntent().getStringExtra("lavel_time");
		play_lavel = getIntent().getStringExtra("play_lavel");

		lnv_spellings = (LinearLayout) findViewById(R.id.lnv_spellings);
		txt_time = (TextView) findViewById(R.id.txt_time);
		lnv_word = (LinearLayout) findViewById(R.id.lnv_modeword);
		lnv_voice = (LinearLayout) findViewById(R.id.lnv_modevoice);
		img_back = (ImageView) findViewById(R.id.img_back);
		// game_id must be a numeric string, because it is parsed here for the word query.
		wordList = dbhalper.getgameWord(Integer.parseInt(game_id));
		// This uses the level time from the intent only until the first tick writes the per-word
		// countdown.
		txt_time.setText("00:" + lavel_time);
		txt_spelling = (TextView) findViewById(R.id.txt_spelling);
		txt_score = (TextView) findViewById(R.id.txt_score);
		flowContainer = (ViewGroup) findViewById(R.id.flow_container);

		img_back.setVisibility(View.VISIBLE);
		txt_score.setVisibility(View.VISIBLE);
		size = wordList.size();
		txt_score.setText("0/" + size);
		lnv_voice.setVisibility(View.GONE);

		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancelling before finish stops a pending onFinish from loading a word or opening
				// the result after the screen is closed.
				if (timer != null)
					timer.cancel();
				timer = null;
				finish();
			}
		});

		lnv_spellings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
				Toast.makeText(GameWord.this, "touch", 100).show();
			}
		});
	}

	/**
	 * Each tick shows laveltime and then decrements it, padding one-digit values: 7 shows "00:07"
	 * and leaves 6.
	 */
	public class CounterClass extends CountDownTimer {

		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@SuppressLint("NewApi")
		public void onTick(long millisUntilFinished) {
			if (laveltime < 10) {
				txt_time.setText("00:0" + laveltime--);
			} else {
				txt_time.setText("00:" + laveltime--);
			}
		}

		/**
		 * A word whose time runs out is not added to rightanswer; the round moves to the next word
		 * or, after the last one, to the result.
		 */
		public void onFinish() {
			Log.i("finished size", String.valueOf(size) + " count " + count);
			txt_time.setText("00:" + laveltime--);
			if (count >= size) {

				stoptime = System.currentTimeMillis();
				totaltime = stoptime - starttime;
				Log.i("Milisecond", totaltime + "");

				Intent intent = new Intent(GameWord.this, ResultActivity.class);
				intent.putExtra("time", totaltime);
				intent.putExtra("score", rightanswer);
				intent.putExtra("size", size);
				intent.putExtra("game_id", game_id);
				intent.putExtra("lavel_time", lavel_time);
				intent.putExtra("play_lavel", play_lavel);
				startActivity(intent);
				finish();

			} else {
				gamelogic();
			}
		}
	}

	/**
	 * super is not called, so the back key keeps the game open and only re-requests the keyboard;
	 * img_back is the way out.
	 */
	public void onBackPressed() {
		Log.i("back Pressed", "hmm");
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
				InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	@SuppressLint("NewApi")
	private View createLetterButton(char character, int i) {

		Button btn = new Button(this);
		btn.setId(i);
		btn.setText(String.valueOf(character));
		btn.setTextColor(Color.WHITE);
		btn.setTextAppearance(getBaseContext(),
				R.style.TextAppearance_bravo);
		btn.setBackground(getResources().getDrawable(
				R.drawable.icons_18));
// Add to buttons list.
		buttons.add(btn);
// Set button click listener.
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		});
// Return newly created button.
		return btn;
	}
}
