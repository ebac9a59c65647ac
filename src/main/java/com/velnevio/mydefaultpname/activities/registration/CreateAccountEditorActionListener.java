/*
 * Lets the keyboard submit the create-account form. On a Done, Next or Go action or an Enter key
 * event, it checks that email, last name and first name are non-empty, then builds the same
 * CreateAccountService intent as the button listener. Its debounce timestamp is private to this
 * listener rather than the presenter's lastClickTime, so keyboard submits and button taps are
 * timed separately. The presenter attaches one instance to the email field and both password
 * fields.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.net.URLEncoder;

final class CreateAccountEditorActionListener implements TextView.OnEditorActionListener
{
	
	final CreateAccountPresenter presenter;

	/**
	 * elapsedRealtime of the last accepted keyboard submit; it starts at 0, so the first submit is
	 * accepted once the device has been up more than a second.
	 */
	private long lastSubmitTime;

	
			
			CreateAccountEditorActionListener(CreateAccountPresenter presenter)
			{
				this.presenter = presenter;
			}

	/**
	 * Returns true to consume the action when the form is filled; returns false for empty fields
	 * or unrelated actions, leaving the default keyboard handling, such as moving focus on Next,
	 * to proceed.
	 */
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
			/**
			 * We want to check to make sure all the fields have
			 * some sort of value in them before attempting to
			 * create an account.
			 */
			if (TextChecks.isNotEmptyText((CharSequence) presenter.emailField.getText().toString())
					&& TextChecks.isNotEmptyText((CharSequence) presenter.lastNameField.getText().toString())
						&& TextChecks.isNotEmptyText((CharSequence) presenter.firstNameField.getText().toString()))
			{
				// Returning true here still consumes the key, so a rapid repeat neither submits
				// nor falls through to default handling; e.g. Enter at 2300 ms after one accepted
				// at 2000 ms is swallowed.
				if (SystemClock.elapsedRealtime() - lastSubmitTime < 1000)
				{
					return true;
				}
				lastSubmitTime = SystemClock.elapsedRealtime();

				// Shares presenter.dialog with the button path, so a dialog already shown by a tap
				// is not duplicated.
				if (presenter.dialog == null)
				{
					presenter.dialog = DialogFrag.newInstance(presenter.activity.getString(R.string.connecting_prompt));
					presenter.dialog.show(((BaseActivity) presenter.activity).getSupportFragmentManager(), "dialog");
					presenter.dialog.setCancelable(false);
				}

					// Like the button path, a one-second guard keeps repeated Enter presses
					// from starting the service more than once.
					Intent createAccountIntent = new Intent(presenter.activity, CreateAccountService.class);
					// The password fields are not checked for emptiness; their values are sent as
					// typed, even if empty, alongside the passwordRequired flag.
					createAccountIntent.putExtra("email", URLEncoder.encode(presenter.emailField.getText().toString()));
					createAccountIntent.putExtra("firstName", URLEncoder.encode(presenter.firstNameField.getText().toString()));
					createAccountIntent.putExtra("lastName", URLEncoder.encode(presenter.lastNameField.getText().toString()));
					createAccountIntent.putExtra("eventId", presenter.getAppInfo().getEventID());
					createAccountIntent.putExtra("clientId", presenter.getAppInfo().getClientID());
					createAccountIntent.putExtra("createPassword", URLEncoder.encode(presenter.customPasswordField.getText().toString()));
					createAccountIntent.putExtra("confirmPassword", URLEncoder.encode(presenter.confirmPasswordField.getText().toString()));
					createAccountIntent.putExtra("passwordRequired", TextChecks.isYes(presenter.getAppInfo().getCreateAccountPW()));
					presenter.activity.startService(createAccountIntent);

				return true;
			}
		}
		// Unhandled actions and incomplete forms return false, so the system applies its default
		// behaviour.
		return false;
	}
}
