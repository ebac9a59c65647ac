package com.velnevio.mydefaultpname.background;

/**
 * One periodic job of BackgroundServiceManager, built from its stored log row.
 */
interface BackgroundTask {

    /**
     * True when the job's interval has passed and it should run now.
     */
    boolean isDue();

    void run();
}
