/*
 * Background task that starts PresentationDownloaderService for the configured event with download
 * type 1 once config timer 2 has expired.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;

final class PresentationDownloadTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    PresentationDownloadTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the configured update interval has passed since the last download.
    @Override
    public final boolean isDue() {
        // The interval comes from the config's timer 2 instead of a fixed constant, so the config
        // decides how often this runs.
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                factory.config.getUpdateTimer(2));
    }


    @Override
    public final void run() {
        Intent intent = BackgroundTaskFactory.createDownloadIntent(factory.context,
                PresentationDownloaderService.class,
                factory.config.getAppEventID(),
                1);
        // Only starts the service; the wrapping RecordingTask has already saved the run time.
        factory.context.startService(intent);
    }
}
