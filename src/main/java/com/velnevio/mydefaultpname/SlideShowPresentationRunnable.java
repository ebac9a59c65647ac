/*
 * Resets the audio toggle to its play image and tinted colour when a presentation item belongs to
 * the slide on screen. It can then auto-advance to the next slide. Items for any other slide are
 * ignored.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.presentations.events.PresentationItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

final class SlideShowPresentationRunnable implements Runnable {

    final SlideShowActivity activity;
    final PresentationItem presentation;

    SlideShowPresentationRunnable(SlideShowActivity slideShowActivity, PresentationItem presentation) {
        activity = slideShowActivity;
        this.presentation = presentation;
    }

    @Override
    public final void run() {
        // Slide positions start at 0 and currentSlide starts at 1. For example, currentSlide 3
        // matches an item with position 2.
        if (presentation.getSlidePosition() == activity.currentSlide - 1) {
            activity.audioToggle.setImageBitmap(activity.audioPlayBitmap);
            // mutate() keeps the tint on this drawable's own state instead of on state it may
            // share with other uses of the same image.
            DrawableCompat.setTint(DrawableCompat
                            .wrap(activity.audioToggle.getDrawable()).mutate(),
                    activity.getNavForegroundColor());

            // Advances only when auto-play is on and the event's skip-audio-auto-play setting is
            // not "yes".
            if (activity.autoPlayAudio
                    && !TextChecks.isYes(activity.getEventInfo().getSkipAudioAutoPlay())) {
                activity.goToSlide(activity.currentSlide + 1);
            }
        }
    }
}
