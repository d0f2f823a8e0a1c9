/*
 * Int codes 0 to 3 that choose when the pending action runs: before the ad shows, as it shows, on
 * close, or on close or fail.
 */
package com.mivorio.dev707059.app775129;

/**
 * When InterstitialHelperBase runs its pending action around an interstitial.
 */
public final class InterstitialState {
	public static final int RUN_BEFORE_SHOW = 0;
	public static final int RUN_ON_SHOW = 1;
	public static final int RUN_ON_CLOSE = 2;
	public static final int RUN_ON_CLOSE_OR_FAIL = 3;

	private InterstitialState() {
	}
}
