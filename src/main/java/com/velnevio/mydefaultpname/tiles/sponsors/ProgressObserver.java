/*
 * Drives the sponsor screen's progress bar from an Rx stream: each emitted value, expected to be a
 * Long, becomes the bar's progress, and the stream ending, normally or with a logged error, sends
 * the activity back to the tiles.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.crashlytics.android.Crashlytics;

import rx.Subscriber;

final class ProgressObserver extends Subscriber {
    final SponsorScreenActivity activity;

    ProgressObserver(SponsorScreenActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onNext(Object value) {
        this.activity.progressBar.setProgress(((Long) value).intValue());
    }

    @Override
    public final void onCompleted() {
        this.activity.exitToTiles();
    }

    @Override
    public final void onError(Throwable e) {
        Crashlytics.logException(e);
        this.activity.exitToTiles();
    }

}
