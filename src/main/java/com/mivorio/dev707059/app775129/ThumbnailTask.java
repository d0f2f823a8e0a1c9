/*
 * Takes both the asset manager and the resources from the ImageView. A read failure yields null,
 * which onPostExecute ignores, so nothing is cached and the next getThumbnail starts another read.
 */
package com.mivorio.dev707059.app775129;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a thumbnail asset off the main thread, hands it to CaptionHelper's cache, and sets it
 * on the view while the view's tag still names that asset.
 */
public class ThumbnailTask extends AsyncTask<Void, Void, BitmapDrawable> {

	private final ImageView view;
	private final String path;

	public ThumbnailTask(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	@Override
	protected BitmapDrawable doInBackground(Void... params) {
		try {
			InputStream in = view.getContext().getAssets().open(path);
			try {
				// The finally block closes the stream whether decoding returns or throws.
				return new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(BitmapDrawable thumbnail) {
		// Null means the asset could not be opened; nothing is cached, so a later lookup tries
		// again.
		if (thumbnail == null) return;
		// Runs on the main thread, the same thread that reads the map.
		CaptionHelper.getInstance(view.getContext()).thumbnails.put(path, thumbnail);
		// A recycled view may wait for another photo by now.
		if (path.equals(view.getTag())) {
			view.setImageDrawable(thumbnail);
		}
	}
}
