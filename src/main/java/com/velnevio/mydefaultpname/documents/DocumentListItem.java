/*
 * Adapts a document to the generic ListableItem used by list screens. Title, group and bookmark
 * state come straight from the document, every item reports itself as bookmarkable, and a toggle
 * is saved through a repository created for that call.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class DocumentListItem extends ListableItem {

    private final DocumentData document;

    public DocumentListItem(final DocumentData document,
                            final ConferenceData conference,
                            final int position) {
        super(conference, position);
        this.document = document;
    }

    @Override
    public String getTitle() {
        return document.getTitle();
    }

    @Override
    public String getGroup() {
        return document.getGroup();
    }

    @Override
    public boolean isBookmarked() {
        return TextChecks.isYes(document.getBookmarked());
    }

    @Override
    public boolean isBookmarkable() {
        return true;
    }

    @Override
    public void toggleBookmark() {
        // This item holds no repository, so each toggle builds one from the application instance.
        final DocumentRepository repository
                = new DocumentRepository(EventScribeApplication.getInstance());
        // Refresh runs before the flip and update after it, so the toggle acts on the repository's
        // copy of the row and then saves the inverted value.
        repository.refresh(document);
        document.toggleBookmark();
        repository.update(document);
    }

}
