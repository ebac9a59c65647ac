package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

import com.velnevio.mydefaultpname.service.CheckInternetService;

/**
 * The create button while there is no connection: tries the connection check again, and the
 * button comes back through refreshCreateButton once the check succeeds.
 */
final class NoInternetClickListener implements View.OnClickListener
{

	final CreateAccountPresenter presenter;

	NoInternetClickListener(CreateAccountPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onClick(View v)
	{
		// Each tap starts another check.
		presenter.activity.startService(CheckInternetService.createIntent(presenter.activity.getApplicationContext()));
	}
}
