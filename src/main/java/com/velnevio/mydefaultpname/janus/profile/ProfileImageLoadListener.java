/*
 * Reacts to the outcome of a profile photo load for a JanusProfileActivity. Only a failed load has
 * an effect: it swaps in the activity's default photo. Start, completion and cancellation are
 * ignored.
 */
package com.velnevio.mydefaultpname.janus.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class ProfileImageLoadListener implements ImageLoadingListener {
  final JanusProfileActivity activity;

  ProfileImageLoadListener(JanusProfileActivity activity) {
    this.activity = activity;
  }

  @Override public final void onLoadingCancelled(final String imageUri, final View view) {

  }

  @Override public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {

  }

  /**
   * Every failure reason leads to the same fallback, because neither the reason nor the URI is
   * inspected.
   */
  @Override public final void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
    activity.showDefaultPhoto();
  }

  @Override public final void onLoadingStarted(final String imageUri, final View view) {

  }
}
