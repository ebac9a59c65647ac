package com.velnevio.mydefaultpname.popups;

import android.view.View;

/**
 * The pop-up's OK button: closes the pop-up.
 */
final class OkClickListener implements View.OnClickListener {

	private final PopupActivity activity;

	OkClickListener(PopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is ignored. Any OK button closes this pop-up.
		activity.finish();
	}
}
