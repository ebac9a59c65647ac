/*
 * Opens the technical support page for the current event when clicked, appending the app's event
 * ID to the support address as its EventID query value.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class LoginSupportListener implements View.OnClickListener {

	final LoginPresenter presenter;

	LoginSupportListener(LoginPresenter lp) {
		presenter = lp;

	}

	@Override
	public void onClick(final View v) {
		Navigator.openLink(presenter.activity,
				"https://www.eventhelp.example/support/index.asp?EventID="
						+ presenter.getAppInfo().getEventID());
	}

	
}
