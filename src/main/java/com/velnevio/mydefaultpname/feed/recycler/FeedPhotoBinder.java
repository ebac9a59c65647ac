/*
 * Shows a feed item's photo in an aspect-ratio image view, or hides the view when the item has no
 * photo. bind first drops any earlier measurement, then sets the ratio from the item's height and
 * width strings. It then loads the photo through the image manager with the stored options and
 * tags the view for the click listener.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.views.AspectRatioImageView;

final class FeedPhotoBinder implements ViewBinder {
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;
    private final View.OnClickListener clickListener;

    @Override
    public void bound(View view) {
    }

    @Override
    public void bind(Object item, View view, int pos) {

        FeedData feedData = (FeedData) item;
        ImageView imageView = (ImageView) view;

        // reset the size of a view that was already measured before rebinding it
        if (imageView.getMeasuredWidth() != 0 || imageView.getMeasuredHeight() != 0) {
            // Measuring and laying out at zero size drops the size left from the previous item; a
            // view that was never measured skips this.
            imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY));
            imageView.layout(0, 0, 0, 0);
        }


        if (TextChecks.isNotEmptyText(feedData.getPhoto())) {
            // Height divided by width, both parsed from strings. For example, "600" and "800" give
            // 0.75. Non-numeric strings throw NumberFormatException, and a width of "0" gives
            // infinity or NaN.
            float aspectRatio = Float.parseFloat(feedData.getPhotoHeight()) / Integer.parseInt(feedData.getPhotoWidth());

            ((AspectRatioImageView) imageView).setAspectRatio(aspectRatio);

            imageLoader.displayWithOptions(imageView,
                    feedData.getPhoto(),
                    imageOptions);
            imageView.setTag(feedData);
            imageView.setOnClickListener(clickListener);
            imageView.setVisibility(View.VISIBLE);
        } else {
            // Clearing the bitmap, tag and listener stops a recycled view from showing or opening
            // the previous item's photo.
            imageView.setImageBitmap(null);
            imageView.setTag(null);
            imageView.setOnClickListener(null);
            imageView.setVisibility(View.GONE);
        }
    }

    FeedPhotoBinder(ImageManager imageLoader, ImageOptions imageOptions, View.OnClickListener clickListener) {
        this.imageLoader = imageLoader;
        this.imageOptions = imageOptions;
        this.clickListener = clickListener;
    }

}
