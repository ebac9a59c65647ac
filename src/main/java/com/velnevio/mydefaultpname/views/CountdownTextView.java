/*
 * A TextView that shows a label above a number for a countdown. It hands a CountdownTicker to its
 * own Handler; the ticker redraws the text and reposts itself every second. The attach and detach
 * callbacks start and stop that loop.
 */
package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.time.TimeRemainder;

/**
 * Shows a label and a remaining-time value, refreshed every second.
 */
public final class CountdownTextView extends TextView {
    /**
     * Shared with CountdownTicker, which reposts itself through this handler; it runs on the
     * thread that created the view.
     */
    Handler handler = new Handler();
    private Runnable ticker;

    public CountdownTextView(Context context,
                             String label,
                             TimeRemainder remainderCalculator,
                             long endTime) {
        super(context);
        ticker = new CountdownTicker(this, endTime, remainderCalculator, label);
        // The first tick is posted from the constructor, so text appears before the view is
        // attached.
        handler.post(ticker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ticker != null) {
            // The ticker is removed before it is reposted so that only one self-reposting chain
            // exists after re-attachment.
            handler.removeCallbacks(ticker);
            handler.post(ticker);
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Removing the pending ticker ends the loop; it resumes only when the view is attached
        // again.
        if (ticker != null) {
            handler.removeCallbacks(ticker);
        }
        super.onDetachedFromWindow();
    }
}
