/*
 * Base screen whose onCreate applies the detail theme before the superclass builds the window,
 * then finishes the screen when checkActivity fails. Subclasses supply the title, type, class list
 * and content. onCreate never calls initializeViews, so a subclass calls it itself; it fills the
 * content first and then sets the title.
 */
package com.mivorio.dev707059.app775129;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the gallery's screens. A screen sets its content in setupContentView, which
 * initializeViews calls; checkActivity gates the screen when it is created.
 */
public abstract class MivorioActivity extends AppCompatActivity {

	/**
	 * Checks the requirement that a screen names before it may show.
	 */
	public static class ActivityHelper {
		/**
		 * "none" requires nothing. No other requirement can be met by this app, so it fails.
		 */
		public boolean check(Activity activity, String requirement) {
			// Exact, case-sensitive match, so null or any other string fails.
			return "none".equals(requirement);
		}
	}

	protected abstract String getActivityTitle();

	protected abstract String getActivityType();

	public abstract String[] getActivityClasses();

	protected abstract boolean checkActivity();

	protected abstract void setupContentView();

	protected boolean isFallbackEnabled() {
		return false;
	}

	protected boolean isDetailActivity() {
		return false;
	}

	/**
	 * The theme a detail screen takes before its views are made.
	 */
	protected int getDetailTheme() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	public void refreshAds() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (isDetailActivity()) {
			// Set before super.onCreate, so the theme is in place before the window and views are
			// built.
			setTheme(getDetailTheme());
		}
		super.onCreate(savedInstanceState);
		if (!checkActivity()) {
			finish();
		}
	}

	/**
	 * Sets the screen's content layout and its title.
	 */
	protected void initializeViews() {
		setupContentView();
		setTitle(getActivityTitle());
	}
}
