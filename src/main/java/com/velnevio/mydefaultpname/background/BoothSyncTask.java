/*
 * Background task that starts BoothDownloaderService with download type 21 at most once per hour,
 * whatever the config's timers say.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

final class BoothSyncTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    BoothSyncTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the long interval has passed since the last run.
    @Override
    public final boolean isDue() {
        // Fixed at 3,600,000 ms; a row last stamped at t becomes due once now exceeds t +
        // 3,600,000.
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                BackgroundTaskFactory.LONG_INTERVAL);
    }


    @Override
    public final void run() {
        Intent intent = BackgroundTaskFactory.createDownloadIntent(factory.context,
                BoothDownloaderService.class,
                factory.config.getAppEventID(),
                21);
        factory.context.startService(intent);
    }

}
