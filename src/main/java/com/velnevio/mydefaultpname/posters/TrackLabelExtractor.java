/*
 * Supplies the section header label of each poster row to SectionHeaderBuilder by reading one
 * stored field of the poster.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

/**
 * Section label is the poster's track.
 */
final class TrackLabelExtractor implements SectionHeaderBuilder.LabelExtractor {
    private final PosterSearchActivity activity;

    TrackLabelExtractor(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence extractLabel(Object object) {
        // Any item that is not a PosterData throws ClassCastException.
        return ((PosterData) object).getPosterTrack();
    }
}
