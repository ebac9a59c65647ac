/*
 * Starts a LoginScannerRequest for the presenter's activity on each tap of the QR button; that
 * activity must be a BaseActivity for the cast to succeed.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permissions.LoginScannerRequest;

final class EventCodeQrClickListener implements View.OnClickListener
{
	
	final EventCodePresenter presenter;

	
	EventCodeQrClickListener(EventCodePresenter presenter)
	{
		this.presenter = presenter;
	}

	public void onClick(View v)
	{
		(new LoginScannerRequest((BaseActivity) presenter.activity)).request();
	}
	
	
	
}
