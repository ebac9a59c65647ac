/*
 * When the web view's progress dialog is cancelled, dismisses it through the activity's static
 * helper and cancels the login task if one exists.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class WebviewCancelListener implements DialogInterface.OnCancelListener
{
	final WebviewActivity	activity;
	
	WebviewCancelListener(WebviewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog)
	{
		WebviewActivity.dismissProgressDialog(activity);
		if (activity.loginTask != null)
			activity.loginTask.cancel(true);
	}
	
}
