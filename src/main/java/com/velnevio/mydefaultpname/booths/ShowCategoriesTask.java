package com.velnevio.mydefaultpname.booths;

import com.velnevio.accesscba.R;

/**
 * Marks the categories ordering button of the exhibitor search footer as the selected one, filled
 * with the button colour and lettered in white; the other buttons go back to their unselected
 * look.
 */
final class ShowCategoriesTask implements Runnable {
	final BoothSearchActivity activity;

	ShowCategoriesTask(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Order matters: the reset goes first so it cannot undo the colours set below, and this
		// button keeps the selected look.
		BoothSearchActivity.resetFooterButtons(activity);
		activity.categoriesOrd.setBackgroundColor(activity.getResources().getColor(R.color.ios_actionbar_button));
		activity.categoriesOrd.setTextColor(activity.getResources().getColor(R.color.white));
	}
}
