/*
 * Handles the result of a calendar permission request for the settings screen: on grant it saves
 * the calendar option carried in requestCode, on denial it shows a message that the permission is
 * required.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.permissions.PermissionAction;

final class CalendarPermissionCallback implements PermissionAction {
    final SettingsActivity activity;
    final int requestCode;

    CalendarPermissionCallback(final SettingsActivity activity, final int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onGranted() {
        activity.saveCalendarOption(requestCode);
    }

    @Override
    public final void onDenied() {
        activity.showMessage(activity.getString(R.string.calendar_permission_required));
    }

    @Override
    public final int getType() {
        // Always reports type 0 for this callback.
        return 0;
    }
}
