/*
 * Declares the image operations the app uses: showing remote images in views, loading them without
 * a view, querying and clearing caches, and creating scroll listeners for lists. Instances are
 * obtained through ImageManagerRegistry.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.ImageView;

public interface ImageManager {

	/**
	 * The display variants differ only in whether they take ImageOptions, an ImageLoadingListener,
	 * or both.
	 */
	void display(ImageView view, String url);
	void displayIfCached(ImageView view, String url);
	void displayWithOptions(ImageView view, String url, ImageOptions options);
	void displayWithListener(ImageView view, String url, ImageLoadingListener listener);
	void displayWithOptionsAndListener(ImageView view, String url, ImageOptions options, ImageLoadingListener listener);
	
	void clearImage(ImageView view);
	void cancelDisplay(ImageView view);
	
	void preload(String url);
	void loadWithOptions(String url, ImageOptions options);
	void loadWithListener(String url, ImageLoadingListener listener);
	void loadWithOptionsAndListener(String url, ImageOptions options, ImageLoadingListener listener);
	
	Bitmap getCachedBitmap(String url);
	
	void clearMemoryCache();
	void clearDiskCache();
	void stop();

	boolean isCached(String photo);

	void displayFromCache(ImageView photoImage, String photo);

	/**
	 * Scroll listeners are created per call, one for RecyclerView and one for AbsListView lists.
	 */
	RecyclerView.OnScrollListener createRecyclerScrollListener();

	AbsListView.OnScrollListener createScrollListener();

}
