/*
 * Background task that calls Navigator.startAutoSync for the configured event every 30 minutes,
 * using the fixed default interval.
 */
package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigateToEventTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    NavigateToEventTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    // Due once the default interval has passed since the last run.
    @Override
    public final boolean isDue() {
        return BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(), BackgroundTaskFactory.DEFAULT_INTERVAL);
    }


    @Override
    public final void run() {
        // Works through Navigator instead of building an intent here.
        Navigator.startAutoSync(factory.context, factory.config.getAppEventID());
    }

}
