/*
 * Opens ResultActivity with the extras GameWord sends after game 1. It checks the successes,
 * misses, percentage and time shown, the unlock of the next level at 90% or more, and where the
 * next, again and home images lead. statusOfLevel2 reads the unlock straight from the database,
 * which is installed fresh before each test.
 */
package com.dorvara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorvara.MainMenu;
import com.dorvara.database.DataBaseHelper;
import com.dorvara.util.AppUtility;
import com.fenravio.wordspeed.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void installWords() {
		new AppUtility(context).databaseInstall();
	}

	// Opens the result as GameWord does after the last word of game 1.
	private ResultActivity showResult(int score, String play_lavel) {
		// 75500 ms is shown as 01:15, with the part-second dropped. lavel_time "7" is only checked
		// for being passed on by play again.
		Intent intent = new Intent(context, ResultActivity.class).putExtra("time", 75500L)
				.putExtra("score", score).putExtra("size", 10).putExtra("game_id", "1")
				.putExtra("lavel_time", "7").putExtra("play_lavel", play_lavel);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	private String text(ResultActivity result, int id) {
		return ((TextView) result.findViewById(id)).getText().toString();
	}

	private String statusOfLevel2() {
		DataBaseHelper dbhelper = new DataBaseHelper(context);
		// Index 1 of game 1's ordered levels is level 2, the level after play_lavel 1.
		String status = dbhelper.getLevel(1).get(1).get("status");
		dbhelper.close();
		return status;
	}

	private Intent click(ResultActivity result, int id) {
		result.findViewById(id).performClick();
		return shadowOf(result).getNextStartedActivity();
	}

	@Test
	public void ninetyPercentUnlocksTheNextLevelButNotAfterAGamesLast() {
		showResult(8, "1");
		// 8 of 10 is 80%, below the bar, so level 2 stays at status "0" and the failure toast
		// shows.
		assertEquals("Level Incomplated", ShadowToast.getTextOfLatestToast());
		assertEquals("0", statusOfLevel2());

		ResultActivity result = showResult(9, "1");
		assertEquals("9", text(result, R.id.txt_sucess));
		assertEquals("1", text(result, R.id.txt_fail));
		// 9 of 10 gives 9 successes, 1 miss and 90%, which is enough to set level 2's status to
		// "1".
		assertEquals("90%", text(result, R.id.txt_complaterate));
		assertEquals("01:15", text(result, R.id.txt_complate_time));
		assertEquals("Level complated", ShadowToast.getTextOfLatestToast());
		assertEquals("1", statusOfLevel2());

		ResultActivity last = showResult(10, "10");
		// Level 10 is game 1's last level, so this result adds no toast, the count stays at two,
		// and next starts nothing.
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(click(last, R.id.img_play_next));
	}

	@Test
	public void nextPlaysTheFollowingLevelAgainReplaysAndHomeOpensTheMenu() {
		Intent next = click(showResult(9, "5"), R.id.img_play_next);
		assertEquals(GameWord.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("game_id"));
		// Next opens play_lavel plus one, here 5 to 6.
		assertEquals("6", next.getStringExtra("play_lavel"));

		Intent again = click(showResult(9, "5"), R.id.img_play_again);
		assertEquals(GameWord.class.getName(), again.getComponent().getClassName());
		assertEquals("1", again.getStringExtra("game_id"));
		assertEquals("7", again.getStringExtra("lavel_time"));
		assertEquals("5", again.getStringExtra("play_lavel"));

		Intent home = click(showResult(9, "5"), R.id.img_home);
		assertEquals(MainMenu.class.getName(), home.getComponent().getClassName());
	}
}
