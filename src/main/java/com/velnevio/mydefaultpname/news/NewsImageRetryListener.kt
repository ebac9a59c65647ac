/*
 * Main listener for news page loads. It toggles the spinner and the image the same way as
 * NewsImageLoadListener2. On an out-of-memory failure it reloads the same URL once, using the
 * activity's fallback options and basic listener.
 */
package com.velnevio.mydefaultpname.news

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.velnevio.mydefaultpname.images.ImageLoadingListener
import com.nostra13.universalimageloader.core.assist.FailReason
import uk.co.senab.photoview.PhotoViewAttacher

class NewsImageRetryListener(private val activity: NewsTraverseActivity) : ImageLoadingListener {

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {

        // Kept in the tag so showPage can call cleanup on it before the next page loads.
        view.tag = PhotoViewAttacher(view as ImageView)
        activity.newsImageView.visibility = View.VISIBLE
        activity.progressBar.visibility = View.GONE
        activity.newsImageView.invalidate()
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {
        // Only OUT_OF_MEMORY triggers a reload; other failure types are ignored. The reload uses
        // basicImageListener, which does nothing on failure, so a second failure cannot start
        // another reload.
        if (failReason.type != null && failReason.type == FailReason.FailType.OUT_OF_MEMORY)
            activity.loadImage(view as ImageView, imageUri, activity.basicImageListener, activity.fallbackImageOptions)
    }

    override fun onLoadingStarted(imageUri: String, view: View) {
        activity.newsImageView.visibility = View.INVISIBLE
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun onLoadingCancelled(imageUri: String, view: View) {

    }

}
