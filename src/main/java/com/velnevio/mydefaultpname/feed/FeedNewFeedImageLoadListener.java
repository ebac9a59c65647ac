/*
 * Watches a photo load on the new-feed screen and reacts only to failure, by showing the default
 * photo in its place. The start, cancel and complete callbacks do nothing.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class FeedNewFeedImageLoadListener implements ImageLoadingListener {

    final FeedNewFeedActivity activity;

    FeedNewFeedImageLoadListener(FeedNewFeedActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {
        activity.showDefaultPhoto();
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

    }

}
