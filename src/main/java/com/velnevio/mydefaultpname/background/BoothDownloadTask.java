/*
 * Background task that starts BoothDownloaderService for the configured event with download type 5
 * once config timer 4 has expired.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

final class BoothDownloadTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    BoothDownloadTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the configured update interval has passed since the last download.
    @Override
    public final boolean isDue() {
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                factory.config.getUpdateTimer(4));
    }


    @Override
    public final void run() {
        // BoothSyncTask starts the same service with type 21 on a fixed hourly schedule instead.
        Intent intent = BackgroundTaskFactory.createDownloadIntent(factory.context,
                BoothDownloaderService.class,
                factory.config.getAppEventID(),
                5);
        factory.context.startService(intent);
    }
}
