/*
 * Shows the gallery photos as a grid of square thumbnails and lets the user open a photo, set it
 * as wallpaper or share it. Thumbnails come from one string array of asset names, while wallpaper
 * and sharing use a second array, and both are indexed by the same adapter position. A tap passes
 * that position to the photo content activity. A long press builds a context menu whose group id
 * picks the action and whose item id carries the position. The wallpaper action asks for storage
 * permission and then copies the asset into the public Pictures folder, registers the copy in the
 * media store and offers it through an attach-data chooser, or streams the asset straight to
 * WallpaperManager. The wallpaperPending flag is shared with a receiver that is registered in
 * onCreate and unregistered in onDestroy.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the gallery photos as a grid of thumbnails. Touching a thumbnail opens
 * {@link Gallery142234_Content} for that photo; the context menu offers setting
 * the photo as wallpaper and sharing it.
 */
public class Gallery142234 extends MivorioActivity implements ItemClickListener {

	/**
	 * Static so that the static nested ThumbnailHolder can read it when it decides whether to
	 * offer a context menu and which entries to add.
	 */
	private static boolean shareEnabled = true;
	/**
	 * Worked out once, when the class loads, from DeviceCheck; every wallpaper path in this class
	 * checks it first, and it also controls whether the wallpaper menu entry is added.
	 */
	private static boolean wallpaperEnabled = !DeviceCheck.isRestricted();
    private static MivorioActivity.ActivityHelper helper = new MivorioActivity.ActivityHelper();


    /**
     * Stays -1 until onCreate fills it from IndexStore, so a value set earlier is never
     * overwritten.
     */
    int startIndex = -1; 
    private int lastIndex = -1;
    
    /**
     * Set while a wallpaper change started here waits for confirmation
     */
    private boolean wallpaperPending = false;
    /**
     * Inner (non-static) receiver so it can read and clear wallpaperPending on this activity
     * instance.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    /**
     * thumbnailSize and spanCount stay 0 until onCreate computes them from the display; layoutMode
     * is only assigned here, so onCreate always takes the grid branch.
     */
    private int thumbnailSize = 0, spanCount = 0, layoutMode = GRID_LAYOUT;
    protected RecyclerView recyclerView;
    ThumbnailAdapter adapter;

    protected RecyclerView.LayoutManager layoutManager;

    /**
     * Values matched by the switch in onCreate that picks the RecyclerView layout manager.
     */
    private final static int LINEAR_LAYOUT = 0;
    private final static int GRID_LAYOUT = 1;
	
	
    /**
     * Copies the selected photo to the Pictures folder so that a real file
     * can be handed to other apps, and asks the media scanner to index it.
     * @return file URI of the copy in the Pictures folder or null on error
     */
    private Uri copyPhotoToPictures(int index, boolean isWallpaper) {
        // An empty string here means the photo entry is blank, and then the method returns null
        // without touching storage.
        String asset = getPhotoAssetPath(index);

        Uri targetUri = null;
        File targetFile = null;

        if (asset !="") {
            Uri assetUri = Uri.parse(asset);
            if (assetUri != null) {
                String name = assetUri.getLastPathSegment();
                // The extension keeps its leading dot, e.g. "sunset.png" gives ".png", so it can
                // be appended directly to a new base name.
                String ext = name.substring(name.lastIndexOf("."));
                
                // Assume wallpaper photo has the same extension but as
                // we are just generating a new name anyway this is not critical

                if (isWallpaper) {

                    if (name == null || "".equals(name)) {
                        name = "wallpaper";
                        ext = ".jpg";
                    } else {
                        // For a wallpaper copy only the extension survives: "sunset.png" becomes
                        // base "wallpaper" with ".png", and uniqueFileUri then yields
                        // wallpaper.png, wallpaper1.png and so on.
                        ext = name.substring(name.lastIndexOf("."));
                        name = "wallpaper";
                    }
                } else {
                    if (name == null || "".equals(name)) {
                        name = "image";
                        ext = ".jpg";
                    }
                }
                       
                File pictures;
                // post-froyo implementation
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // From FROYO on, the public Pictures directory comes from the platform; older
                    // releases build the same Pictures path by hand under external storage. Both
                    // use the same subfolder.
                    pictures = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES),
                            File.separator + "Naruto Wallpaper");
                } else {
                    // pre-froyo path
                    pictures = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                            + File.separator + "Naruto Wallpaper");
                }

                // mkdirs also creates any missing parent folders; its result is not checked, so a
                // failure only shows up later when the copy throws.
                if (!pictures.exists()) {
                    pictures.mkdirs();
                }

                String dir = pictures.getAbsolutePath();
                
                String fileUri = null;
                if (dir!=null) fileUri = uniqueFileUri(dir, name, ext);                
                
                if (fileUri!=null) {
                    targetUri = Uri.parse(fileUri);
                    if (targetUri != null) {
                        targetFile = new File(targetUri.getPath());
                    }
                }

                if (targetFile != null) {
                    try {
                        // openFd gives a descriptor into the packaged asset, and copyAssetToFile
                        // streams it into the new file.
                        copyAssetToFile(getResources().getAssets().openFd(asset), targetFile);

                        // Scan the new file to make it available
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, targetUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed copy returns null, which setWallpaper reports as a failed
                        // wallpaper.
                        targetUri = null;
                    }
                }
            }
        }
        // targetUri is null when the asset path is empty, no file URI was built or the copy failed.
        return targetUri;
    }

    /**
     * Generate a unique file name by checking for the existence of the generated
     * name and if a file already exists with this name try to append a number
     * to the name until one is found that doesn't exist.
     * @return file URI for the unused name
     */
    private static String uniqueFileUri(String dir, String name, String ext) {
        // The first try is the bare name, e.g. "image.jpg"; a numeric suffix is only added when
        // that file exists.
        String fileName = name + ext;
        File file = new File(dir, fileName);

        int number = 0;

        // Each clash raises the counter, so existing wallpaper.jpg and wallpaper1.jpg lead to
        // wallpaper2.jpg; the loop ends at the first free name.
        while (file.exists()) {
            number++;
            fileName = name + number + ext;
            file = new File(dir, fileName);
        }

        return "file://" + dir + File.separator + fileName;

    }

