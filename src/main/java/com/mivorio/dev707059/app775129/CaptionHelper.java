/*
 * Caches decoded thumbnails by asset path in one lazily created instance. getThumbnail either
 * returns a cached drawable or starts the caller's ThumbnailTask, whose onPostExecute fills the
 * map.
 */
package com.mivorio.dev707059.app775129;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the gallery's thumbnails once they are read, one instance per process.
 */
public final class CaptionHelper {

	private static CaptionHelper instance = null;

	/**
	 * Filled by ThumbnailTask on the main thread, keyed by asset path.
	 */
	final Map<String, BitmapDrawable> thumbnails = new HashMap<String, BitmapDrawable>();

	private CaptionHelper() {
	}

	public static CaptionHelper getInstance(Context context) {
		// Created on the first call; the context argument is not used.
		if (instance == null) {
			instance = new CaptionHelper();
		}
		return instance;
	}

	/**
	 * @return the cached thumbnail of the asset path, or null after starting the task that
	 * reads it
	 */
	public BitmapDrawable getThumbnail(String path, ThumbnailTask task) {
		BitmapDrawable thumbnail = thumbnails.get(path);
		if (thumbnail == null) {
			// On a miss the given task runs; an AsyncTask can be executed only once, so each call
			// needs a new task. On a hit the task stays pending.
			task.execute();
		}
		return thumbnail;
	}
}
