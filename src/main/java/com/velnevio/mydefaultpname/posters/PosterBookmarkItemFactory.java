/*
 * Wraps each poster the bookmark list asks about in a PosterBookmarkItem that shares this DAO,
 * account and syncer.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.bookmarks.StateProvider;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class PosterBookmarkItemFactory implements StateProvider {

    private final PosterDao adapter;
    private AccountDetails account;
    private final PosterDataSyncer syncer;

    @Override
    public final BookmarkState getState(Object object) {
        // The object must be a PosterData; any other type throws ClassCastException.
        PosterData poster = (PosterData) object;
        return new PosterBookmarkItem(poster, adapter, account, syncer);
    }
}
