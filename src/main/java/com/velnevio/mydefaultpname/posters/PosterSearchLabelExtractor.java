/*
 * Section header labels for poster search results, grouping posters by their number rounded down
 * to a multiple of 100.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class PosterSearchLabelExtractor implements SectionHeaderBuilder.LabelExtractor {
    private final PosterSearchActivity activity;

    PosterSearchLabelExtractor(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence extractLabel(Object object) {
        return buildLabel((PosterData) object);
    }

    /**
     * Only the text before the first space is parsed, so "237 B" gives "200" and "45" gives "0".
     * An empty or non-numeric number leaves the label as "@".
     */
    private static CharSequence buildLabel(PosterData item) {
        String value = item.getPosterNumber();
        String sectionLabel = "@";
        try {
            if (TextChecks.isNotEmptyText(value)) {
                int intValue;
                if (value.contains(" ")) {
                    intValue = value.indexOf(' ');
                    value = value.substring(0, intValue);
                    intValue = (Integer.parseInt(value) / 100) * 100;
                } else {
                    intValue = (Integer.parseInt(value) / 100) * 100;
                }
                sectionLabel = String.valueOf(intValue);
            }
        } catch (NumberFormatException e) {
            // No op
        }

        return sectionLabel;
    }
}
