/*
 * Adapts one poster to BookmarkState: the state reads the poster's yes/no bookmarked flag, and a
 * toggle flips it for the account, saves it and queues a sync.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.utils.TextChecks;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class PosterBookmarkItem implements BookmarkState {

    private final PosterData poster;
    private final PosterDao adapter;
    private final AccountDetails account;
    private final PosterDataSyncer syncer;

    @Override
    public final boolean isBookmarked() {
        return TextChecks.isYes(poster.getBookmarked());
    }

    @Override
    public final void toggleBookmark() {
        // Order matters: the sync payload is built from the poster after it has been toggled and
        // stored.
        poster.toggleBookmark(account);
        adapter.update(poster);
        syncer.syncPosterData(poster);
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isBlocked() {
        return false;
    }
}
