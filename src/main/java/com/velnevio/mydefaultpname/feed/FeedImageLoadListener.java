/*
 * Shows a progress bar while the feed image loads. Once the image has loaded, it becomes zoomable
 * through a PhotoViewAttacher, and the image replaces the progress bar. Cancelled and failed loads
 * do nothing, so after a failure the image stays invisible and the progress bar keeps showing.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class FeedImageLoadListener implements ImageLoadingListener {

    final FeedImageActivity activity;

    FeedImageLoadListener(FeedImageActivity setActivity) {
        activity = setActivity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        activity.image.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                      FailReason failReason) {

    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        final PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) view);
        attacher.update();

        // The attacher is stored as the view's tag, so it stays reachable from the view after this
        // callback returns.
        view.setTag(attacher);

        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

    }

}
