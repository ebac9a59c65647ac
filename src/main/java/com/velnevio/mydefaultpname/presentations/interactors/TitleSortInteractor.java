/*
 * Interactor created for type 0 whose sort key orders by the title-sorting column, compared
 * case-insensitively through NOCASE collation.
 */
package com.velnevio.mydefaultpname.presentations.interactors;

import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.util.List;

final class TitleSortInteractor extends PresentationInteractor {
    public TitleSortInteractor(Builder builder) {
        super(builder);
    }

    @Override
    public List<PresentationData> fetch() {
        return null;
    }

    @Override
    protected String getSortOrder() {
        return "PresentationTitleSorting COLLATE NOCASE";
    }
}
