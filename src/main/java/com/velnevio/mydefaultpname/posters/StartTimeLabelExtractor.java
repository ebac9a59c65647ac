package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Section label is the poster's start time, so posters starting together share a section.
 */
final class StartTimeLabelExtractor implements SectionHeaderBuilder.LabelExtractor {
    private final PosterSearchActivity activity;

    StartTimeLabelExtractor(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence extractLabel(Object object) {
        // The start time text is returned unchanged, with no trimming. A null time gives a null
        // label.
        return ((PosterData) object).getStartTime();
    }
}
