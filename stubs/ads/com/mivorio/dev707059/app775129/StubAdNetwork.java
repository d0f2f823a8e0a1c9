/*
 * The banner ignores its placement and is at least 50dp tall; the interstitial's state is always
 * AdConfig.INTERSTITIAL_STATE.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * STAND-IN for the ad network, which is not rebuilt here. Its banner is a plain placeholder
 * marked "Ad"; its interstitial never has an ad to show (no fill).
 */
final class StubAdNetwork {

	private StubAdNetwork() {
	}

	static View newBanner(Context context, AdConfig.BannerPlacement placement) {
		TextView banner = new TextView(context);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		return banner;
	}

	static final class Interstitial extends InterstitialHelperBase {
		@Override
		protected boolean isLoading() {
			return false;
		}

		@Override
		protected int getState() {
			return AdConfig.INTERSTITIAL_STATE;
		}

		@Override
		protected boolean isLoaded() {
			return false;
		}

		@Override
		protected void loadAd() {
			// No fill: the network has no ad to load.
		}

		@Override
		protected boolean showFromActivity(Activity activity) {
			return false;
		}

		@Override
		protected boolean isAdAvailable() {
			return false;
		}
	}
}
