/*
 * Background task that starts ConfigDownloaderService for the configured event with download type
 * 8 once config timer 1 has expired.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigDownloaderService;

final class DownloadConfigTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    DownloadConfigTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the configured update interval has passed since the last download.
    @Override
    public final boolean isDue() {
        // Shares config timer 1 with AnalyticsTask, but each task has its own log row, so the two
        // can fall due at different times.
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                                factory.config.getUpdateTimer(1));
    }


    @Override
    public final void run() {
        // The service reads the 8 from the "downloadTypeExtra" extra.
        Intent intent = BackgroundTaskFactory.createDownloadIntent(factory.context,
                                ConfigDownloaderService.class,
                                factory.config.getAppEventID(),
                                8);
        factory.context.startService(intent);
    }
}
