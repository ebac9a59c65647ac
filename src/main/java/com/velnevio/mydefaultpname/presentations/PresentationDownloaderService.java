package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.service.RetrieveData;

/**
 * Downloads the presentation data sets of an event.
 */

public class PresentationDownloaderService extends RetrieveData {

    /**
     * Retrieves each presentation data set in turn.
     *
     * @param intent Carries the event id and the retry counter.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing "eventId" extra passes null to forEvent.
        final ConferenceData conferenceData = ConferenceData.forEvent(intent.getStringExtra("eventId"));

        try {
            // The same retry count goes to every data set, starting at 0 when absent.
            final int retryCounter = intent.getIntExtra("retryCounter", 0);
            // The sets are fetched one after another in this order. The first exception ends the
            // run: later sets are skipped and the failure is not reported.
            retrieveWithRetry(conferenceData, 1, retryCounter);
            retrieveWithRetry(conferenceData, 6, retryCounter);
            retrieveWithRetry(conferenceData, 12, retryCounter);
            retrieveWithRetry(conferenceData, 3, retryCounter);
            retrieveWithRetry(conferenceData, 27, retryCounter);
        } catch (Exception e) {
            // deliberately left empty
        }
    }

}
