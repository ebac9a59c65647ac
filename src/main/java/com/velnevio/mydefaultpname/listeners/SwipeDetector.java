package com.velnevio.mydefaultpname.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a list that notes whether the last gesture was a horizontal swipe, so the
 * list's item click listener can treat a swipe differently from a tap.
 */
public final class SwipeDetector implements View.OnTouchListener {

    /**
     * Horizontal travel, in pixels, from which a gesture counts as a swipe.
     */
    private static final int MIN_DISTANCE = 100;

    private float downX;
    private boolean swipeDetected = false;

    /**
     * Read from the list's item click handler to tell a swipe from a tap.
     */
    public boolean swipeDetected() {
        return swipeDetected;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Each gesture starts as no swipe; the flag resets on every down.
                swipeDetected = false;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Only horizontal travel counts. Once set, the flag stays true until the next
                // down, even if the finger comes back.
                if (Math.abs(event.getX() - downX) > MIN_DISTANCE) {
                    swipeDetected = true;
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the list still delivers the item click.
        return false;
    }

}
