package com.velnevio.mydefaultpname;

import android.support.v4.a.a.a_2;

final class SlideShowTintRunnable implements Runnable {

    final SlideShowActivity activity;

    SlideShowTintRunnable(SlideShowActivity slideShowActivity) {
        activity = slideShowActivity;
    }

    @Override
    public final void run() {
        activity.onAudioStarted();
        activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);
        a_2.a(a_2
                .e(activity.audioToggle.getDrawable()).mutate(),
                activity.getNavForegroundColor());
    }
}
