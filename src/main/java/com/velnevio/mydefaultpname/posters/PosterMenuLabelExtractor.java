/*
 * Section header labels for the poster menu list: each item is a string, and its label is its
 * first character upper-cased, so "track" gives "T".
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class PosterMenuLabelExtractor implements SectionHeaderBuilder.LabelExtractor {
    private final PosterMenuActivity activity;

    PosterMenuLabelExtractor(PosterMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence extractLabel(Object object) {
        return ((String) object).substring(0, 1).toUpperCase();
    }
}
