/*
 * Lists the levels of one game and starts GameWord for a level the player picks. InitUI reads the
 * integer game_id and game_name from the intent, loads the rows with getLevel into LevelList and
 * binds them to a LevelAdepter. Tapping a row passes that row's game_id, lavel_time and lavel_id
 * as string extras, but only for rows whose status is "1".
 */
package com.dorvara.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenravio.wordspeed.game.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorvara.customadepter.LevelAdepter;
import com.dorvara.database.DataBaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class LavelActivity extends Activity {
	ListView lst_level;
	LevelAdepter adapter;
	DataBaseHelper dbHelper;
	ArrayList<HashMap<String, String>> LevelList;
	int game_id = 0;
	TextView txt_game_name;
	ImageView img_back;
	String game_name = "";

	AdView adView;
	LinearLayout lnv_adview;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.level);
		InitUI();
		DisplayAds();
		lst_level.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					dbHelper.openDataBase();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// The extras go as strings because GameWord reads them with getStringExtra, and
				// lavel_id becomes play_lavel there.
				String row_game_id = LevelList.get(position).get("game_id");
				String lavel_time = LevelList.get(position).get("lavel_time");
				String play_lavel = LevelList.get(position).get("lavel_id");

				// Rows with any other status ignore the tap.
				if (LevelList.get(position).get("status")
						.equalsIgnoreCase("1")) {
					Intent intent = new Intent(LavelActivity.this,
							GameWord.class);
					intent.putExtra("game_id", row_game_id);
					intent.putExtra("lavel_time", lavel_time);
					intent.putExtra("play_lavel", play_lavel);
					startActivity(intent);
				}

			}
		});
		img_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void DisplayAds() {

		lnv_adview = (LinearLayout) findViewById(R.id.lnv_ads);
		adView = new AdView(LavelActivity.this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getResources().getString(R.string.admob_id));
		Log.i("ads", "display call");
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		lnv_adview.addView(adView);
	}

	private void InitUI() {
		// The game id arrives as an int, and 0 is used when it is absent.
		game_id = getIntent().getIntExtra("game_id", 0);
		game_name = getIntent().getStringExtra("game_name");
		Log.i("Selected Game ID", String.valueOf(game_id));
		lst_level = (ListView) findViewById(R.id.lst_lavel);
		img_back = (ImageView) findViewById(R.id.img_back_level);
		txt_game_name = (TextView) findViewById(R.id.txt_gamename);
		dbHelper = new DataBaseHelper(LavelActivity.this);
		try {
			dbHelper.openDataBase();
			LevelList = dbHelper.getLevel(game_id);
			adapter = new LevelAdepter(this, LevelList);
			lst_level.setAdapter(adapter);
			Log.i("Game LIST SIZE", String.valueOf(LevelList.size()));
			// The rows were already read into LevelList, which the adapter keeps, so the database
			// is closed here.
			dbHelper.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		txt_game_name.setText(game_name);
	}
}
