/*
 * Menu callback that reads and toggles the visited flag of the booth in an ExhibitorDisplayFrag. A
 * toggle flips the text flag between "1" and "0", saves the booth and posts a VisitedChangedEvent.
 * It then queues a visit sync with the event's account details and starts auto sync for the event.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothVisitSync;
import com.velnevio.mydefaultpname.menu.MenuCallback;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class VisitedToggleListener implements MenuCallback {
    final ExhibitorDisplayFrag fragment;

    VisitedToggleListener(ExhibitorDisplayFrag frag) {
        fragment = frag;
    }

    @Override
    public final boolean isVisited() {
        return TextChecks.isYes(fragment.booth.getVisited());
    }

    @Override
    public final void toggleVisited() {
        // Any value TextChecks does not read as yes becomes "1".
        if (TextChecks.isYes(fragment.booth.getVisited())) {
            fragment.booth.setVisited("0");
        } else {
            fragment.booth.setVisited("1");
        }

        fragment.boothDao.update(fragment.booth);
        // The change event is posted before the sync record is made, the reverse of the bookmark
        // toggle's order.
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoothEvents.VisitedChangedEvent(fragment.booth));
        SyncDataDao syncDataDao = new SyncDataDao(fragment.getContext(), fragment.getEventData());
        SyncParamDao syncParamDao = new SyncParamDao(fragment.getContext());
        new BoothVisitSync(syncDataDao, syncParamDao, fragment.getEventData()
                .getAccountDetails()).sync(fragment.booth);
        Navigator.startAutoSync(fragment.getContext(), fragment.getEventData()
                .getEventID());
    }
}
