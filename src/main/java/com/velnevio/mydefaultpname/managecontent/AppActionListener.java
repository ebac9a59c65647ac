package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;
import android.content.Intent;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * The chosen action for one app, by the order SearchContentAppsActivity lists them: 0 removes all
 * of the event's data, 1 deletes its downloaded presentation and poster files, 2 opens its
 * content to delete item by item.
 */
final class AppActionListener implements DialogInterface.OnClickListener {
	final SearchContentAppsActivity activity;
	final AppInfo selected;

	AppActionListener(SearchContentAppsActivity activity, AppInfo selected) {
		this.activity = activity;
		this.selected = selected;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any other which value does nothing.
		if (which == 0) {
			Navigator.startCleanData(activity, selected.getEventID());
		} else if (which == 1) {
			Intent intent = new Intent(activity, DeleteLargeFilesService.class);
			// The service reads the event id under this key, so both sides must use the same one.
			intent.putExtra("eventIdExtra", selected.getEventID());
			activity.startService(intent);
		} else if (which == 2) {
			Navigator.openSearchContent(activity, selected.getEventID());
		}
	}
}
