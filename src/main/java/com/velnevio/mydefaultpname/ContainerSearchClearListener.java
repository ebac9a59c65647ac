/*
 * Click handler that clears the search by passing its activity to the static clearSearch method;
 * the clicked view is not otherwise used.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class ContainerSearchClearListener implements View.OnClickListener
{
	final ContainerSearchActivity	activity;
	
	ContainerSearchClearListener(ContainerSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		ContainerSearchActivity.clearSearch(activity);
	}
	
}
