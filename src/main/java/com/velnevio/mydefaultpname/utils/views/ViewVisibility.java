package com.velnevio.mydefaultpname.utils.views;

import android.view.View;

public final class ViewVisibility {

	/**
	 * Fades the view out over duration milliseconds and then takes it out of the layout (GONE).
	 * A duration of 0 or less hides it at once.
	 */
	public static void hide(final View view, int duration) {
		// Neither path restores alpha, so a faded view shown again stays transparent until alpha
		// is reset.
		if (duration <= 0) {
			view.setVisibility(View.GONE);
			return;
		}
		// The end action runs only if the fade ends normally; a cancelled fade leaves the view
		// VISIBLE.
		view.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.GONE);
			}
		});
	}
}
