package com.velnevio.mydefaultpname.glance;

import java.util.Calendar;

/**
 * Scrolls the glance view to the time slot of the current hour, on the UI thread.
 */
final class GlanceRefreshTask implements Runnable {
    final ScrollToNowRunnable runnable;

    GlanceRefreshTask(final ScrollToNowRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        final GlanceActivity activity = runnable.activity;
        // The slots hold event times shifted by the event's UTC offset, so now is shifted the same
        // way, then cut to the hour as the slots are.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(activity.timeConverter.toAdjustedMillis(System.currentTimeMillis()));
        now.set(Calendar.MINUTE, 0);
        // The slot key is in the same shifted millis as the slots, not a true UTC instant.
        activity.glanceView.scrollToSlot(new GlanceStart(now.getTimeInMillis()));
    }
}
