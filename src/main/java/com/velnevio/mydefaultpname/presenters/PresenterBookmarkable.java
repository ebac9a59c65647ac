/*
 * Adapts one PresenterData row to the BookmarkState interface. isBookmarked reads the row's flag.
 * toggleBookmark wraps the same row in a new Presenter and asks it to store the opposite of the
 * current state, which persists the change and queues a sync. Because Presenter holds the same
 * object, a following isBookmarked sees the new value.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class PresenterBookmarkable implements BookmarkState {

    @Override
    public final boolean isBookmarked() {
        return TextChecks.isYes(presenterData.getBookmarked());
    }

    @Override
    public final void toggleBookmark() {
        // Passing !isBookmarked() makes Presenter store "1" when the row is currently not
        // bookmarked and "0" when it is.
        new Presenter(presenterData, conference).toggleBookmark(!isBookmarked());
    }

    private final PresenterData presenterData;
    private final PresenterDao presenterDao;
    private final ConferenceData conference;

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }

    public PresenterBookmarkable(final PresenterData presenterData, final PresenterDao presenterDao, final ConferenceData conference) {
        this.presenterData = presenterData;
        this.presenterDao = presenterDao;
        this.conference = conference;
    }

}
