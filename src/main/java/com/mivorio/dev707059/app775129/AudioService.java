/*
 * Declares the four playback states as an enum nested in an otherwise empty class.
 */
package com.mivorio.dev707059.app775129;

/**
 * The playback states that InterstitialHelperBase.AudioServiceReceiver reads from an audio
 * service's broadcast. Nothing in this app sends that broadcast.
 */
public class AudioService {

	public enum PlaybackState {
		Stopped, Preparing, Playing, Paused
	}
}
