/*
 * Handles a click on the login QR button by building a LoginScannerRequest for the presenter's
 * activity and calling request; the activity must be a BaseActivity or the cast throws.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.LoginScannerRequest;

final class LoginQrListener implements View.OnClickListener {

	final LoginPresenter presenter;

	LoginQrListener(LoginPresenter lp) {
		presenter = lp;

	}

	@Override
	public void onClick(final View v) {
		new LoginScannerRequest((BaseActivity) presenter.activity).request();

	}
}
