/*
 * Listener the manager uses for loads that have no caller-supplied listener. Only a failure does
 * anything: it touches the URL's cache entry, logs a timestamped message, and clears the memory
 * cache when the cause was running out of memory.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ImageLoadFailureListener implements com.velnevio.mydefaultpname.images.ImageLoadingListener {

    final ImageLoaderManager manager;

    ImageLoadFailureListener(ImageLoaderManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // intentionally empty
    }

    /**
     * Runs for failed loads started through the manager's preload or loadWithOptions, because only
     * those pass this listener. Display calls never reach it.
     */
    @Override
    public final void onLoadingFailed(String imageUrl, View view, FailReason failReason) {
        ImageCache.touchCache(imageUrl);
        ReportingLogger.logTimestamped("Image failed to load: " + imageUrl);

        // If the load failed due to an out of memory error, clear our memory cache immediately
        if (failReason.getType() != null && failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
            ImageCache.clearMemoryCache();
        }
    }

    @Override
    public final void onLoadingComplete(String imageUrl, View view, Bitmap img) {
        // intentionally empty
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {

    }

}
