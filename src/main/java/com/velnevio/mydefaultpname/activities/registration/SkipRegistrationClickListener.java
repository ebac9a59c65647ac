/*
 * Handles the skip-registration button by starting CreateAccountService with fixed name and email
 * values plus the app's event and client IDs, behind a non-cancelable connecting dialog. It
 * debounces taps with the presenter's lastClickTime and detaches itself from the tapped view. The
 * result comes back to SkipRegistrationPresenter through its AccountCreatedEvent handler.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.base.BaseActivity;

final class SkipRegistrationClickListener implements View.OnClickListener
{
	
	final SkipRegistrationPresenter presenter;

			
			SkipRegistrationClickListener(SkipRegistrationPresenter presenter)
			{
				this.presenter = presenter;
			}

			public void onClick(View v)
			{
				
				// Taps less than 1000 ms after the last accepted one do nothing.
				if ((SystemClock.elapsedRealtime() - presenter.lastClickTime) < 1000)
				{

				}
				else
				{
					v.setOnClickListener(null);
					presenter.lastClickTime = SystemClock.elapsedRealtime();

					// The dialog is shown with the same "dialog" tag that the success runnable
					// looks up to dismiss it.
					presenter.dialog = DialogFrag.newInstance(presenter.activity.getString(R.string.connecting_prompt));
					presenter.dialog.show(((BaseActivity) presenter.activity).getSupportFragmentManager(), "dialog");
					presenter.dialog.setCancelable(false);

				    // No password extras are added, so only the names, the email and the two IDs
				    // reach the service.
				    Intent createAccountIntent = new Intent(presenter.activity, CreateAccountService.class);
				    createAccountIntent.putExtra("email", "111@111.com");
				    createAccountIntent.putExtra("firstName", "111");
				    createAccountIntent.putExtra("lastName", "111");
				    createAccountIntent.putExtra("eventId", presenter.getAppInfo().getEventID());
				    createAccountIntent.putExtra("clientId", presenter.getAppInfo().getClientID());
				    presenter.activity.startService(createAccountIntent);
				}
			}
		}
