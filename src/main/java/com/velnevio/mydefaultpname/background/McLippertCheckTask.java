/*
 * Background task that starts McLippertChecker, but only when the config's INetKa flag is set and
 * the five-minute check interval has passed.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.service.McLippertChecker;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class McLippertCheckTask implements BackgroundTask {

    final BackgroundTaskFactory factory;
    final BackgroundLog log;


    McLippertCheckTask(BackgroundTaskFactory factory, BackgroundLog log) {
        this.factory = factory;
        this.log = log;
    }


    /**
     * With the flag unset, the && stops before the expiry test, so the task is never due no matter
     * how old its timestamp is.
     */
    @Override
    public final boolean isDue() {
        // Only when the config's INetKa flag is set, and at most once per check interval
        return TextChecks.isYes(factory.config.getINetKa()) &&
                BackgroundTaskFactory.isExpired(log.getLastDownloadedTimestamp(), BackgroundTaskFactory.CHECK_INTERVAL);
    }


    @Override
    public final void run() {
        // A plain intent with no event id or download type, unlike the download tasks.
        Intent intent = new Intent(factory.context, McLippertChecker.class);
        factory.context.startService(intent);
    }

}
