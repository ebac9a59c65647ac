/*
 * Supplies section-header labels by reading each item's label as SessionData; the held activity
 * plays no part in extracting labels.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class SessionLabelProvider2 implements SectionHeaderBuilder.LabelExtractor {
    final SuperSessionMenuActivity activity;

    SessionLabelProvider2(final SuperSessionMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence extractLabel(final Object item) {
        // Items that are not SessionData throw ClassCastException.
        return ((SessionData) item).getSsLabel();
    }
}
