/*
 * Runs on the UI thread after a failed account creation. It dismisses the connecting dialog, shows
 * the error's title and message in a popup, and reattaches the click listener that
 * CreateAccountClickListener removed from the create button when submitting.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.velnevio.mydefaultpname.account.AccountCreationErrorEvent;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

final class CreateAccountFailureRunnable implements Runnable
{
	
	final CreateAccountPresenter presenter;
	final AccountCreationErrorEvent payload;

	
	CreateAccountFailureRunnable(CreateAccountPresenter presenter, AccountCreationErrorEvent payload)
	{
		this.presenter = presenter;
		this.payload = payload;
	}
	
	public void run()
	{
		Fragment prev = ((BaseActivity) presenter.activity).getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null)
		{
			DialogFragment df = (DialogFragment) prev;
			df.dismiss();
			// The null reference lets the next submit create a new dialog.
			presenter.dialog = null;
		}
		
		// notify the user of the failure
		DeviceUtils.startPopup(presenter.activity, payload.getTitle(), payload.getMessage());
		
		// reset create account button
		presenter.createAccountButton.setOnClickListener(presenter.createClickListener);
	}
	
}
