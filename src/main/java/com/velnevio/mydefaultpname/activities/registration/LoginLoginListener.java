package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

/**
 * The login button: checks the entered password and starts the login.
 */
final class LoginLoginListener implements View.OnClickListener {

	final LoginPresenter presenter;

	LoginLoginListener(LoginPresenter lp) {
		presenter = lp;
	}

	@Override
	public void onClick(final View v) {
		// Checks and login both happen in the presenter.
		presenter.attemptLogin();
	}
}
