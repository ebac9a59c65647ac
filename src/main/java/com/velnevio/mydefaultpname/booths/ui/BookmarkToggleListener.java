/*
 * Gives the bookmark state of the booth shown in an ExhibitorDisplayFrag, reading and writing the
 * booth's text bookmarked flag. Booths are never external or blocked here, so every click toggles.
 * A toggle saves the booth through the fragment's DAO, queues a bookmark sync with the event's
 * account details, starts auto sync for the event and posts a BookmarkChangedEvent.
 */
package com.velnevio.mydefaultpname.booths.ui;

import com.velnevio.mydefaultpname.booths.BoothBookmarkSync;
import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class BookmarkToggleListener implements BookmarkState {
    final ExhibitorDisplayFrag fragment;

    BookmarkToggleListener(ExhibitorDisplayFrag frag) {
        fragment = frag;
    }

    @Override
    public final boolean isBookmarked() {
        return TextChecks.isYes(fragment.booth.getBookmarked());
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }

    @Override
    public final void toggleBookmark() {
        // The flag is text, and any value TextChecks does not read as yes becomes "1".
        if (TextChecks.isYes(fragment.booth.getBookmarked())) {
            fragment.booth.setBookmarked("0");
        } else {
            fragment.booth.setBookmarked("1");
        }

        // The local save comes first, and the sync record, auto sync and change event then all use
        // the same updated booth object.
        fragment.boothDao.update(fragment.booth);
        SyncDataDao syncDataDao = new SyncDataDao(fragment.getContext(), fragment.getEventData());
        SyncParamDao syncParamDao = new SyncParamDao(fragment.getContext());
        new BoothBookmarkSync(syncDataDao, syncParamDao, fragment.getEventData()
                .getAccountDetails()).sync(fragment.booth);
        Navigator.startAutoSync(fragment.getContext(), fragment.getEventData()
                .getEventID());
        org.greenrobot.eventbus.EventBus.getDefault().post(new BoothEvents.BookmarkChangedEvent(fragment.booth));
    }
}
