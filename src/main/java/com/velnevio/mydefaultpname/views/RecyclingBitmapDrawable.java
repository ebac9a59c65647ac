/*
 * BitmapDrawable that counts how many users it has and recycles its bitmap once that count falls
 * to zero after at least one use.
 */
package com.velnevio.mydefaultpname.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class RecyclingBitmapDrawable extends BitmapDrawable {
	private int heldCount;
    private int useCount;
    private boolean everUsed;

    /**
     * Calls must be balanced: for example, true, true, false, false recycles on the last call, and
     * another false then drives the count negative.
     */
    public final void setInUse(boolean inUse) {
		synchronized (this) {
			if (inUse) {
				this.useCount++;
				this.everUsed = true;
			} else {
				this.useCount--;
			}
		}
		// recycle only once it was used and nothing references it any more
		if (this.heldCount > 0 || this.useCount > 0 || !this.everUsed) {
			return;
		}
		Bitmap bitmap = this.getBitmap();
		// The recycled check keeps recycle from being called twice on the same bitmap.
		if ((bitmap != null) && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
