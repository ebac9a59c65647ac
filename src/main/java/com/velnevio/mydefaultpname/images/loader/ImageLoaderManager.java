/*
 * Wraps the process-wide Universal Image Loader behind the app's ImageManager interface. The first
 * manager built configures the loader; after that, load, display, cancel and cache calls are
 * forwarded to it. Calls without caller options use one default option set built in the
 * constructor, and calls given an ImageOptions use its DisplayImageOptions. Loads without a caller
 * listener report to an ImageLoadFailureListener. List views get a new pause-on-scroll listener on
 * each call, while RecyclerViews share one ScrollStateListener that pauses and resumes this
 * manager's loader.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ImageLoaderManager implements ImageManager {

	/**
	 * Shared loader instance. ScrollStateListener reads this field directly to pause and resume
	 * loading.
	 */
	protected ImageLoader imageLoader;
	protected DisplayImageOptions displayOptions = null;
	protected com.velnevio.mydefaultpname.images.ImageLoadingListener loadingListener = null;

	private RecyclerView.OnScrollListener scrollListener;
	
	@Inject
	public ImageLoaderManager() {
		super();
		imageLoader = ImageLoader.getInstance();
		scrollListener = new ScrollStateListener(this);
		// The loader is a singleton, so only the first manager configures it. Any later manager
		// skips this block and reuses that first configuration.
		if (!imageLoader.isInited()) {
			// Size derived from the device memory class
			int memoryCache;
			ActivityManager am = (ActivityManager) EventScribeApplication.getInstance()
					.getSystemService(EventScribeApplication.getInstance().ACTIVITY_SERVICE);
			// getMemoryClass is in megabytes and an eighth of it is used. For example, 64 gives 8,
			// which becomes 8 * 1024 * 1024 = 8,388,608 bytes below. Integer division truncates,
			// so 60 also gives 7.
			memoryCache = am.getMemoryClass() / 8;
							
			// LIFO order loads the most recently requested images first. Thread priority
			// NORM_PRIORITY - 2 is 3. Network fetches go through the app's shared OkHttp client,
			// and disk cache file names come from LoaderConfigComponent.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(EventScribeApplication.getInstance())
			.denyCacheImageMultipleSizesInMemory()
			.memoryCacheSize(memoryCache * 1024 * 1024)
			.writeDebugLogs()
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.diskCacheFileNameGenerator(new LoaderConfigComponent())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.imageDownloader(new OkHttpImageDownloader(EventScribeApplication.getInstance(), EventScribeApplication.getSharedHttpClient()))
			.build();
			imageLoader.init(config);
		}
		
		// resetViewBeforeLoading clears the view before each new load, and ImageScaleType.NONE
		// keeps the decoded bitmap at its source size. new Handler() binds to the constructing
		// thread's looper, so the manager must be built on a thread that has one, such as the main
		// thread.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true).imageScaleType(ImageScaleType.NONE).showImageOnLoading(android.R.color.transparent).handler(new Handler()).build();
		loadingListener = new ImageLoadFailureListener(this);
	}

	@Override
	public final void preload(String imageUrl) {
		// Fetches into the caches without a target view.
		imageLoader.loadImage(imageUrl, displayOptions, loadingListener);
	}

	@Override
	public final void display(ImageView view, String imageUrl) {
		imageLoader.displayImage(imageUrl, view, displayOptions);
		
	}

	@Override
	public final void displayIfCached(ImageView view, String imageUrl) {
		// Blocks the calling thread and passes null options, so the loader's own defaults apply
		// instead of displayOptions. If the load yields null, setImageBitmap(null) empties the
		// view.
		view.setImageBitmap(imageLoader.loadImageSync(imageUrl, (DisplayImageOptions) null));
	}

	@Override
	public final boolean isCached(String imageUrl) {
		File cachedFile = ImageCache.getCachedFile(imageUrl);
		// A null path and a path whose file does not exist both count as not cached.
		return cachedFile != null && cachedFile.exists();
	}

	@Override
	public final AbsListView.OnScrollListener createScrollListener() {
		// A new instance on each call, pausing the loader both while touch-scrolling and while
		// flinging.
		return new PauseOnScrollListener(imageLoader, true, true);
	}
	
	@Override
	public final RecyclerView.OnScrollListener createRecyclerScrollListener() {
		// The same instance for every caller, created in the constructor.
		return scrollListener;
	}

	@Override
	public final void displayWithListener(ImageView view,
			String imageUri, ImageLoadingListener listener) {
	 imageLoader.displayImage(imageUri, view, displayOptions,
				listener);
	}

	@Override
	public final void loadWithOptions(String imageUrl, ImageOptions options) {
		// options must be non-null, since getDisplayOptions is called on it directly.
		imageLoader.loadImage(imageUrl, options.getDisplayOptions(), loadingListener);	
	}

	@Override
	public final void displayWithOptionsAndListener(ImageView view, String imageUri, ImageOptions options, ImageLoadingListener listener) {
		imageLoader.displayImage(imageUri, view, options.getDisplayOptions(), listener);	
	}

	@Override
	public final void loadWithOptionsAndListener(String imageUrl,
			ImageOptions options, ImageLoadingListener listener) {
		imageLoader.loadImage(imageUrl, options.getDisplayOptions(), listener); 
	}

	@Override
	public final void loadWithListener(String imageUrl,
			ImageLoadingListener listener) {
		imageLoader.loadImage(imageUrl, displayOptions, listener);
	}

	@Override
	public final void displayWithOptions(ImageView view, String imageUrl,
			ImageOptions options) {
		imageLoader.displayImage(imageUrl, view, options.getDisplayOptions());
	}

	@Override
	public final void cancelDisplay(ImageView view) {
		imageLoader.cancelDisplayTask(view);
	}

	@Override
	public final Bitmap getCachedBitmap(String imageUrl) {
		// Synchronous, so the caller waits for the bitmap. The default options keep it in the
		// memory and disk caches.
		return imageLoader.loadImageSync( imageUrl, displayOptions);
	}

	@Override
	public final void displayFromCache(ImageView view, String imageUrl) {
		// With no cache path the image is loaded asynchronously. Otherwise it is decoded
		// synchronously through displayIfCached. Unlike isCached, a non-null path whose file is
		// missing still takes the synchronous branch.
		if (ImageCache.getCachedFile(imageUrl) == null) {
			imageLoader.displayImage(imageUrl, view, displayOptions);
		} else {
			displayIfCached(view, imageUrl);
		}
		
	}

	@Override
	public final void clearMemoryCache() {
		imageLoader.clearMemoryCache();
	}
	
	@Override
	public final void clearDiskCache() {
		imageLoader.clearDiskCache();
	}
	
	@Override
	public final void stop() {
		imageLoader.stop();
	}
	
	@Override
	public final void clearImage(ImageView view) {
		// Behaves like cancelDisplay: it cancels the view's pending task, and any bitmap already
		// shown stays in place.
		imageLoader.cancelDisplayTask(view);
	}
	
}
