/*
 * Shows a swipeable full-screen photo gallery whose images, titles and captions come from parallel
 * string-array resources and asset files. A PhotoPagerAdapter builds one PhotoViewerFragment per
 * entry and keeps weak references to live fragments, so the shared caption flag can be pushed to
 * every page when it is toggled from the options menu. Sharing hands a content URI for the asset
 * to a chooser. Setting a wallpaper first asks for storage permission, copies the asset into the
 * shared Pictures folder, registers it with MediaStore and offers an attach-data chooser, writing
 * straight to WallpaperManager on old platforms or when no app handles the chooser. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy reports success only for wallpaper
 * changes this screen started.
 */
package com.mivorio.dev707059.app775129;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery142234_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Request code that tags the storage permission asked for before setting a wallpaper; results
	 * with any other code are passed on to the superclass.
	 */
	private static final int STORAGE_PERMISSION_SET_WALLPAPER = 2;

	/**
	 * Static, so one helper is shared by every instance of this screen; checkActivity delegates to
	 * it.
	 */
	private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();

	PhotoViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	private int permissionRequestCode;
	int startIndex = -1;
	/**
	 * Set true here and read once in onCreate, so the index_position extra from the launching
	 * intent picks the first page shown.
	 */
	private boolean applyStartIndex = true;

	/**
	 * Computed once per instance from DeviceCheck; when false the wallpaper menu and context-menu
	 * entries are left out and setWallpaperFromPhoto does nothing.
	 */
	private boolean wallpaperEnabled = !DeviceCheck.isRestricted();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = false;

	/**
	 * Listens for system wallpaper-changed broadcasts; it must stay registered from onCreate until
	 * onDestroy.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	/**
	 * Set just before this screen writes a wallpaper and cleared by the receiver or on failure, so
	 * only wallpaper changes started here produce the success toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Caption visibility applied to every page; saved under the key CaptionState across recreation
	 * and flipped by the captions menu item.
	 */
	private boolean captionState = captionsEnabled;
	private CaptionHelper photoHelper = null;

	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Wallpaper changes made by other apps arrive here too; the flag filters them out and
			// is cleared so a later change does not toast again.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	protected final boolean isDetailActivity() {
		return true;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityType() {
		return "Photo";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery142234_activity_title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initializeViews();

		// Restore the caption state
		captionState = savedInstanceState != null ? savedInstanceState.getBoolean("CaptionState", true) : captionsEnabled;

		// Fetched before the adapter is created because getItem passes this helper into each
		// fragment it builds.
		photoHelper = CaptionHelper.getInstance(this);
		final IntentFilter wallpaperIntentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; unbalanced calls either leak the receiver
		// or make unregister throw.
		registerReceiver(wallpaperReceiver, wallpaperIntentFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		// The page margin below is converted from dp to pixels, e.g. 16dp at density 2.0 gives a
		// 32px gap between pages.
		viewPager = findViewById(R.id.pager);
		// Set a 16dp margin between pages
		viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		viewPager.setAdapter(pagerAdapter);
		// This activity receives page events, which keep captions on visible pages in step with
		// captionState.
		viewPager.setOnPageChangeListener(this);

		if (applyStartIndex) {
			final Bundle extras = getIntent().getExtras();
			// A missing extras bundle or index_position key gives -1, which leaves the pager on
			// its default first page; otherwise it jumps there without a scroll animation.
			final int startAt = extras != null ? extras.getInt("index_position", -1) : -1;
			if (startAt != -1) {
				viewPager.setCurrentItem(startAt, false);
			}
		}

		// Fills the content banner slot; refreshAds repeats this same call.
		AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.BannerPlacement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		// Items are removed rather than hidden, so a disabled feature has no menu entry at all.
		if (menu != null) {
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		// Share is added in code instead of from the menu resource and pinned to the action bar
		// with its icon.
		if (shareEnabled) {
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.captions:
			// The current page animates its caption change, then every other page the adapter
			// still holds a live fragment for is updated without animation; pages created later
			// pick up captionState through getItem.
			captionState = !captionState;
			int currentPage = viewPager.getCurrentItem();
			updateFragmentCaptions(currentPage, captionState, true);
			for (int loopPage = 0; loopPage < pagerAdapter.getCount(); loopPage++) {
				WeakReference<Fragment> fragmentRef = pagerAdapter.fragmentRefs.get(loopPage);
				PhotoViewerFragment viewerFragment = fragmentRef != null ? (PhotoViewerFragment) fragmentRef.get() : null;
				// Pages whose fragment has been destroyed or collected yield null from the weak
				// reference and are skipped.
				if (loopPage != currentPage && viewerFragment != null) {
					viewerFragment.setCaptionVisible(captionState, false);
				}
			}
			return true;
		case R.id.share:
			startActivity(createShareIntent(viewPager.getCurrentItem()));
			return true;
		case R.id.set_as_wallpaper:
			// Permission may have to be requested first, so the wallpaper may be set later from
			// whichever page is current when the grant arrives.
			requestStoragePermissionAndSet();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			// Group ids identify the action in onContextItemSelected: 1 sets the wallpaper and 3
			// shares; every item id is zero.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}

		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int currentPage = viewPager.getCurrentItem();

		if (currentPage != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					requestStoragePermissionAndSet();
				}
				return true;
			// Group 2 is consumed without any action; other groups, or a current page of -1, fall
			// through to the superclass.
			case 2:
				return true;
			case 3:
				if (shareEnabled) {
					final Intent intent = createShareIntent(currentPage);
					if (intent != null) {
						startActivity(intent);
					}
				}
				return true;
			default:
				break;
			}
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != STORAGE_PERMISSION_SET_WALLPAPER) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		} else {
			// Only one permission is requested, so only the first result is checked; a denial or
			// an empty result array does nothing.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaperFromPhoto(viewPager.getCurrentItem());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// Override these functions from MivorioActivity

	@Override
	protected final boolean checkActivity() {
		return helper.check(this, "none");
	}

	@Override
	protected final int getDetailTheme() {
		final int overlayTheme = super.getDetailTheme();
		// Detail screens use the pinned variant of the theme the superclass picks: UnpinnedNoImage
		// becomes PinnedNoImage, UnpinnedWithBackgroundImage becomes PinnedWithBackgroundImage,
		// and anything else is returned unchanged.
		if (overlayTheme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		else if (overlayTheme == R.style.DetailOverrides_UnpinnedNoImage)
			return R.style.DetailOverrides_PinnedNoImage;
		else
			return overlayTheme;
	}

	@Override
	public final void refreshAds() {
		super.refreshAds();
		AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.BannerPlacement.CONTENT);
	}

	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_main);
	}

	// End MivorioActivity overrides.

	PhotoViewerFragment getViewerFragment(int page) {
		// instantiateItem returns the fragment the pager already holds for the page, or creates
		// one, and records it in fragmentRefs; out-of-range pages such as -1 or one past the last
		// give null.
		if (page >= 0 && page < pagerAdapter.getCount()) {
			return (PhotoViewerFragment) pagerAdapter.instantiateItem(viewPager, page);
		}
		
		return null;
	}

	/**
	 * Accepts any page index, since getViewerFragment returns null outside the adapter's range.
	 */
	void updateFragmentCaptions(int page, boolean newValue, boolean animate) {
		PhotoViewerFragment viewerFragment;

		viewerFragment = getViewerFragment(page);
		if (viewerFragment != null) {
			viewerFragment.setCaptionVisible(newValue, animate);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int newPage) {
		// Update the newly selected page
		viewPager.currentView = null;
		// The newly selected page shows captionState without animation.
		updateFragmentCaptions(newPage, captionState, false);
	}

	@Override
	public final void onPageScrolled(int newPage, float positionOffset, int positionOffsetPixels) {
		// Manually trigger animation for the page which is becoming visible
		updateFragmentCaptions(newPage, captionState, false);
		// During a swipe both the left page and the one to its right are on screen; for the last
		// page newPage + 1 is out of range and is ignored.
		updateFragmentCaptions(newPage + 1, captionState, false);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Saved state lacking the key restores captions as visible, whereas a fresh launch
			// starts from captionsEnabled.
			captionState = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Read back in both onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionState);
		}
	}

	// Share/save functions

	private String getPhotoAssetPath(int whichPhoto) {
		// Example: index 0 with entry a.jpg gives
		// Gallery142234/gallery_775129_707059_142234/a.jpg; a negative or too-large index, or an
		// empty entry, gives an empty string, which callers treat as no photo.
		final String[] photoFilenames = getResources().getStringArray(R.array.Gallery142234_photo_files);

		if ((whichPhoto >= 0) && (whichPhoto < photoFilenames.length) && !"".equals(photoFilenames[whichPhoto])) {
			return "Gallery142234/gallery_775129_707059_142234/" + photoFilenames[whichPhoto];
		} else {
			return "";
		}
	}	

	private Intent createShareIntent(int whichPhoto) {
		Intent shareIntent = null;

		// The result is null when sharing is off or the photo has no asset, otherwise a chooser
		// wrapping an image/jpeg send intent.
		if (shareEnabled) {
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/jpeg");

			final String assetPath = getPhotoAssetPath(whichPhoto);
			if (assetPath != "") {

				// The receiving app reads the photo through a content URI made of the provider
				// authority followed by the asset path.
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev707059.app775129.provider.FileAssetProvider/" + assetPath));
			} else {
				shareIntent = null;
			}
		}

		if (shareIntent != null) {
			return Intent.createChooser(shareIntent, getString(R.string.share_using));
		}		
		else return null;
	}

	// Wallpaper functions

	private void requestStoragePermissionAndSet() {
		// Stored before any dialog so the rationale dialog's OK button requests with the same code
		// onRequestPermissionsResult checks.
		permissionRequestCode = STORAGE_PERMISSION_SET_WALLPAPER;

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

			// After an earlier denial the user first sees an explanation; OK requests the
			// permission and Cancel only dismisses the dialog.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				final String message = getString(R.string.file_save_permission_request);
				final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int button) {
						switch (button) {
						case DialogInterface.BUTTON_POSITIVE:
							ActivityCompat.requestPermissions(Gallery142234_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, permissionRequestCode);
							break;
						}
					}
				};
				new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
			} else {
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, STORAGE_PERMISSION_SET_WALLPAPER);
			}
		} else {
			// Already granted, so the wallpaper is set straight away from the current page.
			setWallpaperFromPhoto(viewPager.getCurrentItem());
		}
	}

	/**
	 * Copies a photo's asset into a folder under the shared Pictures directory and returns the
	 * copy's file URI, or null if the photo has no asset or the copy fails.
	 */
	private Uri exportToPictures(int whichPhoto, boolean isWallpaper) {
		final String assetPath = getPhotoAssetPath(whichPhoto);
		File picturePath = null;

		if (assetPath != "") {
			final Uri inputUri = Uri.parse(assetPath);

			if (inputUri != null) {
				String baseFilename = inputUri.getLastPathSegment();
				String fileExtension = baseFilename.substring(baseFilename.lastIndexOf("."));
				// For wallpapers the name becomes wallpaper plus the asset's extension, e.g.
				// beach.png gives wallpaper.png; otherwise the asset's own name is kept, and an
				// empty name falls back to image.jpg.
				if (isWallpaper) {
					if ((baseFilename == null) || "".equals(baseFilename)) {
						baseFilename = "wallpaper";
						fileExtension = ".jpg";
					} else {
						fileExtension = baseFilename.substring(baseFilename.lastIndexOf("."));
						baseFilename = "wallpaper";
					}

				} else {
					if ((baseFilename == null) || "".equals(baseFilename)) {
						baseFilename = "image";
						fileExtension = ".jpg";
					}
				}

				// getExternalStoragePublicDirectory exists from API 8; older releases build the
				// same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Naruto Wallpaper");
				} else {
					picturePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Naruto Wallpaper");
				}

				// A folder that cannot be created shows up later as an IOException from the copy,
				// which makes this method return null.
				if(!picturePath.exists())
				{
					picturePath.mkdirs();
				}

				String outputUri = picturePath.getAbsolutePath();
				if (outputUri != null) {
					// Picks a name that does not collide with existing files, such as
					// wallpaper1.jpg when wallpaper.jpg is taken.
					outputUri = uniqueFileUri(outputUri, baseFilename, fileExtension);
				}

				Uri targetUri = null;
				if (outputUri != null) {
					targetUri = Uri.parse(outputUri);
					if (targetUri != null) {
						// The copy target is rebuilt from the unique URI so the file is written
						// under the chosen name.
						picturePath = new File(targetUri.getPath());
					}
				}

				if (picturePath != null) {
					try {
						copyAssetToFile(getResources().getAssets().openFd(assetPath), picturePath);
						// Asks the media scanner to index the new file so gallery apps can list
						// it.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
						return targetUri;
					} catch (IOException e) {
						e.printStackTrace();
						return null;
					}
				} else return targetUri;
			}
		}

		return null;
	}

	private void setWallpaperFromPhoto(int whichPhoto) {
		if (wallpaperEnabled) {
			// Below API 9 without WallpaperHelper support the asset is streamed straight into
			// WallpaperManager; otherwise a copy is exported and handed to whichever app the user
			// picks to set it.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isSupported()) {
				final String assetPath = getPhotoAssetPath(whichPhoto);

				if (assetPath != "") {
					try {
						// Set flag before we start, in case it completes
						// instantly
						wallpaperPending = true;
						// The stream is closed even if setStream throws; an IOException from
						// either shows the failure toast.
						InputStream fileInput = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(fileInput);
						} finally {
							fileInput.close();
						}
					} catch (IOException e) {
						// Reset flag if we were wrong
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (wallpaperEnabled) {
					final String assetPath = getPhotoAssetPath(whichPhoto);

					if (assetPath != "") {
						// wallpaperEnabled is true in this branch, so the export is named as a
						// wallpaper.
						final Uri targetUri = exportToPictures(whichPhoto, wallpaperEnabled);
						if (targetUri == null) {
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
							return;
						}
						File picturePath = new File(targetUri.getPath());

						Uri imageUri = null;
						final String filePath = picturePath.getAbsolutePath();
						final String[] projection = { MediaStore.Images.Media._ID };

						// Look the file up in the media database, inserting it if missing
						Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=? ", new String[] { filePath }, null);
						// The media database is searched by absolute file path; a match's _ID
						// gives a URI such as .../images/media/57, otherwise a new row is inserted
						// for the file if it exists on disk.
						if (cursor != null && cursor.moveToFirst()) {
							int columnIndex = cursor.getColumnIndex(projection[0]);
							int id = cursor.getInt(columnIndex);
							imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (picturePath.exists()) {

							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, filePath);
							imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) {
							cursor.close();
						}

						if (imageUri != null) {
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(imageUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							// Read and write grants travel with the media URI to whichever app the
							// user picks.
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

							Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                     
							try {
								startActivity(chooserIntent);
							} catch (ActivityNotFoundException ex) {

								// If no app handles ACTION_ATTACH_DATA, WallpaperHelper's screen
								// is shown when available, otherwise the asset is written directly
								// as in the legacy branch.
								if (WallpaperHelper.isAvailable()) {
									WallpaperHelper.show(this);
								} else {
									try {
										if (assetPath != "") {
											try {
												// Set flag before we start, in case it completes
												// instantly
												wallpaperPending = true;
												InputStream fileInput = getResources().getAssets().open(assetPath);
												try {
													WallpaperManager.getInstance(this).setStream(fileInput);
												} finally {
													fileInput.close();
												}
											} catch (IOException e) {
												// Reset flag if we were wrong
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException ignored) {
									}
								}
							}
						}                		
					}

				}
			}
		}
	}

	/**
	 * Streams the asset into the target file through an 8 KB buffer, overwriting any existing
	 * file; streams closed in the try are set to null so the finally block only closes what an
	 * exception left open, and each IOException is printed and rethrown.
	 */
	private static void copyAssetToFile(AssetFileDescriptor source, File to) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			final byte[] buffer = new byte[8192];
			in = new BufferedInputStream(source.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(to));
			int read;

			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			in = null;
			out.close();
			out = null;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	private static String uniqueFileUri(final String path, final String baseFilename, final String extension) {
		String fileName = baseFilename + extension;
		File tempFile = new File(path, fileName);
		int number = 0;

		while (tempFile.exists()) {
			fileName = baseFilename + (++number) + extension;
			tempFile = new File(path, fileName);
		}

		return "file://" + path + File.separator + fileName;
	}

	/**
	 * Feeds the pager from the photo_files, photo_titles and photo_captions arrays, which are read
	 * by the same index, so titles and captions need at least as many entries as files.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps position to a weak fragment reference, used by the caption toggle to reach live
		 * pages; weak so destroyed fragments can still be collected.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The page count is the length of the files array, read from resources on each call.
			return getResources().getStringArray(R.array.Gallery142234_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			Resources res = getResources();
			if (res != null) {
				String[] photo_files = res.getStringArray(R.array.Gallery142234_photo_files);	
				String[] photo_titles = res.getStringArray(R.array.Gallery142234_photo_titles);	
				String[] photo_captions = res.getStringArray(R.array.Gallery142234_photo_captions);
				// Each fragment starts with the current captionState and the shared CaptionHelper.
				if (photo_files != null && photo_titles != null && photo_captions != null) {
					return PhotoViewerFragment.newInstance("Gallery142234/gallery_775129_707059_142234/" + photo_files[position], photo_titles[position],
							photo_captions[position], captionState, photoHelper);
				}
			}

			return null;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			PhotoViewerFragment createdFragment = (PhotoViewerFragment) super.instantiateItem(container, position);
			if (createdFragment != null) {
				// Any previous reference for this position is cleared before being replaced, so
				// the old reference no longer yields a fragment.
				WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
				if (fragmentRef != null) {
					fragmentRef.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(createdFragment));
			}

			return createdFragment;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
			// The entry stays in the map with a cleared reference, so lookups get null for this
			// position until it is instantiated again.
			WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
			if (fragmentRef != null) {
				fragmentRef.clear();
			}
		}
	}
}
