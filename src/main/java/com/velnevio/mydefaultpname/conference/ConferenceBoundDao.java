/*
 * Base for data-access objects tied to one loaded event: it hands the context to BaseDao and keeps
 * the given ConferenceData for subclasses to read through getConference.
 */
package com.velnevio.mydefaultpname.conference;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;

public abstract class ConferenceBoundDao<T, ID> extends BaseDao<T, ID> {

    private ConferenceData conference = null;
    
    public ConferenceBoundDao(Context context, ConferenceData conference) {
    	super(context);
        this.conference = conference;
    }
    
    public final ConferenceData getConference() {
    	return this.conference;
    }
}
