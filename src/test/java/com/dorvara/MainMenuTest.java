/*
 * Starts MainMenu from the package's launch intent under Robolectric. It checks that the intent
 * resolves to MainMenu and that creating the activity installed the database. It then checks which
 * screen each button starts, reading the started intents from the shadow activity instead of
 * letting them open.
 */
package com.dorvara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.dorvara.database.DataBaseHelper;
import com.dorvara.game.LavelActivity;
import com.fenravio.wordspeed.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Starts the app as its launcher does; run alone, this is the way to open it in its host. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	@Test
	public void firstStartInstallsTheWordsAndOffersTheGamesAndHowToPlay() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		MainMenu menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();
		DataBaseHelper dbhelper = new DataBaseHelper(menu);
		// Ten levels for game 1 proves onCreate ran the install, since nothing else in this test
		// writes the database.
		assertEquals(10, dbhelper.getLevel(1).size());
		dbhelper.close();

		ShadowActivity shadow = shadowOf(menu);
		int[] buttons = { R.id.btn_easy, R.id.btn_medium, R.id.btn_hard };
		String[] names = { "Easy", "Medium", "Hard" };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			// Each click starts one intent, which is taken from the shadow's queue before the next
			// click.
			Intent started = shadow.getNextStartedActivity();
			assertEquals(LavelActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(i + 1, started.getIntExtra("game_id", 0));
			// The expected titles are the buttons' labels, so changing their text in the layout
			// breaks this check.
			assertEquals(names[i], started.getStringExtra("game_name"));
		}

		menu.findViewById(R.id.btn_how_to_play).performClick();
		assertEquals(HowToPlay.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
