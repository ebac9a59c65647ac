/*
 * Background task that starts the Analytics service for the configured event once its configured
 * interval has passed.
 */
package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.service.Analytics;

final class AnalyticsTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    AnalyticsTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the configured update interval has passed since analytics were last posted.
    @Override
    public final boolean isDue() {
        // Uses config timer 1, the same timer DownloadConfigTask uses.
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(),
                factory.config.getUpdateTimer(1));
    }


    @Override
    public final void run() {
        // Saving the new timestamp is left to the RecordingTask the factory wraps around this
        // task.
        factory.context.startService(Analytics.createIntent(factory.context, factory.config.getAppEventID()));
    }

}
