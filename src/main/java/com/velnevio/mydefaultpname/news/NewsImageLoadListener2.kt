/*
 * Load callbacks for the news viewer that swap the spinner and the image. On start the image goes
 * INVISIBLE, keeping its layout space, and the spinner shows. On completion a PhotoViewAttacher is
 * stored in the view's tag and the visibility flips back.
 */
package com.velnevio.mydefaultpname.news

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.velnevio.mydefaultpname.images.ImageLoadingListener
import com.nostra13.universalimageloader.core.assist.FailReason
import uk.co.senab.photoview.PhotoViewAttacher

class NewsImageLoadListener2(private val activity: NewsTraverseActivity) : ImageLoadingListener {

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        // NewsTraverseActivity.showPage reads this tag to call cleanup on the attacher before the
        // next image loads.
        view.tag = PhotoViewAttacher(view as ImageView)
        activity.newsImageView.visibility = View.VISIBLE
        activity.progressBar.visibility = View.GONE
    }

    override fun onLoadingStarted(imageUri: String, view: View) {
        activity.newsImageView.visibility = View.INVISIBLE
        activity.progressBar.visibility = View.VISIBLE
    }

    override fun onLoadingCancelled(imageUri: String, view: View) {

    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: FailReason) {

    }

}
