/*
 * Checks the typed event code when the submit button is tapped. A case-insensitive match opens
 * either the delegate screen or the sign-up screen, according to the create-account style flag.
 * Any other text shows an error popup.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;
import android.widget.EditText;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class EventCodeSubmitClickListener implements View.OnClickListener
{
	
	final EventCodePresenter presenter;
	final EditText eventCodeField;

			
	EventCodeSubmitClickListener(EventCodePresenter presenter, EditText eventCodeField)
	{
		this.presenter = presenter;
		this.eventCodeField = eventCodeField;
	}

	public void onClick(View v)
	{
		final String eventCode = eventCodeField.getText().toString();

		// Input is not trimmed, so trailing spaces make an otherwise matching code fail.
		if (presenter.getAppInfo().getEventCode().equalsIgnoreCase(eventCode))
		{
			if (TextChecks.isYes(presenter.getAppInfo().getEventCreateAccStyle()))
			{
				presenter.activity.startActivity(NavigationIntents.getInstance().createDelegateIntentSix(presenter.activity));
			}
			else
			{
				presenter.activity.startActivity(NavigationIntents.getInstance().createSignUpIntent(presenter.activity, presenter.getAppInfo()));
			}
		}
		else
		{
			DeviceUtils.startPopup(presenter.activity, "Data Entry Error", "Event code is not valid for this event");
		}
	}
}
