/*
 * Adjusts the base interactor's query so that results are ordered by the presentationTimeStartUNIX
 * column, and the superclass's options get an alias entry for presentationRoom before being
 * returned.
 */
package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.presentations.interactors.PresentationInteractor;

public final class GlancePresentation extends PresentationInteractor {

    public GlancePresentation(PresentationInteractor.Builder builder){
        super(builder);
    }

    @Override
    protected String getSortOrder() {
        return "presentationTimeStartUNIX";
    }

    @Override
    protected QueryOptions buildQuery() {
        QueryOptions queryOptions = super.buildQuery();
        queryOptions.setAlias("presentationRoom", "");
        return queryOptions;
    }
}
