package com.mivorio.dev707059.app775129;

/**
 * The item that an audio service's broadcast carries; InterstitialHelperBase.AudioServiceReceiver
 * keeps it. Nothing in this app sends that broadcast, so it holds nothing of its own.
 */
public class AudioItem {
}
