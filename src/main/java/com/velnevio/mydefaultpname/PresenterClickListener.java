/*
 * Click handler that opens the detail screen of the presenter given at construction, passing only
 * its id and the application context.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;

final class PresenterClickListener implements View.OnClickListener {
	final PresentationSearchActivity activity;
	final PresenterData presenterData;

	PresenterClickListener(PresentationSearchActivity _activity, PresenterData _pd) {
		activity = _activity;
		presenterData = _pd;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openPresenterDetails(activity.getApplicationContext(), presenterData.getId());	
	}
}
