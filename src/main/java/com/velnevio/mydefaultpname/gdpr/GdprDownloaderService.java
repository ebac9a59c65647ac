/*
 * Runs the consent form download in the background for the event ID that GdprActivity passes under
 * KEY_EVENT_ID, handing the work to the inherited retrieveWithRetry.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Retrieve the privacy policy details from the server.
 */
public class GdprDownloaderService extends RetrieveData {

    static final String KEY_EVENT_ID = "eventId";

    public GdprDownloaderService() {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String eventId = intent.getStringExtra(KEY_EVENT_ID);
        // The type passed below, 31, must match the value GdprActivity filters on, or the activity
        // ignores the result events.
        ConferenceData conference = ConferenceData.forEvent(eventId);
        // 31 identifies the privacy form download
        retrieveWithRetry(conference, 31, 100);
    }

}
