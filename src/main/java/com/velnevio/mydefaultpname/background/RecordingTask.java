/*
 * Wrapper that passes the due check through to the real task and, on run, stores the current time
 * in the task's log row before running it.
 */
package com.velnevio.mydefaultpname.background;

final class RecordingTask implements BackgroundTask {
    final BackgroundTaskFactory factory;
    final BackgroundTask next;
    final BackgroundLog log;

    RecordingTask(BackgroundTaskFactory factory, BackgroundTask next, BackgroundLog log) {
        this.factory = factory;
        this.next = next;
        this.log = log;
    }


    @Override
    public final boolean isDue() {
        return next.isDue();
    }


    @Override
    public final void run() {
        // The timestamp is saved before next.run(), so if the real task throws, it still is not
        // retried until its interval passes again.
        log.setLastDownloadedTimestamp(System.currentTimeMillis());
        factory.logDao.update(log);
        next.run();
    }
}
