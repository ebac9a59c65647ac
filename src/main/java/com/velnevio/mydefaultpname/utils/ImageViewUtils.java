package com.velnevio.mydefaultpname.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewUtils {

	/**
	 * Detaches the view's image and frees its bitmap, for a view whose screen is going away. The
	 * bitmap must not be shown anywhere else afterwards.
	 */
	public static void recycle(ImageView view) {
		Drawable drawable = view.getDrawable();
		// The view lets go of the drawable before the bitmap is recycled, so it never draws a
		// recycled bitmap.
		view.setImageDrawable(null);
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// An already recycled bitmap is skipped, so a second call on the same view does
			// nothing more.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
}
