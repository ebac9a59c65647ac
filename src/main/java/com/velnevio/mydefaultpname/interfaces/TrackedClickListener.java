package com.velnevio.mydefaultpname.interfaces;

import android.view.View;

/**
 * Runs a tracking listener and then the click's own listener, so the tap is recorded even if the
 * action throws.
 */
public final class TrackedClickListener implements View.OnClickListener {

    private final View.OnClickListener action;
    private final View.OnClickListener tracker;

    public TrackedClickListener(View.OnClickListener action, View.OnClickListener tracker) {
        this.action = action;
        this.tracker = tracker;
    }

    @Override
    public final void onClick(View view) {
        // The tracker runs first, so the tap is recorded before the action. An exception from the
        // tracker skips the action.
        tracker.onClick(view);
        action.onClick(view);
    }
}
