package com.velnevio.mydefaultpname.background;

/**
 * Stands in for a stored row whose service type is unknown: it is never due and does nothing.
 */
final class InvalidServiceTask implements BackgroundTask {

    final BackgroundTaskFactory factory;

    InvalidServiceTask(BackgroundTaskFactory factory) {
        this.factory = factory;
    }

    @Override
    public final boolean isDue() {
        return false;
    }

    @Override
    public final void run() {
    }
}
