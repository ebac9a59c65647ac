/*
 * Refreshes event data on tap. It asks Navigator to retrieve event info for the session's event
 * ID, shows a long toast, and then starts an automatic sync with the whole session data.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SyncEventDataClickListener
        implements View.OnClickListener {
    final SyncEventDataMenuItem menuItem;

    SyncEventDataClickListener(
            SyncEventDataMenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.retrieveEventInfo(view.getContext(), menuItem.sessionData.getEventID());
        Toast.makeText(view.getContext(),
                "Event Data is being updated in the background.",
                Toast.LENGTH_LONG).show();
        Navigator.autoSyncEvent(view.getContext(), menuItem.sessionData);
    }
}
