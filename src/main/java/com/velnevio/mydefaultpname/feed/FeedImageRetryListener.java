/*
 * Shows a progress bar while the feed image loads and makes the loaded image zoomable, like the
 * plain load listener. In addition, it tries the load again when it failed for lack of memory.
 */
package com.velnevio.mydefaultpname.feed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class FeedImageRetryListener implements ImageLoadingListener {

    final FeedImageActivity activity;

    FeedImageRetryListener(FeedImageActivity setActivity) {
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
        // Only an OUT_OF_MEMORY failure is retried, through the activity's loadImage with its
        // display listener and disk options. Any other failure leaves the progress bar showing.
        if (failReason.getType() != null && failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
            activity.loadImage((ImageView) view, imageUri, activity.displayListener, activity.diskOptions);
        }
    }

    @Override
    public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        final PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) view);
        attacher.update();

        // Tagging the view with the attacher keeps it reachable from the view once this callback
        // ends.
        view.setTag(attacher);

        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

    }

}
