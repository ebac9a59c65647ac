/*
 * Handles cancellation of the forgot-password progress dialog by restoring the orientation saved
 * before the reset task started, then cancelling that task if one exists.
 */
package com.velnevio.mydefaultpname.activities.registration;

import android.content.DialogInterface;

final class ForgotCancelListener implements DialogInterface.OnCancelListener {

	final ForgotPasswordPresenter presenter;

	ForgotCancelListener(ForgotPasswordPresenter fp) {
		presenter = fp;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		presenter.activity.setRequestedOrientation(presenter.savedOrientation);
		if (presenter.resetTask != null) {
			presenter.resetTask.cancel(true);
		}

	}


	
}
