/*
 * Hands the start of the target screen to the shared interstitial as its pending action. The ad is
 * shown from the activity only when showInterstitial accepts that action.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen through the interstitial: the ad first where one is ready, else at once.
 */
public final class ActivityStarter {

	private ActivityStarter() {
	}

	public static void start(final Activity activity, final Intent intent) {
		InterstitialHelperBase interstitial = AdLoader.interstitial;
		if (interstitial.showInterstitial(new Runnable() {
			@Override
			public void run() {
				activity.startActivity(intent);
			}
		})) {
			interstitial.showFromActivity(activity);
		}
	}
}
