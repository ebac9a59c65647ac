/*
 * Opens the forgot password screen when the view is clicked, starting the intent that
 * NavigationIntents builds for the login presenter's activity.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;

/**
 * Opens the forgot password screen, which DelegatedActivity hosts under id 4.
 */
final class LoginForgotPasswordListener implements View.OnClickListener {

	final LoginPresenter presenter;

	LoginForgotPasswordListener(LoginPresenter lp) {
		presenter = lp;
	}

	@Override
	public void onClick(final View v) {
		// The activity is read from the presenter's protected field, which works only because this
		// listener shares its package.
		presenter.activity.startActivity(NavigationIntents.getInstance().createDelegateIntentFour(presenter.activity));
	}
}
