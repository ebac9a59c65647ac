package com.velnevio.mydefaultpname.glance;

/**
 * Waits briefly, then posts a task to the UI thread.
 */
final class ScrollToNowRunnable implements Runnable {
    final GlanceActivity activity;

    /**
     * ScrollToNowRunnable Constructor
     * @param activity GlanceActivity
     */
    ScrollToNowRunnable(final GlanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {

            // Blocks the calling thread for 50 ms, then hands the refresh task to the UI thread.
            // An interrupt skips the task.
            Thread.sleep(50);
            activity.runOnUiThread(new GlanceRefreshTask(this));



        } catch (InterruptedException e) {
            e.printStackTrace();
        }


    }
}
