/*
 * Handles a submit click on the forgot-password screen by copying the email field's text into the
 * presenter and starting a new ResetPasswordTask; each click creates a new task.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.view.View;

final class ForgotSubmitListener implements View.OnClickListener {

	final ForgotPasswordPresenter presenter;

	ForgotSubmitListener(ForgotPasswordPresenter fp) {
		presenter = fp;

	}

	@Override
	public void onClick(final View v) {

		presenter.email = presenter.emailField
				.getText().toString();
		presenter.resetTask = presenter.new ResetPasswordTask();
		presenter.resetTask.execute();
	}

	
}
