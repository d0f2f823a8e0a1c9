/*
 * Builds one pager page from its arguments bundle: the title and caption text, the caption's
 * visibility, and the asset photo that Glide loads within TextureLimits. Every visibility change
 * is written back into the arguments, so a recreated fragment comes up with the last state.
 */
package com.mivorio.dev707059.app775129;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of the detail screen: the photo, its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String ASSET_PATH = "assetPath";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTION_VISIBLE = "captionVisible";

	private CaptionHelper captionHelper = null;
	private TextView captionView = null;

	public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
			boolean captionVisible, CaptionHelper helper) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET_PATH, assetPath);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTION_VISIBLE, captionVisible);
		fragment.setArguments(args);
		// Kept only in the field and not in the bundle, so a fragment the system recreates has
		// this field null.
		fragment.captionHelper = helper;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_page, container, false);
		ImageView photo = page.findViewById(R.id.photo);
		((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
		captionView = page.findViewById(R.id.caption);
		captionView.setText(args.getString(CAPTION));
		// No fade while inflating; the flag is written back unchanged.
		setCaptionVisible(args.getBoolean(CAPTION_VISIBLE), false);

		// The screen's context menu offers wallpaper and share for the photo.
		getActivity().registerForContextMenu(photo);

		// Decoded no larger than the GPU can draw; Glide only scales down.
		Glide.with(this).load(Uri.parse("file:///android_asset/" + args.getString(ASSET_PATH)))
				.override(TextureLimits.maxBitmapWidth, TextureLimits.maxBitmapHeight).dontTransform().into(photo);
		return page;
	}

	/**
	 * Shows or hides the caption; with animate it fades.
	 */
	public void setCaptionVisible(boolean visible, boolean animate) {
		// Written first, even before a view exists, so the state survives recreation and applies
		// when onCreateView runs.
		getArguments().putBoolean(CAPTION_VISIBLE, visible);
		// Before onCreateView, or after it ran with no view, only the stored flag changes.
		if (captionView == null) return;
		// INVISIBLE rather than GONE keeps the caption's space, so the layout does not shift when
		// it toggles.
		captionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		if (animate) {
			// Fades from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms. The
			// visibility is already final, so the fade only draws the change.
			Animation fade = new AlphaAnimation(visible ? 0f : 1f, visible ? 1f : 0f);
			fade.setDuration(300);
			captionView.startAnimation(fade);
		}
	}
}
