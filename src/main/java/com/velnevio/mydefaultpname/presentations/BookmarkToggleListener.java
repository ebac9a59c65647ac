/*
 * Connects the bookmark control to the activity's current presentation. Toggling flips the
 * presentation's bookmark through the activity's loader, then queues the presentation's sync post
 * data for upload. The query methods read flags straight from that same presentation, so they show
 * the new state right after a toggle.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

final class BookmarkToggleListener implements BookmarkState {
    final PresentationDisplayActivity activity;

    BookmarkToggleListener(PresentationDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void toggleBookmark() {
        // refresh3 runs on the presentation before the toggle, and updatePresentation then hands
        // the toggled presentation back to the loader.
        activity.presentationLoader.refresh3(activity.presentation);
        activity.presentation.toggleBookmark();
        activity.presentationLoader.updatePresentation(activity.presentation);

        // Records the change as a PresentationData sync entry keyed by the presentation id. It
        // saves the entry first and then starts a sync with it, so the entry is stored before the
        // sync begins.
        SyncDataDao aSyncDao = new SyncDataDao(activity.getApplicationContext(), activity.getConference());
        SyncData aSyncData = new SyncData();
        aSyncData.setDataId(activity.presentation.getId());
        aSyncData.setDataType("PresentationData");
        aSyncData.setPostData(activity.presentation.getSyncPostData());
        aSyncDao.saveData(aSyncData);
        Navigator.startSync(activity.getApplicationContext(), aSyncData);
    }

    @Override
    public boolean isBookmarked() {
        return activity.presentation.isBookmarked();
    }

    @Override
    public boolean isExternal() {
        return activity.presentation.isExternalFav();
    }

    @Override
    public boolean isBlocked() {
        return activity.presentation.isBlockFav();
    }
}
