/*
 * Click handler that passes the clicked view on to the container search activity's gotoSettings
 * method.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class ContainerSettingsClickListener implements View.OnClickListener
{
	final ContainerSearchActivity	activity;
	
	ContainerSettingsClickListener(ContainerSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.gotoSettings(v);
	}
	
}
