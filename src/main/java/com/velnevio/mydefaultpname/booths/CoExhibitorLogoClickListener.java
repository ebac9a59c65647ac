package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the details of the booth whose co-exhibitors the activity lists.
 */
final class CoExhibitorLogoClickListener implements View.OnClickListener {

	final CoExhibitorActivity activity;

	CoExhibitorLogoClickListener(CoExhibitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Opens the listed booth itself, not one of its co-exhibitors.
		Navigator.openBoothDisplay(activity, activity.booth);
	}
}
