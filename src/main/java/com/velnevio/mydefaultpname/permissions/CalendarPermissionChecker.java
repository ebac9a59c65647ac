/*
 * Reports whether the app currently holds WRITE_CALENDAR, checked against the application instance
 * through the support library; no other calendar permission is checked.
 */
package com.velnevio.mydefaultpname.permissions;

import android.Manifest;
import android.content.pm.PackageManager;

import com.velnevio.mydefaultpname.EventScribeApplication;

public final class CalendarPermissionChecker {

	public static boolean hasCalendarPermission() {
		return android.support.v4.content.ContextCompat.checkSelfPermission(EventScribeApplication.getInstance(), Manifest.permission.WRITE_CALENDAR)
			== PackageManager.PERMISSION_GRANTED;
	}

}
