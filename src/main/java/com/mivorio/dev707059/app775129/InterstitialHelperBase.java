/*
 * Base for interstitial ad helpers: showInterstitial stores a pending action and runs it before
 * the ad, when it is shown, when it closes or when it fails, depending on the subclass's getState
 * value. runPendingAction clears the action after running it, so each stored action runs at most
 * once. Static fields shared by all helpers hold an audio item reported by the audio service while
 * paused.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
	private Runnable pendingAction;
	
	static Context appContext = null;
	boolean adsEnabled = true;

	static AudioServiceReceiver audioReceiver = null;

	static boolean awaitingAudioItem = false;
	static AudioItem pendingAudioItem = null;


	public InterstitialHelperBase() {
	}

	/**
	 * Stores the parcelable AudioItem from a Paused broadcast, but only while awaitingAudioItem is
	 * set, then clears that flag so later pauses are ignored.
	 */
	public static class AudioServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				if ("".equals(intent.getAction())) {
					AudioService.PlaybackState state = AudioService.PlaybackState.valueOf(intent.getStringExtra(""));
					switch (state) {
					case Stopped:
					case Playing:
					case Preparing:
						break;
					case Paused:
						if (awaitingAudioItem) {
							InterstitialHelperBase.pendingAudioItem = (AudioItem) intent.getParcelableExtra("");
							awaitingAudioItem = false;
						}
						break;
					default:
						break;
					}
				}
			}
		}
	}	

	protected abstract boolean isLoading();

	protected abstract int getState();

	protected abstract boolean isLoaded();

	protected abstract void loadAd();

	protected abstract boolean showFromActivity(Activity activity);

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			pendingAction = null;
		}
	}

	protected void onAdHidden() {
	}

	protected final void onAdClosed() {
		if ((getState() == InterstitialState.RUN_ON_CLOSE) || (getState() == InterstitialState.RUN_ON_CLOSE_OR_FAIL)) {
			runPendingAction();
		}
		AdLoader.onInterstitialDone();
	}

	protected final void onAdFailed() {
		if (getState() == InterstitialState.RUN_ON_CLOSE_OR_FAIL) {
			runPendingAction();
		}
		AdLoader.onInterstitialDone();
	}

	protected abstract boolean isAdAvailable();

	/**
	 * Returns whether an ad was available; with no ad available the action runs at once.
	 */
	public final boolean showInterstitial(final Runnable showAdAction) {
		pendingAction = showAdAction;
		if (getState() == InterstitialState.RUN_BEFORE_SHOW) {
			runPendingAction();
			AdLoader.onInterstitialDone();
		}

		final boolean isAdAvailable = this.isAdAvailable();
		if (!isAdAvailable || getState() == InterstitialState.RUN_ON_SHOW) {
			runPendingAction();
			AdLoader.onInterstitialDone();
		}

		return isAdAvailable;
	}
}
