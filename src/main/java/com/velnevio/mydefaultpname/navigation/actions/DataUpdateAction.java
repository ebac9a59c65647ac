/*
 * Navigation action that refreshes one event's data from its DataUpdateItem's ConferenceData: it
 * fetches event info, tells the user, starts auto-sync and then starts the account updater
 * service.
 */
package com.velnevio.mydefaultpname.navigation.actions;

import android.app.Activity;
import android.widget.Toast;

import com.velnevio.mydefaultpname.account.AccountUpdaterService;
import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DataUpdateAction implements NavigationAction {
    final DataUpdateItem owner;

    DataUpdateAction(DataUpdateItem dataUpdateItem) {
        owner = dataUpdateItem;
    }

    @Override
    public final void perform(Activity activity) {
        Navigator.retrieveEventInfo(activity.getApplicationContext(), owner.dataSource.getEventID());
        // Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(activity, "Event Data is being updated in the background.", 1).show();
        Navigator.autoSyncEvent(activity.getApplicationContext(), owner.dataSource);
        // The updater intent is built from the application context and the data source's account
        // details, then started as a service.
        activity.startService(AccountUpdaterService.createIntent(activity.getApplicationContext(), owner.dataSource.getAccountDetails()));
    }
}
