/*
 * Filters posters by a search string, keeping those where any of several text fields contains it,
 * ignoring case.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

public final class PosterFilter implements ListFilter<PosterData> {

    public PosterFilter() {
    }

    @Override
    public List<PosterData> filter(List<PosterData> data, CharSequence filterString) {
        // An empty filter returns the input list itself rather than a copy.
        if (TextChecks.isNotEmptyText(filterString)) {
            // The new list is pre-sized to the input size, the most it can hold.
            List<PosterData> newList = new ArrayList<PosterData>(data.size());
            for (int i = 0; i < data.size(); i++) {
                PosterData item = data.get(i);
                if (containsInAnyField(filterString, item.getTitle(),
                        item.getNumber(),
                        item.getPresenterFullName(),
                        item.getPosterKeywords(),
                        item.getPosterTrack(),
                        item.getTopic(),
                        item.getPosterKeywords())) {
                    newList.add(item);
                }
            }

            return newList;
        }

        return data;
    }

    private static boolean containsInAnyField(CharSequence needle, String... haystacks) {
        // The bound of 7 matches the seven fields passed by filter, with keywords passed twice.
        // Null or empty fields never match. For the filter "lung", a title of "Lung Imaging"
        // matches.
        for (int i = 0; i < 7; i++) {
            String s1 = haystacks[i] == null ? "" : haystacks[i].toLowerCase();
            String s2 = needle.toString().toLowerCase();
            if (TextChecks.isNotEmptyText(s1) && s1.contains(s2)) {
                return true;
            }
        }

        return false;
    }
}
