package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Section label is the first letter of the presenter's last name, upper-cased; a poster without
 * one gets no label.
 */
final class PresenterLabelExtractor implements SectionHeaderBuilder.LabelExtractor {
    private final PosterSearchActivity activity;

    PresenterLabelExtractor(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence extractLabel(Object object) {
        String lastName = ((PosterData) object).getPosterPresenterLastname();
        // This check guards substring(0, 1), which throws on an empty name. For example, "smith"
        // gives "S".
        if (TextChecks.isNotEmptyText(lastName)) {
            return lastName.substring(0, 1).toUpperCase();
        }
        // Null is returned as the label for a poster without a last name.
        return null;
    }
}
