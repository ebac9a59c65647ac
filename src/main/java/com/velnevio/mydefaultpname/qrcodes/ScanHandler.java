package com.velnevio.mydefaultpname.qrcodes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Interface defining contract for what to do when a scan action is made and
 * a response is ready for processing.
 *
 */
public interface ScanHandler {
    /**
     * Performs the required action after a successful scan completes.
     * @param c the context that can be used for any follow-up activities.
     * @param scanData Information retrieved from the scan, if any
     * @param conference The conference data for conference-specific functions
     */
    void handle(Context c, String scanData, ConferenceData conference);
}
