package com.velnevio.mydefaultpname.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

public final class ImageTintHelper {

	/**
	 * Tints the drawable shown by an image view.
	 * @param view view whose drawable is tinted
	 * @param color tint color
	 */
	public static void tintDrawable(ImageView view, int color) {
		final Drawable drawable = view.getDrawable();
		// The drawable is wrapped and then mutated so the tint does not affect other views sharing
		// the same drawable state.
		final Drawable wrappedDrawable = DrawableCompat
				.wrap(drawable);
		DrawableCompat.setTint(wrappedDrawable.mutate(), color);
	}

}
