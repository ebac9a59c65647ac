/*
 * Runs when audio starts in the slide show. It notifies the activity, switches the audio toggle to
 * its pause image, and tints that image with the navigation foreground colour.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

final class SlideShowTintRunnable implements Runnable {

    final SlideShowActivity activity;

    SlideShowTintRunnable(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void run() {
        activity.onAudioStarted();
        activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);
        // The wrapped drawable is mutated before tinting, so the colour applies only to this
        // toggle's image.
        DrawableCompat.setTint(DrawableCompat
                .wrap(activity.audioToggle.getDrawable()).mutate(),
                activity.getNavForegroundColor());
    }
}
