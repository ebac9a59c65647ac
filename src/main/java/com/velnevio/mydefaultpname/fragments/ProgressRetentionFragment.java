package com.velnevio.mydefaultpname.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Headless fragment, retained across configuration changes, that keeps a screen's running progress
 * ticker and the subject its ticks are delivered to, so a recreated activity reattaches to the
 * same timer instead of starting over.
 */
public final class ProgressRetentionFragment extends Fragment {

    private Observable<Long> observable;
    private PublishSubject<Long> subject;

    /**
     * Both the ticker and the subject start as null until their setters are called.
     */
    public static ProgressRetentionFragment newInstance() {
        return new ProgressRetentionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment across configuration changes.
        setRetainInstance(true);
    }

    /**
     * Null before setObservable is called and again after reset, so callers must check before
     * subscribing.
     */
    public Observable<Long> getObservable() {
        return observable;
    }

    public void setObservable(Observable<Long> observable) {
        this.observable = observable;
    }

    public PublishSubject<Long> getSubject() {
        return subject;
    }

    public void setSubject(PublishSubject<Long> subject) {
        this.subject = subject;
    }

    /**
     * Drops the retained ticker and subject, so the next slide starts a fresh timer.
     */
    public void reset() {
        // Only the references are dropped. Nothing still subscribed to the old ticker is
        // unsubscribed here.
        observable = null;
        subject = null;
    }

}
