package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Section label is the poster's time range, "start - end"; posters with neither time go under "@".
 */
final class PosterTimeLabelExtractor implements SectionHeaderBuilder.LabelExtractor {
    private final PosterSearchActivity activity;

    PosterTimeLabelExtractor(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence extractLabel(Object object) {
        PosterData poster = (PosterData) object;
        String label = poster.getStartTime() + " - " + poster.getEndTime();
        // The label is exactly " - " only when both times are empty strings. One missing time
        // still gives e.g. "9:00 - ".
        if (" - ".equals(label)) {
            label = "@";
        }
        return label;
    }
}
