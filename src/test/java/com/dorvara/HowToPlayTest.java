/*
 * Under Robolectric, checks that the rules screen's text is parsed HTML rather than raw markup and
 * mentions the 90% goal. It also checks that lnv_ads holds one banner child and that the back
 * image finishes the activity.
 */
package com.dorvara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenravio.wordspeed.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

	@Test
	public void showsTheFormattedRulesAndTheBackImageCloses() {
		HowToPlay screen = Robolectric.buildActivity(HowToPlay.class).setup().get();

		CharSequence rules = ((TextView) screen.findViewById(R.id.txt_contant)).getText();
		assertTrue(rules.toString().contains("90%"));
		// No '<' together with at least one StyleSpan shows the markup was turned into spans
		// instead of being shown as text.
		assertFalse(rules.toString().contains("<"));
		Spanned spanned = (Spanned) rules;
		assertTrue(spanned.getSpans(0, spanned.length(), StyleSpan.class).length > 0);
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.lnv_ads)).getChildCount());

		screen.findViewById(R.id.img_back_game).performClick();
		assertTrue(screen.isFinishing());
	}
}
