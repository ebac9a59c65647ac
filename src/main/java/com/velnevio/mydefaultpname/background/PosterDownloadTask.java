/*
 * Background task that starts PosterDownloaderService for the configured event with download type
 * 2 once config timer 3 has expired.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.posters.PosterDownloaderService;

final class PosterDownloadTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    PosterDownloadTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the configured update interval has passed since the last download.
    @Override
    public final boolean isDue() {
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                factory.config.getUpdateTimer(3));
    }


    @Override
    public final void run() {
        // The event id and type 2 are sent as extras through createDownloadIntent.
        Intent intent = BackgroundTaskFactory.createDownloadIntent(factory.context,
                PosterDownloaderService.class,
                factory.config.getAppEventID(),
                2);
        factory.context.startService(intent);
    }
}
