/*
 * Holds the app's ad constants: its one banner placement and the pending-action state that the
 * interstitial uses.
 */
package com.mivorio.dev707059.app775129;

/**
 * The app's ad settings.
 */
public final class AdConfig {

	public enum BannerPlacement {
		CONTENT
	}

	/**
	 * The photo opens once the interstitial closes, or at once when it fails.
	 */
	static final int INTERSTITIAL_STATE = InterstitialState.RUN_ON_CLOSE_OR_FAIL;

	private AdConfig() {
	}
}
