package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView that tells a RecyclingBitmapDrawable when it starts and stops showing it, so the
 * bitmap can be recycled once no view shows it any more.
 */
public final class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing first marks the drawable as no longer in use, so it can be recycled once the
		// view leaves the window.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		final Drawable previousDrawable = getDrawable();
		super.setImageDrawable(drawable);
		// Marking the new drawable before releasing the old keeps a drawable set twice from being
		// released in between.
		markInUse(drawable, true);
		markInUse(previousDrawable, false);
	}

	private static void markInUse(Drawable drawable, boolean inUse) {
		if (drawable instanceof RecyclingBitmapDrawable) {
			((RecyclingBitmapDrawable) drawable).setInUse(inUse);
		}
	}
}
