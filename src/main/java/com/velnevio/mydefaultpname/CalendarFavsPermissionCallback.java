/*
 * Handles the result of the calendar permission request from the calendar favourites screen. On
 * grant, it saves the chosen option, enables the calendar option and moves on to the schedule; on
 * denial, it shows a message.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.permissions.PermissionAction;

final class CalendarFavsPermissionCallback implements PermissionAction
{
	final CalendarFavsSelectionActivity activity;
	/**
	 * Option value that is saved only after permission is granted.
	 */
	final int option;
	
	CalendarFavsPermissionCallback(CalendarFavsSelectionActivity activity, int option)
	{
		this.activity = activity;
		this.option = option;
	}
	@Override
	public final int getType()
	{
		return 0;
	}
	
	@Override
	public final void onGranted()
	{
		activity.getSettingsInfo().setCalendarFavsOption(option);
		activity.enableCalendarOption();
		activity.proceedToSchedule();
	}
	
	@Override
	public final void onDenied()
	{
		activity.showMessage(activity.getString(R.string.calendar_permission_required));
	}
	
}