/**
 * Copy the asset to the new file path so that there is a
 * file that can be accessed via a real path.
 * @throws IOException
 */ 
  
    private static void copyAssetToFile(AssetFileDescriptor src, File dest) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            // Copies in 8 KB chunks, so the whole photo is never held in memory at once.
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dest));

            int count = 0;

            // read returns -1 at end of stream; only count bytes are written, because the last
            // chunk can be shorter than the buffer.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Streams are closed in the finally block whether or not the copy succeeded; a close
            // error is printed and rethrown to the caller.
            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
    
    /**
     * Get the path of the selected photo within the assets directory.
     * @param index 0-based photo index
     * @return asset path of the photo OR an empty string if the
     * photo entry is empty
     */
    private String getPhotoAssetPath(int index) {
        // The index must be within this array; it is the adapter position, so this array must list
        // photos in the same order as the thumbnail index array used by the adapter.
        String[] photos = getResources().getStringArray(R.array.Gallery142234_photo_files);
        String asset = "";
        // A blank entry leaves the result as "", which every caller checks before using the path.
        if (!"".equals(photos[index])) {
            asset = "Gallery142234/gallery_775129_707059_142234" + "/" + photos[index];
        }
        return asset;
    }
    
/**
 * Sets the photo at index as wallpaper; it runs either from the context menu once permission is
 * already granted or from onRequestPermissionsResult after it is granted.
 */
