/*
 * Adapts one Presentation to BookmarkState. The three state queries read the presentation's flags.
 * A toggle flips the flag in memory, saves the presentation through the DAO, then queues a server
 * sync through PresentationSyncHelper.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;

public final class PresentationFavoriteToggle implements BookmarkState {

    private Presentation presentation;
    private PresentationDao favoriteStore;
    private PresentationSyncHelper syncHelper;

	public PresentationFavoriteToggle(Presentation presentation,
            PresentationDao favoriteStore, PresentationSyncHelper syncHelper) {
        super();
        this.presentation = presentation;
        this.favoriteStore = favoriteStore;
        this.syncHelper = syncHelper;
    }

    @Override
    public boolean isBookmarked() {
        return presentation.isBookmarked();
    }

    @Override
    public boolean isExternal() {
        return presentation.isExternalFav();
    }

    @Override
    public boolean isBlocked() {
        return presentation.isBlockFav();
    }

    @Override
    public void toggleBookmark() {
        // The flag must flip first so that both the stored row and the post data read by
        // syncPresentation carry the new state.
        presentation.toggleBookmark();
        favoriteStore.updatePresentation(presentation);
        // Runs after the DAO write, so the local change is stored before any upload starts.
        syncHelper.syncPresentation(presentation);
    }

}
