package com.velnevio.mydefaultpname.navigation;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the holder around the navigation list closes the navigation fragment.
 */
final class HolderTouchListener implements View.OnTouchListener {
	final NavigationFragment fragment;

	HolderTouchListener(NavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Only the first touch of a gesture closes the fragment; the rest of the gesture is
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.getDataAdapter();
		}
		// Returning true consumes every touch, so no touch on the holder reaches the views behind
		// it.
		return true;
	}
}
