/*
 * Opens the sign-up screen for the current app info when the skip screen's right button is tapped,
 * leaving the skip screen open beneath it.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;

final class SkipRegistrationRightClickListener implements View.OnClickListener
{
	
	final SkipRegistrationPresenter presenter;

	SkipRegistrationRightClickListener(SkipRegistrationPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v)
	{
		presenter.activity.startActivity(NavigationIntents.getInstance().createSignUpIntent(presenter.activity, presenter.getAppInfo()));
	}
}