private void setWallpaper(int index) {
	if (wallpaperEnabled) {

        // The direct route is taken only below GINGERBREAD and when WallpaperHelper is not
        // supported; every other device goes through the attach-data chooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isSupported()) {

            // On older devices set the image as wallpaper directly
            String photo = getPhotoAssetPath(index);
            if (photo != "") {
                try {
                    // The flag is set before setStream so that the ACTION_WALLPAPER_CHANGED
                    // broadcast triggered by the call finds it and shows the success toast.
                    wallpaperPending = true;
                    InputStream in = getResources().getAssets().open(photo);
                    try {
                        WallpaperManager.getInstance(this).setStream(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    // The flag is cleared on failure so a later wallpaper change from elsewhere
                    // does not show a false success toast.
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
            
        } else {

            String photo = getPhotoAssetPath(index);
            // check if the photo is a valid path
            if (photo != "") {
                // The chooser needs a media store content URI instead of a file path, so the asset
                // is first copied to a real file (named as a wallpaper, because wallpaperEnabled
                // is true in this branch).
                Uri contentUri = null;

                // Copy the wallpaper to the Pictures directory so a real file can be attached
                final Uri copyUri = copyPhotoToPictures(index, wallpaperEnabled);
                if (copyUri == null) {
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
                final File targetFile = new File(copyUri.getPath());

                String absName = targetFile.getAbsolutePath();

                // Look up the media store entry of the copy, or create one
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
                        new String[] { absName }, null);
                // An existing row whose DATA column matches the copy's path is reused through its
                // _ID.
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            String.valueOf(id));
                } else if (targetFile.exists()) {
                    // With no matching row, a new one is inserted that holds only the DATA path,
                    // and the returned URI is used.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, absName);
                                       
                    contentUri = getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } 
                // The cursor is closed on both branches, after its id has been read.
                if (cursor != null) {
                    cursor.close();
                }

                // Get intent for action to attach the photo to an image.
                Intent intent = null;
                // No intent is built when neither lookup nor insert produced a content URI.
                if (contentUri !=null) {
                    final String mimeType = "image/*";
                    
                    intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, mimeType);
                    intent.putExtra("mimeType", mimeType);
                    // The target app gets read and write grants for the content URI it receives.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Wrapping in a chooser lets the user pick the app (wallpaper picker, contact
                    // photo and so on) that receives the image.
                    intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                        
                    // NEW_TASK is added to the chooser intent itself, after wrapping.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the chooser, WallpaperHelper's own screen is
                        // preferred when available; only otherwise is the asset streamed directly,
                        // as in the old-device branch.
                        if (WallpaperHelper.isAvailable()) {
                            WallpaperHelper.show(this);
                            return;
                        }
                        
                        // Fall back to setting the wallpaper directly when no activity handles ATTACH_DATA
                        try {
                            // Same direct WallpaperManager route as the old-device branch,
                            // including the pending flag handling.
                            if (photo != "") {
                                try {
                                    wallpaperPending = true;
                                    InputStream in = getResources().getAssets().open(photo);
                                    try {
                                        WallpaperManager.getInstance(this).setStream(in);
                                    } finally {
                                        in.close();
                                    }
                                } catch (IOException ex) {
                                    wallpaperPending = false;
                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch (NullPointerException npe) {
                            
                        }
                    }
                    
                }
            }
        }
	 }
}

  @Override
  public final void onItemClick(int position) {
	// Find photo content activity
		try {
		    // start Activity for gallery
            final String cls = "com.mivorio.dev707059.app775129.Gallery142234_Content";
    		// The content activity is looked up by name at run time, so a missing class is
    		// silently ignored instead of crashing.
    		Class<?> contentClass = Class.forName(cls);

    		Intent intent = new Intent(this, contentClass);
    		// CLEAR_TOP brings an existing instance of the content activity forward and closes
    		// activities above it instead of stacking another copy.
    		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		// The content activity reads the photo position from the "index_position" extra.
    		intent.putExtra("index_position", position);
    		
    		ActivityStarter.start(this, intent);
        } catch (ClassNotFoundException e) {
            // if we can't find the next class then
            // just do nothing instead of crashing
        }
  }

	/**
	 * Request code and item index kept while the storage permission is requested.
	 */
	int requestCode;
	/**
	 * Photo position saved before asking for storage permission, because the permission result
	 * arrives later in onRequestPermissionsResult and must know which photo to set.
	 */
	private int pendingItemId;
	
/**
	 * Adapter that shows a square thumbnail for each photo of the gallery.
	 */	
    public final static class ThumbnailAdapter extends RecyclerView.Adapter {
		private CaptionHelper captionHelper = null;
		/**
		 * Thumbnail names come from this array, a different one from the full-size photo array
		 * used for wallpaper and sharing; both are indexed by the same position.
		 */
		int photoIndexArrayRes = R.array.Gallery142234_photo_index_files;
        private final LayoutInflater inflater;
        Resources resources;
        String[] fileNames;
        private int thumbnailSize;
        private ItemClickListener listener;

        public ThumbnailAdapter(Context context, int thumbnailSize, ItemClickListener listener) {
            inflater = LayoutInflater.from(context);	
            captionHelper = CaptionHelper.getInstance(context);
    	    resources = context.getResources();
    	    // The array is read once, here; getItemCount and binding both use this copy.
    	    fileNames = resources.getStringArray(photoIndexArrayRes);
    	    this.thumbnailSize = thumbnailSize;
    	    this.listener = listener;
        }
        
	    
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Each holder gets the square size and the activity as click listener, so taps end up
            // in onItemClick.
            return new ThumbnailHolder(view, thumbnailSize, listener);
        }

	    @Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder)holder;
			
			// Returns early when the layout has no thumbnail view, since the holder leaves it null
			// when findViewById fails.
			if (thumbnailHolder==null || thumbnailHolder.thumbnail == null) return;
			
			// Builds the asset path under the same gallery folder as getPhotoAssetPath, e.g.
			// ".../thumb_01.jpg" for an entry "thumb_01.jpg".
			String thumbnail = "Gallery142234" + "/" + "gallery_775129_707059_142234" + "/" + fileNames[position];
			ThumbnailTask task = new ThumbnailTask(thumbnailHolder.thumbnail, thumbnail);
			// The view is tagged with the path it should show before the thumbnail is requested,
			// tying the view to the path that ThumbnailTask is given.
			thumbnailHolder.thumbnail.setTag(thumbnail);
			// A non-null result is a ready drawable that is shown at once; a null result leaves
			// the tag set and the task created above handed to CaptionHelper.
			BitmapDrawable thumb = captionHelper.getThumbnail(thumbnail, task);
			if (thumb != null) {
				thumbnailHolder.thumbnail.setImageDrawable(thumb);
				// The tag is cleared once the image is in place, since no pending load applies to
				// this view any more.
				thumbnailHolder.thumbnail.setTag(null);
			}


		}
	    
	    @Override
	    public final int getItemCount() {
	        // One grid cell per entry of the thumbnail index array.
	        return fileNames.length;
	    }
		
		public final static class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
	        private ItemClickListener listener;

			public ThumbnailHolder(View itemView, int thumbnailSize, ItemClickListener listener) {
				super(itemView);
	            this.listener = listener;
				itemView.setOnClickListener(this);
				// The context menu listener is attached only if at least one of its two actions is
				// enabled, so no empty menu can appear.
				if (wallpaperEnabled || shareEnabled) itemView.setOnCreateContextMenuListener(this);               
                thumbnail = itemView.findViewById(R.id.thumbnail);
                // Set the layout params accordingly
                if (thumbnail!=null)
        			thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));

			}
			  
	
	        @Override
	        public final void onClick(View v) {
	            if (listener != null) {
	                // The current adapter position is passed on, which onItemClick sends to the
	                // content activity.
	                int position = getAdapterPosition();
	                listener.onItemClick(position);
	            }
	        }	
	        
	        @Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the menu item id, and onContextItemSelected reads it back
				// as the photo index.
				int position = getAdapterPosition();

                menu.setHeaderTitle(R.string.photo_context_menu_title);
                
				// Group 1 means wallpaper and group 3 means share; onContextItemSelected switches
				// on these group ids.
				if (wallpaperEnabled) menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				if (shareEnabled) menu.add(3, position, 0, R.string.photo_context_menu_share);
			}		
	        
		} // End ThumbnailHolder class        
        
    } // End ThumbnailAdapter class


	/**
	 * Reacts to ACTION_WALLPAPER_CHANGED, but shows success only if this activity started the
	 * change, then clears the flag so one change gives one toast.
	 */
	private final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// If a wallpaper change is pending then show a Toast to inform the user the change succeeded.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}


	@Override
	protected final boolean isFallbackEnabled() {
		return false;
	}

	@Override
	protected final String getActivityType() {
		return "Photo Index";
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery142234_activity_title);
	}
	
	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	protected final boolean checkActivity() {
		return helper.check(this, "none");
	}	
	
	
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}	
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver is active for the whole
		// life of the activity.
		registerReceiver(wallpaperReceiver, filter);

        // The start index is loaded from IndexStore only when it has not been set yet.
        if (startIndex==-1)
            startIndex = IndexStore.getStartIndex(this);	
		
        initializeViews();

        // Everything below, except the ad banner, runs only when the layout contains the recycler
        // view.
        recyclerView = findViewById(R.id.recycler);
        if (recyclerView!=null) {
            // Size example: a 1000x1800 display gives min(333, 600) = 333; 1000 / 333 = 3 columns,
            // but 3 < 3.003 so one more is added, making 4, and the size is recomputed to 1000 / 4
            // = 250 so the columns fill the full width.
            Display display = ((WindowManager) getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Estimate a square thumbnail size from the screen dimensions
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);


            // Find the number of thumbnail columns
            spanCount = display.getWidth() / thumbnailSize;

            // add a little more if we have extra space
            if (spanCount < (double) display.getWidth() / (double) thumbnailSize) {
                // Adding a column when the width is not an exact multiple makes the recomputed
                // cells smaller instead of leaving a gap; with 1080 wide and 360 cells the
                // division is exact and 3 columns stay.
                spanCount++;
            }

            // recompute square thumb dims
            thumbnailSize = display.getWidth() / spanCount;

            recyclerView.setHasFixedSize(true);


            // The grid uses the spanCount worked out above; the linear and default branches give a
            // single column list.
            switch (layoutMode) {
                case LINEAR_LAYOUT:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case GRID_LAYOUT:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // Create an adapter that loads the thumbnails
            adapter = new ThumbnailAdapter(this, thumbnailSize, this);

            // Spacing between cells is added only for the grid layout.
            if (layoutMode == GRID_LAYOUT) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4));
            }

            // Set the adapter
            recyclerView.setAdapter(adapter);
        }

        // The content banner is loaded into contentAdLayout after the views are set up; refreshAds
        // reloads the same placement.
        AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.BannerPlacement.CONTENT);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
	@Override
	public final void refreshAds() {
		super.refreshAds();
		AdLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.BannerPlacement.CONTENT);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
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

	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions,
			int[] grantResults) {
	    // 2 is the request code used by the wallpaper menu action; other codes are passed to the
	    // superclass.
	    if (requestCode == 2) {
	        // A denied or cancelled request (empty results) does nothing; on success the photo
	        // saved in pendingItemId is set as wallpaper.
	        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            // permission was granted
	            setWallpaper(pendingItemId);
	        }  
	    } else {
		    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    }
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is the adapter position stored by ThumbnailHolder when the menu was built.
		int index = item.getItemId();

		// A menu made while the holder had no adapter position carries NO_POSITION and is passed
		// to the superclass unhandled.
		if (index == RecyclerView.NO_POSITION)
		{
			return super.onContextItemSelected(item);
		}
		
		// Group ids match those added in onCreateContextMenu: 1 wallpaper, 3 share; group 2 is
		// accepted without action.
		switch (item.getGroupId()) {
		case 1:
			if (wallpaperEnabled) {

              final String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
              // The request code and photo index are saved in fields so the dialog callback and
              // onRequestPermissionsResult can use them.
              requestCode = 2;
              pendingItemId = index;
              int permissionCheck = ContextCompat.checkSelfPermission(this, permission);

              // Without write permission the wallpaper is not set now; the request is started and
              // the result returns through onRequestPermissionsResult.
              if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                  boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
                  
                  if (showRationale) {
                      // Explain why the permission is needed before requesting it again
                      String message = getString(R.string.file_save_permission_request);

                      // Only the positive button starts the permission request; cancel just closes
                      // the dialog.
                      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              switch (which){
                                  case DialogInterface.BUTTON_POSITIVE:
                                      ActivityCompat.requestPermissions(Gallery142234.this, new String[]{permission}, requestCode);
                                      break;
                              }
                          }
                      };

                      AlertDialog.Builder builder = new AlertDialog.Builder(this);
                      AlertDialog dialog = builder.setMessage(message)
                              .setPositiveButton(android.R.string.ok, listener)
                              .setNegativeButton(android.R.string.cancel, listener)
                              .create();
                      dialog.show();
                  } else ActivityCompat.requestPermissions(this, new String[]{permission}, 2);

                  // Stops here so setWallpaper is not called before permission is granted.
                  break;
              }
              // Permission is already granted, so the wallpaper is set straight away.
              setWallpaper(index);
			}
			break;
			
		case 2:
			break;
			
		case 3:
			if (shareEnabled) {
				// A null intent, from a blank photo entry, means nothing is started.
				Intent intent = getShareActivity(index);
		        if (intent!=null) startActivity(intent);
			}
			break;		
			
		default:
			return super.onContextItemSelected(item);	
		}

		return true;
	}
	
	private Intent getShareActivity(int index) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		// The MIME type is fixed to JPEG whatever the asset's extension.
		shareIntent.setType("image/jpeg"); 
		
		String file = getPhotoAssetPath(index);
		Intent intent = null;
		
		// Blank photo entries give no intent, and the caller then skips startActivity.
		if (file !="") {
			// The image is shared through the app's asset content provider, with the asset path
			// appended to the provider authority, so no file copy or storage permission is needed.
			shareIntent.putExtra(Intent.EXTRA_STREAM,Uri.parse("content://com.mivorio.dev707059.app775129.provider.FileAssetProvider/" + file));
			intent = Intent.createChooser(shareIntent, getString(R.string.share_using));
		}
		
		return intent;
	}		
}
