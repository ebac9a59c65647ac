/*
 * Presents one document as a BookmarkState. It reads the bookmarked flag from the document's text
 * field and, on toggle, flips the flag in memory and saves it through the repository. It reports
 * every document as neither external nor blocked.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class DocumentBookmarkItem implements BookmarkState {

    private final DocumentData document;
    private final DocumentRepository repository;

    public DocumentBookmarkItem(final DocumentData document,
                                final DocumentRepository repository) {
        this.document = document;
        this.repository = repository;
    }

    @Override
    public boolean isBookmarked() {
        return TextChecks.isYes(document.getBookmarked());
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public boolean isBlocked() {
        return false;
    }

    @Override
    public void toggleBookmark() {
        // The in-memory flip comes first so that update writes the new value; unlike
        // DocumentListItem, nothing is refreshed from the repository before the flip.
        document.toggleBookmark();
        repository.update(document);
    }

}
