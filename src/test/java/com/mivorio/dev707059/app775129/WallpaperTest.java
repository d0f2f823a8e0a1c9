/*
 * Exercises setting a photo as wallpaper from the grid and from the detail screen, against a stub
 * media store registered for the "media" authority. Copies go into one folder under the public
 * Pictures directory. The tests check the copied bytes, that every handed-out cursor was closed,
 * and that the ATTACH_DATA chooser carries the copy's media-store row. They also cover the
 * storage-permission rationale and request, a copy failure, the fallback when no app takes the
 * photo, and a restricted maker that hides the entries.
 */
package com.mivorio.dev707059.app775129;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
	private final Application app = RuntimeEnvironment.getApplication();
	private File pictures;
	private StubMediaStore mediaStore;

	@Before
	public void mediaStore() {
		// Registered as the provider for "media", so MediaStore's external image URIs resolve to
		// the stub.
		mediaStore = Robolectric.setupContentProvider(StubMediaStore.class, "media");
		// The folder that the copies go to, under the public Pictures directory.
		pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Naruto Wallpaper");
	}

	@After
	public void device() {
		// Restores the values that tests change through reflection: SDK 35 and the wallpaper entry
		// enabled. Static fields could otherwise carry over into the next test.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		ReflectionHelpers.setStaticField(Gallery142234.class, "wallpaperEnabled", true);
	}

	private static ContextMenu cellMenu(Gallery142234 grid, int index) {
		return Screens.contextMenu(((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(index));
	}

	private static void setFromGrid(Gallery142234 grid, int index) {
		// Builds the cell's context menu as a long press would and selects its wallpaper item.
		grid.onContextItemSelected(Screens.item(cellMenu(grid, index), "Set as wallpaper"));
	}

	/**
	 * The copy holds the photo, the screen closed its media-store cursors, and the "set as" chooser
	 * started last attaches the copy's row.
	 */
	private void assertHandedOn(Activity screen, String copy, String photo) throws Exception {
		File file = new File(pictures, copy);
		assertArrayEquals(Screens.asset(photo), Screens.read(new FileInputStream(file)));
		// Every cursor in the stub's list must have been closed by the screen.
		for (Cursor handedOut : mediaStore.cursors) {
			assertTrue(handedOut.isClosed());
		}
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// Looks up the copy's row by its absolute path in the DATA column; the chooser's data must
		// be that row's content URI.
		Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
				new String[] {file.getAbsolutePath()}, null);
		assertTrue(row.moveToFirst());
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getString(0)), attach.getData());
		row.close();
	}

	/** Storage was asked for with request code 2 and nothing was set; once granted, the photo is. */
	private void assertSetOnlyOnceGranted(Activity screen, String photo) throws Exception {
		// Request code 2 is the one the screen uses for storage; the same code is delivered back
		// below.
		assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
		// Before the grant, no copy exists.
		assertFalse(new File(pictures, "wallpaper.jpg").exists());
		shadowOf(app).grantPermissions(WRITE);
		// The test grants the permission and then delivers the result itself, as the system would.
		screen.onRequestPermissionsResult(2, new String[] {WRITE}, GRANTED);
		assertHandedOn(screen, "wallpaper.jpg", photo);
	}

	@Test
	public void gridCopiesThePhotoUnderAFreeNameAndHandsItToTheChooser() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		Gallery142234 grid = (Gallery142234) Screens.startLauncher();
		setFromGrid(grid, 2);
		// photo_3.jpg is the third cell's photo.
		assertHandedOn(grid, "wallpaper.jpg", "photo_3.jpg");
		setFromGrid(grid, 2);
		// wallpaper.jpg already exists, so the second copy takes the name with 1 appended.
		assertHandedOn(grid, "wallpaper1.jpg", "photo_3.jpg");
	}

	@Test
	public void gridExplainsThenAsksForStorageAndSetsOnlyOnceGranted() throws Exception {
		// With a rationale requested, the grid shows a dialog before it asks.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		Gallery142234 grid = (Gallery142234) Screens.startLauncher();
		setFromGrid(grid, 0);
		// Nothing is requested until the dialog's positive button is pressed.
		assertNull(shadowOf(grid).getLastRequestedPermission());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the button click posted, which makes the permission request.
		ShadowLooper.idleMainLooper();
		assertSetOnlyOnceGranted(grid, "photo_1.jpg");
	}

	@Test
	public void bothScreensSayWhenThePhotoCannotBeCopied() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		// A file where the app's picture folder belongs leaves no place to copy to.
		pictures.getParentFile().mkdirs();
		// createNewFile must succeed, which shows the folder's path is now an ordinary file.
		assertTrue(pictures.createNewFile());
		setFromGrid((Gallery142234) Screens.startLauncher(), 0);
		assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
		// Cleared, so the toast checked next is the detail screen's own.
		ShadowToast.reset();
		Gallery142234_Content detail = Screens.start(Gallery142234_Content.class, new Intent());
		shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
		assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAnAppForThePhotoTheFallbackOrWallpaperManagerSetsIt() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		// With checkActivities, startActivity throws when nothing resolves, so only the picker
		// registered below can start.
		shadowOf(app).checkActivities(true);
		ComponentName picker = new ComponentName("launcher", "launcher.WallpaperPicker");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
		Gallery142234 grid = (Gallery142234) Screens.startLauncher();
		setFromGrid(grid, 1);
		// The first activity started is the platform picker, not a chooser.
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());

		// Before KitKat the platform has no picker of its own.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
		setFromGrid(grid, 1);
		// WallpaperManager now holds a system bitmap that the app set directly.
		assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// The test sends the change broadcast itself; the toast comes from the app's receiver once
		// the looper runs it.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		ShadowLooper.idleMainLooper();
		assertEquals("The wallpaper was changed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailAsksForStorageThenSetsThePhotoOnScreen() throws Exception {
		// Opens on the second page, index 1, whose photo is photo_2.jpg.
		Gallery142234_Content detail = Screens.start(Gallery142234_Content.class,
				new Intent().putExtra("index_position", 1));
		// No permission is granted in this test, so the screen must ask for it.
		shadowOf(detail).clickMenuItem(R.id.set_as_wallpaper);
		assertSetOnlyOnceGranted(detail, "photo_2.jpg");
	}

	@Test
	public void restrictedDeviceOffersNoWallpaperEntry() throws Exception {
		// Sets the maker that DeviceCheck reports as restricted.
		ShadowBuild.setManufacturer("Amazon");
		// The grid reads DeviceCheck once, when its class loads on the device.
		ReflectionHelpers.setStaticField(Gallery142234.class, "wallpaperEnabled", !DeviceCheck.isRestricted());
		ContextMenu menu = cellMenu((Gallery142234) Screens.startLauncher(), 0);
		assertNull(Screens.item(menu, "Set as wallpaper"));
		assertNotNull(Screens.item(menu, "Share"));

		Gallery142234_Content detail = Screens.start(Gallery142234_Content.class, new Intent());
		RoboMenu options = new RoboMenu(detail);
		// Builds the options menu into a detached RoboMenu so that its items can be inspected.
		detail.onCreateOptionsMenu(options);
		assertNull(options.findItem(R.id.set_as_wallpaper));
		View photo = detail.getViewerFragment(0).getView().findViewById(R.id.photo);
		assertNull(Screens.item(Screens.contextMenu(photo), "Set as wallpaper"));
	}
}
