/*
 * Shows the outcome of a GameWord round and may unlock the next level. onCreate reads time, score,
 * size and play_lavel from the intent, and InitUI adds game_id and lavel_time, creates dbhelper
 * and wires the buttons. UpdateResult uses dbhelper and SetGameResult uses the views, so both must
 * run after InitUI. Home returns to MainMenu, play again resends the same extras, and next starts
 * GameWord at play_lavel + 1.
 */
package com.dorvara.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenravio.wordspeed.game.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorvara.MainMenu;
import com.dorvara.database.DataBaseHelper;

import java.sql.SQLException;

public class ResultActivity extends Activity {
	TextView txt_sucess, txt_fail, txt_complaterate, txt_complate_time, txt_lable_sucess,
			txt_lable_fail, txt_lable_rate, txt_lable_time;
	ImageView img_play_again, img_home, img_next;
	String game_id, lavel_time, play_lavel;
	long time;
	int score, size;
	Typeface tf;
	String fontPath = "fonts/bravosc.ttf";
	DataBaseHelper dbhelper;

	AdView adView;
	LinearLayout lnv_adview;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		Intent intent = getIntent();
		if (intent != null) {
			time = intent.getLongExtra("time", 0);
			score = intent.getIntExtra("score", 0);
			size = intent.getIntExtra("size", 0);
			play_lavel = intent.getStringExtra("play_lavel");
		}
		InitUI();
		UpdateResult();
		DisplayAds();
		SetGameResult();
	}

	/**
	 * Levels 10, 20 and 30 are skipped here. Otherwise play_lavel must be numeric and size above
	 * zero. The integer percentage truncates, so 9 of 10 gives 90 and unlocks the next level,
	 * while 8 of 9 gives 88 and does not.
	 */
	private void UpdateResult() {
		if (!(play_lavel.equalsIgnoreCase("10"))
				&& (!play_lavel.equalsIgnoreCase("20"))
				&& (!play_lavel.equalsIgnoreCase("30"))) {

			// level_id is the level after the one just played, and that level is the one
			// updateGameLevel unlocks.
			int level_id = Integer.parseInt(play_lavel) + 1;
			int percentage = (score * 100) / size;

			// Unlock the next level when at least 90% of the words were right
			if (percentage >= 90) {
				try {
					dbhelper.openDataBase();
					dbhelper.updateGameLevel(level_id);
					dbhelper.close();
					Toast.makeText(ResultActivity.this, "Level complated", 100)
							.show();
				} catch (SQLException e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(ResultActivity.this, "Level Incomplated", 100)
						.show();
			}
		}
	}

	private void DisplayAds() {

		lnv_adview = (LinearLayout) findViewById(R.id.lnv_ads);
		adView = new AdView(ResultActivity.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.admob_id));
		Log.i("ads", "display call");
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		lnv_adview.addView(adView);
	}

	@SuppressLint("NewApi")
	private void SetGameResult() {
		// time is in milliseconds: 75500 gives sec 75 % 60 = 15 and min 1, shown as "01:15".
		// Minutes are taken mod 60, so a full hour wraps to "00".
		int faile = size - score;
		int sucess_persent = (score * 100) / size;
		int sec = (int) (time / 1000) % 60;
		int min = (int) ((time / (1000 * 60)) % 60);
		txt_sucess.setText(String.valueOf(score));
		txt_fail.setText(String.valueOf(faile));
		txt_complaterate.setText(String.valueOf(sucess_persent) + "%");
		txt_complate_time.setText(String.format("%02d", min) + ":"
				+ String.format("%02d", sec));
	}

	private void InitUI() {
		dbhelper = new DataBaseHelper(this);
		txt_sucess = (TextView) findViewById(R.id.txt_sucess);
		txt_fail = (TextView) findViewById(R.id.txt_fail);
		txt_complaterate = (TextView) findViewById(R.id.txt_complaterate);
		txt_complate_time = (TextView) findViewById(R.id.txt_complate_time);

		txt_lable_sucess = (TextView) findViewById(R.id.txt_lable_sucess);
		txt_lable_fail = (TextView) findViewById(R.id.txt_lable_fail);
		txt_lable_rate = (TextView) findViewById(R.id.txt_lable_rate);
		txt_lable_time = (TextView) findViewById(R.id.txt_lable_time);
		game_id = getIntent().getStringExtra("game_id");
		lavel_time = getIntent().getStringExtra("lavel_time");
		img_play_again = (ImageView) findViewById(R.id.img_play_again);
		img_home = (ImageView) findViewById(R.id.img_home);
		img_next = (ImageView) findViewById(R.id.img_play_next);

		img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ResultActivity.this, MainMenu.class));
				finish();
			}
		});

		img_play_again.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Replays the same game and level with the extras this screen received.
				Intent intent = new Intent(ResultActivity.this, GameWord.class);
				intent.putExtra("game_id", game_id);
				intent.putExtra("lavel_time", lavel_time);
				intent.putExtra("play_lavel", play_lavel);
				startActivity(intent);
				finish();
			}
		});

		img_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next is offered unless play_lavel is 10, 20 or 30, each game's last. The word set
				// stays game_id, and play_lavel becomes play_lavel + 1.
				if (!(play_lavel.equalsIgnoreCase("10"))
						&& (!play_lavel.equalsIgnoreCase("20"))
						&& (!play_lavel.equalsIgnoreCase("30"))) {
					// For levels 10, 20 and 30 the click does nothing.
					int nextlavel = Integer.parseInt(play_lavel) + 1;
					Intent intent = new Intent(ResultActivity.this,
							GameWord.class);
					intent.putExtra("game_id", game_id);
					intent.putExtra("lavel_time", lavel_time);
					intent.putExtra("play_lavel", String.valueOf(nextlavel));
					startActivity(intent);
					finish();
				}
			}
		});
	}
}
