/*
 * Background task that starts AttendeeDownloaderService for the configured event, with download
 * type 4, once config timer 5 has expired.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;

final class AttendeeDownloadTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    AttendeeDownloadTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the configured update interval has passed since the last download.
    @Override
    public final boolean isDue() {
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                factory.config.getUpdateTimer(5));
    }


    @Override
    public final void run() {
        // createDownloadIntent puts the event id under "eventId" and the 4 under
        // "downloadTypeExtra" for the service to read.
        Intent intent = BackgroundTaskFactory.createDownloadIntent(factory.context,
                AttendeeDownloaderService.class,
                factory.config.getAppEventID(),
                4);
        // Only starts the service; the wrapping RecordingTask has already stored the run time.
        factory.context.startService(intent);
    }
}
