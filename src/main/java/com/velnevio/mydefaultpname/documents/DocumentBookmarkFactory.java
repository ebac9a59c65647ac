/*
 * Turns a list item into a BookmarkState by wrapping it in a DocumentBookmarkItem that shares this
 * factory's repository, so toggles made through the returned state are saved to storage.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.bookmarks.StateProvider;

public final class DocumentBookmarkFactory implements StateProvider {

    private final DocumentRepository repository;

    public DocumentBookmarkFactory(final DocumentRepository repository) {
        this.repository = repository;
    }

    @Override
    public BookmarkState getState(final Object item) {
        // Callers must pass a DocumentData, or a ClassCastException is thrown; each call builds a
        // new wrapper.
        final DocumentData documentData = (DocumentData) item;
        return new DocumentBookmarkItem(documentData, repository);
    }

}
