/*
 * Reapplies the search filter with whatever filterSequence holds when the runnable runs, not when
 * it was created.
 */
package com.velnevio.mydefaultpname.posters;

final class PosterSearchRunnable implements Runnable {
    final PosterSearchActivity activity;

    PosterSearchRunnable(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.applyFilter(activity.filterSequence);
    }
}
