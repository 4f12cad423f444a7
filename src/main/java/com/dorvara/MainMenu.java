/*
 * Shows the main menu. Its three difficulty buttons open LavelActivity for games 1, 2 and 3, and
 * the fourth button opens HowToPlay. Each game button sends its number as an int extra and its own
 * label as the game's title, so the level list gets both without looking anything up. The install
 * check runs before InitUI.
 */
package com.dorvara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorvara.game.LavelActivity;
import com.dorvara.util.AppUtility;
import com.fenravio.wordspeed.game.R;

public class MainMenu extends Activity {
	Button btn_easy, btn_medium, btn_hard, btn_how_to_play;
	AppUtility appUtility;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu);
		// The word database is built from the assets once, on the first start.
		appUtility = new AppUtility(this);
		// isDataBaseInstalled and databaseInstall belong to AppUtility, and only their call order
		// is fixed here.
		if (!appUtility.isDataBaseInstalled()) {
			appUtility.databaseInstall();
		}
		InitUI();
	}

	private void InitUI() {
		btn_easy = (Button) findViewById(R.id.btn_easy);
		btn_medium = (Button) findViewById(R.id.btn_medium);
		btn_hard = (Button) findViewById(R.id.btn_hard);
		btn_how_to_play = (Button) findViewById(R.id.btn_how_to_play);

		// The numbers go out as the int extra game_id. MainMenuTest expects Easy, Medium and Hard
		// to send 1, 2 and 3.
		btn_easy.setOnClickListener(GameClick(1));
		btn_medium.setOnClickListener(GameClick(2));
		btn_hard.setOnClickListener(GameClick(3));
		btn_how_to_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, HowToPlay.class));
			}
		});
	}

	// Opens the game's level list; the button's own label is the game's name.
	private View.OnClickListener GameClick(final int game_id) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainMenu.this, LavelActivity.class);
				intent.putExtra("game_id", game_id);
				intent.putExtra("game_name", ((Button) v).getText().toString());
				startActivity(intent);
			}
		};
	}
}
