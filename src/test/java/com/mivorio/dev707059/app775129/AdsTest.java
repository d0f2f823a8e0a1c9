/*
 * Checks when the interstitial's pending action runs under each of the four states. It uses a
 * subclass that always reports a ready ad and an action that increments a counter.
 */
package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class AdsTest {

	/** An interstitial that has an ad ready. */
	static final class ReadyAd extends InterstitialHelperBase {
		private final int state;

		ReadyAd(int state) {
			this.state = state;
		}

		protected boolean isLoading() { return false; }
		protected int getState() { return state; }
		protected boolean isLoaded() { return true; }
		protected void loadAd() { }
		protected boolean showFromActivity(Activity activity) { return true; }
		protected boolean isAdAvailable() { return true; }
	}

	/** How often the action ran once the ad was shown and the events ("close", "fail") came. */
	private static int runs(int state, String... events) {
		// A one-element array, because the lambda cannot assign to a local variable.
		int[] runs = {0};
		ReadyAd ad = new ReadyAd(state);
		// A ready ad must accept the action.
		assertTrue(ad.showInterstitial(() -> runs[0]++));
		for (String event : events) {
			// Any event other than "close" counts as a fail.
			if (event.equals("close")) ad.onAdClosed(); else ad.onAdFailed();
		}
		return runs[0];
	}

	@Test
	public void actionRunsOnceAtTheMomentItsStateNames() {
		assertEquals(1, runs(InterstitialState.RUN_BEFORE_SHOW));
		assertEquals(1, runs(InterstitialState.RUN_BEFORE_SHOW, "close"));
		assertEquals(1, runs(InterstitialState.RUN_ON_SHOW, "close"));
		assertEquals(0, runs(InterstitialState.RUN_ON_CLOSE));
		assertEquals(0, runs(InterstitialState.RUN_ON_CLOSE, "fail"));
		// Under RUN_ON_CLOSE a fail does not run the action and the first close does; a second
		// close does not run it again.
		assertEquals(1, runs(InterstitialState.RUN_ON_CLOSE, "fail", "close", "close"));
		assertEquals(0, runs(InterstitialState.RUN_ON_CLOSE_OR_FAIL));
		assertEquals(1, runs(InterstitialState.RUN_ON_CLOSE_OR_FAIL, "fail", "close"));
	}
}
