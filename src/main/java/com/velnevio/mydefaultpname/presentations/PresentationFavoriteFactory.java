/*
 * Builds one PresentationFavoriteToggle per Presentation. Every toggle shares the DAO and sync
 * helper given to the constructor, so any bookmark UI using this provider saves and syncs through
 * the same pair.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.bookmarks.StateProvider;

public final class PresentationFavoriteFactory implements
        StateProvider<Presentation> {

    private PresentationDao favoriteStore;
    private PresentationSyncHelper syncHelper;
    private Context context;

    public PresentationFavoriteFactory(PresentationDao favoriteStore,
            PresentationSyncHelper syncHelper) {
        super();
        this.favoriteStore = favoriteStore;
        this.syncHelper = syncHelper;
        // Taken from the sync helper at construction; getState does not use it.
        context = syncHelper.getContext();
    }

    @Override
    public BookmarkState getState(Presentation item) {
        return new PresentationFavoriteToggle(item, favoriteStore, syncHelper);
    }

}
