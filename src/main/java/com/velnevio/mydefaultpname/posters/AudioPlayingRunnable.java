/*
 * Puts the pause icon on the audio toggle and flags audio as playing; the activity runs it on the
 * UI thread on each AudioPauseEvent.
 */
package com.velnevio.mydefaultpname.posters;

final class AudioPlayingRunnable implements Runnable {
    final PosterShowActivity activity;

    AudioPlayingRunnable(PosterShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.audioToggle.setImageBitmap(activity.pauseBitmap);
        activity.audioPlaying = true;
    }
}
