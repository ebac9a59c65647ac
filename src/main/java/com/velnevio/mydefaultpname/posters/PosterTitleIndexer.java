package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;

final class PosterTitleIndexer implements SectionHeaderBuilder.LabelExtractor {
    final PosterSearchActivity activity;

    PosterTitleIndexer(PosterSearchActivity activity) {
        this.activity = activity;
    }

    // First letter or digit of the poster title
    @Override public final CharSequence extractLabel(Object item) {
        // Non-alphanumeric characters are stripped first, so "(3) Results" indexes under "3". A
        // title with no letters or digits indexes under "#".
        String letters = ((PosterData) item).getTitle().replaceAll("[^A-Za-z0-9]", "");
        return letters.isEmpty() ? "#" : letters.substring(0, 1);
    }
}
