/*
 * Checks under Robolectric which game activity BuzzPack starts for a given display size, and that
 * it finishes once that game returns. launch sets the resource qualifiers before building the
 * activity, and started reads the next intent that the shadow recorded.
 */
package com.evsatix.buzzpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BuzzPackTest {
	static BuzzPack launch(int _w, int _h) {
		// At mdpi one dp is one pixel, so launch(320, 480) gives a display of exactly 320x480
		// pixels.
		RuntimeEnvironment.setQualifiers("w" + _w + "dp-h" + _h + "dp-mdpi");
		return Robolectric.buildActivity(BuzzPack.class).setup().get();
	}

	static String started(int _w, int _h) {
		Intent i = shadowOf(launch(_w, _h)).getNextStartedActivity();
		// Null means the launcher started no activity at this size.
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void startsThePortOfTheExactScreenSize() {
		assertEquals("com.sollanex.buzz.mimmi.Buzz", started(240, 320));
		assertEquals("com.sollanex.buzz.legend.Buzz", started(320, 480));
		assertEquals("com.sollanex.buzz.rachael.Buzz", started(480, 854));
		assertEquals("com.sollanex.buzz.bravo.Buzz", started(480, 800));
		// A near size (320x470) and a listed size turned on its side (480x320) both start nothing.
		assertNull(started(320, 470));
		assertNull(started(480, 320));
	}

	@Test
	public void endsWhenTheGameReturns() {
		BuzzPack a = launch(320, 480);
		Intent i = shadowOf(a).getNextStartedActivity();
		// Hands back a canceled result for the recorded intent, as the game's return would.
		shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
		assertTrue(a.isFinishing());
	}
}
