/*
 * Handles start and complete the same way as the plain single-image listener, and adds one retry
 * path. An out-of-memory failure reloads the same URI into the same view, this time with the
 * activity's fallback listener and thumbnail options. Any other failure, and any cancellation, is
 * ignored and leaves the progress bar showing.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class SingleImageRetryListener implements ImageLoadingListener {

    final SingleImageActivity activity;

    SingleImageRetryListener(SingleImageActivity singleImageActivity) {
        activity = singleImageActivity;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Makes the loaded ImageView zoomable. The attacher is stored in the view's tag so it
        // stays reachable from the view.
        PhotoViewAttacher mAttacher = new PhotoViewAttacher((ImageView) view);
        mAttacher.update();
        view.setTag(mAttacher);

        activity.image.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Out of memory: load the image again with the fallback settings
        if (failReason.getType() != null &&
                failReason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
            // The URI and target view stay the same for the retry. Only the listener and the
            // display options are switched, to fallbackLoadListener and thumbnailOptions.
            activity.loadImage((ImageView) view, imageUri, activity.fallbackLoadListener, activity.thumbnailOptions);
        }
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        activity.image.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
