/*
 * Background thread that waits four seconds, then opens the next screen and closes the splash,
 * unless back was pressed in the meantime.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.utils.AppUtils;

final class SplashLoaderThread extends Thread
{
	final SplashActivity	activity;
	
	SplashLoaderThread(SplashActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// An interrupted sleep is ignored, so the back check below just runs early.
		try { sleep(4000); }
		catch (Exception e) {}
		
		if (!activity.backPressed)
		{
			activity.startActivity(AppUtils.getNextScreenIntent(activity, activity.getAccountDetails(), activity.getSettingsInfo(), false));
			activity.finish();
		}
	}
	
}
