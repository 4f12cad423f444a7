/*
 * Checks that AppUtility's play mode and purchase flag default to "word" and false. It also checks
 * that values set through one instance are read back by a new one from the wordapp shared
 * preferences.
 */
package com.dorvara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The network check is tested where GameWord uses it, by its banner. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilityTest {

	@Test
	public void keepsPlayModeAndPurchaseFlagInTheWordappPreferences() {
		Context context = RuntimeEnvironment.getApplication();
		AppUtility appUtility = new AppUtility(context);
		assertEquals("word", appUtility.getPlayMode());
		assertFalse(appUtility.getbyitem());

		appUtility.setPlayMode("voice");
		appUtility.setbyitem(true);
		AppUtility later = new AppUtility(context);
		assertEquals("voice", later.getPlayMode());
		assertTrue(later.getbyitem());
		// Reading the key "buy" directly fixes the preference file and key name that setbyitem
		// writes.
		assertTrue(context.getSharedPreferences("wordapp", 0).getBoolean("buy", false));
	}
}
