package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class for dealing with the image cache.
 * 
 * This also provides a central entity to access the cache.
 * 
 *
 */
public final class ImageCache {
	private static Object lock = new Object ();

	public static File getCachedFile(String url) {
		
		synchronized(lock) {
			
			// Looks up the disk cache file for this URL. The lock serializes the check-and-delete
			// below between threads.
			File cached = ImageLoader.getInstance().getDiskCache().get(url);
		
			if (cached != null && !cached.exists()) {
				cached = null;
			}
		
			if (cached == null) {
				return null;
			} else {
				
				BitmapFactory.Options options = new BitmapFactory.Options();
			    // Reads only the image bounds, so the check is cheap. A width or height of -1
			    // means the file could not be decoded as an image.
			    options.inJustDecodeBounds = true;
			    BitmapFactory.decodeFile(cached.getAbsolutePath(), options);
			    // A file that can't be decoded is dropped from the cache
			    if (options.outWidth == -1 || options.outHeight == -1){
			    	cached.delete();
			    	return null;
			    }
		
				
				return cached;
			}
		}
	}
	
	
	/**
	 * Attempts to remove an item from the cache that matches the
	 * provided URL.
	 * 
	 * @param url the url of the cached image
	 */
	public static void clearCache(String url){
		// clear image loader cache
		com.nostra13.universalimageloader.cache.memory.MemoryCache memCache = ImageLoader.getInstance().getMemoryCache();
		
		List<String> keysToRemove = new ArrayList<String>();
		
		// Uses a prefix match, so memory entries for the URL in every cached size are removed.
		// Keys are collected first so the cache is not changed while it is being iterated.
		for (String key : memCache.keys()) {
			if (key.startsWith(url)) {
				keysToRemove.add(key);
			}
		}
		
		for (String key : keysToRemove)	{
			memCache.remove(key);
		}
		
		File cached = ImageLoader.getInstance().getDiskCache().get(url);
		
		if (cached != null && cached.exists()) {
			cached.delete();
		}
		
		// Runs a second, decode-checked lookup after the direct delete. This also goes through the
		// lock.
		cached = getCachedFile(url);
		
		if (cached != null) {
			cached.delete();
		}
	}

	/**
	 * Checks the cached image for the given URL, removing it
	 * from the cache if it can't be decoded.
	 * 
	 * @param url the url of the cached image
	 */
	public static void touchCache(String url) {
		getCachedFile(url);
	}

	/**
	 * Clears the cache used internally by the image loading
	 * library. 
	 * 
	 */
	public static void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}
	
	/**
	 * Stops the image loads that are queued or running, and lets later loads run.
	 * 
	 */
	public static void clearAllCaches() {
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().resume();
	}

	public static Bitmap loadBitmap(String url, ImageOptions options) {
		// Synchronous, so it must not run on the main thread.
		return  ImageLoader.getInstance().loadImageSync(url, options.getDisplayOptions());
	}
	
}
