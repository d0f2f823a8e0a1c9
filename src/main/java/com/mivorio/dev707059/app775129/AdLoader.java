/*
 * Owns the shared interstitial, which starts loading once, when this class is first used. It also
 * puts a fresh banner into a screen's layout. onInterstitialDone asks for a new ad only when none
 * is ready and none is loading.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Fills the screens' banner slots and holds the interstitial, both from the ad network.
 */
public final class AdLoader {

	static final InterstitialHelperBase interstitial = new StubAdNetwork.Interstitial();

	static {
		interstitial.loadAd();
	}

	private AdLoader() {
	}

	/**
	 * Puts the ad network's banner for the placement into the layout.
	 */
	public static void loadBanner(Activity activity, LinearLayout layout, AdConfig.BannerPlacement placement) {
		if (layout != null) {
			// Emptied first, so that calling this again leaves one banner in the layout, not two.
			layout.removeAllViews();
			layout.addView(StubAdNetwork.newBanner(activity, placement));
		}
	}

	/**
	 * Prepares the next interstitial once the last one is done.
	 */
	public static void onInterstitialDone() {
		if (!interstitial.isLoaded() && !interstitial.isLoading()) {
			interstitial.loadAd();
		}
	}
}
