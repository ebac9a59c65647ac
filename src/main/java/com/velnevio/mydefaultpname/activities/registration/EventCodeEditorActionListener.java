/*
 * Validates the event code from the keyboard. On a Done, Next or Go action or an Enter key event
 * with a non-empty field, it compares the entered text with the app's event code, ignoring case. A
 * match opens the next registration screen and a mismatch shows an error popup. Which screen opens
 * depends on the app's create-account style flag.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class EventCodeEditorActionListener implements TextView.OnEditorActionListener
{
	
	final EventCodePresenter presenter;
	final EditText eventCodeField;

			
	EventCodeEditorActionListener(EventCodePresenter presenter, EditText eventCodeField)
	{
		this.presenter = presenter;
		this.eventCodeField = eventCodeField;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		/**
		 * React to the Done, Next and Go actions as well as the Enter key.
		 */
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO
				|| (event != null && event.getKeyCode() == 66))
		{
			if (TextChecks.isNotEmptyText((CharSequence) eventCodeField.getText().toString()))
			{
				final String eventCode = eventCodeField.getText().toString();

				// The comparison ignores case, so "ABC" matches a stored "abc", but spaces are not
				// trimmed, so "abc " fails.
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
				// Both the match and the mismatch consume the action; only empty input falls
				// through to return false.
				return true;
			}
		}
		return false;
	}
}
