/*
 * Plays game 1, level 1 of GameWord by sending key-up events for the shown word's letters and
 * advancing the main looper's clock. Every test starts from a fresh install. Each one ends by
 * checking, through resultOf, that ResultActivity was started with game 1, level 1, size 10 and a
 * score. The banner child in lnv_ads is expected with the default network and missing when every
 * network is disconnected.
 */
package com.dorvara.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvara.util.AppUtility;
import com.fenravio.wordspeed.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameWordTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void installWords() {
		new AppUtility(context).databaseInstall();
	}

	// Opens the first level of game 1 with the extras a level tap sends.
	private ActivityController<GameWord> openRound() {
		// All three are string extras, the same types LavelActivityTest expects from a level tap.
		Intent intent = new Intent(context, GameWord.class).putExtra("game_id", "1")
				.putExtra("lavel_time", "30").putExtra("play_lavel", "1");
		return Robolectric.buildActivity(GameWord.class, intent).setup();
	}

	private GameWord startRound() {
		return openRound().get();
	}

	private String shownWord(GameWord game) {
		return ((TextView) game.findViewById(R.id.txt_spelling)).getText().toString();
	}

	private void type(GameWord game, char letter) {
		// The key code is KEYCODE_A offset by the letter, so 'C' sends KEYCODE_A + 2. This assumes
		// the shown words are upper case A to Z.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A + letter - 'A'));
	}

	private void typeWords(GameWord game, int words) {
		for (int word = 0; word < words; word++) {
			// The shown word is read again on each pass because finishing a word replaces it with
			// the next one.
			for (char letter : shownWord(game).toCharArray()) {
				type(game, letter);
			}
		}
	}

	private int backgroundOfLetter(GameWord game, int index) {
		return shadowOf(game.findViewById(index).getBackground()).getCreatedFromResId();
	}

	private Intent resultOf(GameWord game) {
		Intent result = shadowOf(game).getNextStartedActivity();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("1", result.getStringExtra("game_id"));
		assertEquals("1", result.getStringExtra("play_lavel"));
		assertEquals(10, result.getIntExtra("size", 0));
		return result;
	}

	@Test
	public void typingEveryWordScoresThemAllAndOpensTheResult() {
		GameWord game = startRound();
		assertEquals(1, ((ViewGroup) game.findViewById(R.id.lnv_ads)).getChildCount());

		String first = shownWord(game);
		// The chosen letter always differs from the first one, so this keystroke is a miss.
		char wrong = first.charAt(0) == 'Z' ? 'Y' : 'Z';
		type(game, wrong);
		// By these checks, icons_18 marks the letter waiting for input and icons_16 a correctly
		// typed one. A wrong key leaves letter 0 waiting.
		assertEquals(R.drawable.icons_18, backgroundOfLetter(game, 0));
		type(game, first.charAt(0));
		assertEquals(R.drawable.icons_16, backgroundOfLetter(game, 0));
		assertEquals(R.drawable.icons_18, backgroundOfLetter(game, 1));
		for (char letter : first.substring(1).toCharArray()) {
			type(game, letter);
		}
		assertNotEquals(first, shownWord(game));

		// The first word plus nine more makes the round's ten words, which matches size 10.
		typeWords(game, 9);
		assertEquals(10, resultOf(game).getIntExtra("score", -1));
		assertTrue(game.isFinishing());
	}

	@Test
	public void aWordLeftToTimeOutIsNotScored() {
		// Disconnecting every network before the round starts makes GameWord add no banner.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo network : connectivity.getAllNetworkInfo()) {
			shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		GameWord game = startRound();
		assertEquals(0, ((ViewGroup) game.findViewById(R.id.lnv_ads)).getChildCount());

		String first = shownWord(game);
		// Game 1 gives 1.5 seconds a letter.
		shadowOf(Looper.getMainLooper()).idleFor(
				Duration.ofMillis(Math.round(first.length() * 1.5) * 1000 + 500));
		// For a five-letter word the wait is Math.round(7.5) = 8 seconds plus 500 ms, so 8500 ms,
		// just past the word's limit.
		assertNotEquals(first, shownWord(game));
		// The counter shows 1/10 after the missed word, yet the final score is 9, so this counter
		// is not the score.
		assertEquals("1/10", ((TextView) game.findViewById(R.id.txt_score)).getText().toString());

		typeWords(game, 9);
		assertEquals(9, resultOf(game).getIntExtra("score", -1));
	}

	@Test
	public void theBackKeyStaysAndTheBackImageStopsTheTimerAndCloses() {
		GameWord game = startRound();
		// The system back key is ignored, and only the on-screen image leaves the round.
		game.onBackPressed();
		assertFalse(game.isFinishing());

		game.findViewById(R.id.img_back).performClick();
		assertTrue(game.isFinishing());
		// After closing, two minutes of clock must start no result, so closing also stops the
		// timer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void theTimerWaitsWhileTheScreenIsHidden() {
		ActivityController<GameWord> controller = openRound();
		GameWord game = controller.get();
		String first = shownWord(game);
		// A paused and stopped screen must freeze the timer: two minutes pass with the same word
		// shown and no result started.
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		assertEquals(first, shownWord(game));
		assertNull(shadowOf(game).getNextStartedActivity());

		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
		// After resuming, two minutes run out all ten untyped words, so the score is 0.
		assertEquals(0, resultOf(game).getIntExtra("score", -1));
	}
}
