/*
 * Opens the level list for game 2 on a fresh database. It checks the title, the ten rows and their
 * lock icons, that only an unlocked row starts a round, the string extras that round receives, and
 * that the back image closes the screen.
 */
package com.dorvara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvara.util.AppUtility;
import com.fenravio.wordspeed.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LavelActivityTest {

	@Test
	public void listsTheGamesLevelsAndStartsOnlyAnUnlockedOne() {
		new AppUtility(RuntimeEnvironment.getApplication()).databaseInstall();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LavelActivity.class)
				.putExtra("game_id", 2).putExtra("game_name", "Medium");
		LavelActivity screen = Robolectric.buildActivity(LavelActivity.class, intent).setup().get();

		assertEquals("Medium", ((TextView) screen.findViewById(R.id.txt_gamename)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.lst_lavel);
		ListAdapter adapter = list.getAdapter();
		assertEquals(10, adapter.getCount());
		for (int i = 0; i < 10; i++) {
			View row = adapter.getView(i, null, list);
			// Game 2's levels are numbered 11 to 20, so lavel_id keeps counting across games
			// instead of restarting at 1.
			assertEquals("Level " + (11 + i),
					((TextView) row.findViewById(R.id.txt_levelname)).getText().toString());
			// Only the first level of the game starts unlocked in the installed data.
			assertEquals(i == 0 ? View.GONE : View.VISIBLE, row.findViewById(R.id.img_lock).getVisibility());
		}

		// Clicking the locked second row must start nothing. The position and id are both 1
		// because LevelAdepter uses the position as the id.
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(screen).getNextStartedActivity());

		list.performItemClick(null, 0, 0);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(GameWord.class.getName(), started.getComponent().getClassName());
		assertEquals("2", started.getStringExtra("game_id"));
		// All three arrive as strings, and "20" is level 11's time.
		assertEquals("20", started.getStringExtra("lavel_time"));
		assertEquals("11", started.getStringExtra("play_lavel"));

		screen.findViewById(R.id.img_back_level).performClick();
		assertTrue(screen.isFinishing());
	}
}
