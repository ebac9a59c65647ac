package com.velnevio.mydefaultpname.account;

import android.view.View;

/**
 * The update button of the basic profile screen: checks and sends the entered details.
 */
final class UpdateProfileClickListener implements View.OnClickListener {

	private final BasicProfileActivity activity;

	UpdateProfileClickListener(BasicProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view is passed on to sendInfo.
		activity.sendInfo(v);
	}
}
