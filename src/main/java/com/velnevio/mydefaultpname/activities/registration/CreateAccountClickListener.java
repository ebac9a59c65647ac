/*
 * Handles taps on the create-account button by showing a non-cancelable connecting dialog and
 * starting CreateAccountService with the form values URL-encoded as intent extras. Timing and
 * dialog state live on the shared CreateAccountPresenter, whose fields it reads and writes
 * directly. The listener detaches itself from the tapped view, so the presenter's failure path
 * must reattach it before another tap can submit.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.CreateAccountService;
import com.velnevio.mydefaultpname.actionbar.fragments.DialogFrag;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.net.URLEncoder;

final class CreateAccountClickListener implements View.OnClickListener
{
	
	final CreateAccountPresenter presenter;

			
			CreateAccountClickListener(CreateAccountPresenter presenter)
			{
				this.presenter = presenter;
			}

			public void onClick(View v)
			{
				// Taps within 1000 ms of the last accepted one are ignored, measured with
				// elapsedRealtime so wall-clock changes do not matter; e.g. a tap at 5400 after
				// one accepted at 5000 does nothing.
				if ((SystemClock.elapsedRealtime() - presenter.lastClickTime) < 1000)
				{

				}
				else
				{
					// Removing the listener blocks further submissions until
					// CreateAccountFailureRunnable restores presenter.createClickListener; on
					// success the activity finishes instead.
					v.setOnClickListener(null);
					
					presenter.lastClickTime = SystemClock.elapsedRealtime();

					// A dialog is created only when none is tracked, which is why the result
					// runnables set presenter.dialog back to null after dismissing it.
					if (presenter.dialog == null)
					{
						presenter.dialog = DialogFrag.newInstance(presenter.activity.getString(R.string.connecting_prompt));
						presenter.dialog.show(((BaseActivity) presenter.activity).getSupportFragmentManager(), "dialog");
						presenter.dialog.setCancelable(false);
					}

					/**
					 * URL-encode the entered values.
					 */
					Intent createAccountIntent = new Intent(presenter.activity, CreateAccountService.class);
					createAccountIntent.putExtra("email", URLEncoder.encode(presenter.emailField.getText().toString()));
					createAccountIntent.putExtra("firstName", URLEncoder.encode(presenter.firstNameField.getText().toString()));
					createAccountIntent.putExtra("lastName", URLEncoder.encode(presenter.lastNameField.getText().toString()));
					// Event and client IDs come from the app info without encoding; only
					// user-typed text is encoded.
					createAccountIntent.putExtra("eventId", presenter.getAppInfo().getEventID());
					createAccountIntent.putExtra("clientId", presenter.getAppInfo().getClientID());
					createAccountIntent.putExtra("createPassword", URLEncoder.encode(presenter.customPasswordField.getText().toString()));
					createAccountIntent.putExtra("confirmPassword", URLEncoder.encode(presenter.confirmPasswordField.getText().toString()));
					// passwordRequired is the boolean form of the app's create-account password
					// flag, the same flag the presenter uses to hide the password layout.
					createAccountIntent.putExtra("passwordRequired", TextChecks.isYes(presenter.getAppInfo().getCreateAccountPW()));
					presenter.activity.startService(createAccountIntent);
				}
			}
		}
