package com.velnevio.mydefaultpname;

import android.support.v4.a.a.a_2;

import com.velnevio.mydefaultpname.presentations.model.PresentationItem;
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
        if (presentation.getSlidePosition() == activity.currentSlide - 1) {
            activity.audioToggle.setImageBitmap(activity.audioPlayBitmap);
            a_2.a(a_2
                            .e(activity.audioToggle.getDrawable()).mutate(),
                    activity.getNavForegroundColor());

            if (activity.autoPlayAudio
                    && !TextChecks.isYes(activity.getEventInfo().getSkipAudioAutoPlay())) {
                activity.goToSlide(activity.currentSlide + 1);
            }
        }
    }
}
