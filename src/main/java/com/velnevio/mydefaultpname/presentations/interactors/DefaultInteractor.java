package com.velnevio.mydefaultpname.presentations.interactors;

/**
 * Interactor that keeps the default order: by start time, then by title ignoring case.
 */
final class DefaultInteractor extends PresentationInteractor {
    public DefaultInteractor(Builder builder) {
        super(builder);
    }

    @Override
    protected String getSortOrder() {
        // NOCASE applies only to the title term. Start time keeps its default collation.
        return "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
    }
}
