/*
 * Marks the poster screen's audio as loaded; the activity runs it on the UI thread on each
 * PosterUpdateEvent.
 */
package com.velnevio.mydefaultpname.posters;

final class AudioLoadedRunnable implements Runnable {
    final PosterShowActivity activity;

    AudioLoadedRunnable(PosterShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.audioLoaded = true;
    }
}
