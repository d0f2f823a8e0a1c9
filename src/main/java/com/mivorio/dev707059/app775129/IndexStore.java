/*
 * Reads the start index from the default shared preferences; this class never writes it.
 */
package com.mivorio.dev707059.app775129;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The start index kept in the app's preferences.
 */
public final class IndexStore {

	/**
	 * The key; whatever writes the index must use this same key.
	 */
	private static final String START_INDEX = "start_index";

	private IndexStore() {
	}

	/**
	 * @return the kept start index, or -1 where none is kept
	 */
	public static int getStartIndex(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(START_INDEX, -1);
	}
}
