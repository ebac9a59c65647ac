/*
 * Runnable behind CountdownTextView. Each run computes the seconds left until endTime, asks the
 * TimeRemainder for one unit of that span, and sets the label and value as two differently sized
 * lines. It then schedules itself again one second later on the owner's handler.
 */
package com.velnevio.mydefaultpname.views;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.utils.time.TimeRemainder;

final class CountdownTicker implements Runnable {
    final CountdownTextView owner;
    final long endTime;
    final TimeRemainder remainderCalculator;
    final String label;

    CountdownTicker(CountdownTextView owner,
                    long endTime,
                    TimeRemainder remainderCalculator,
                    String label) {
        this.owner = owner;
        this.endTime = endTime;
        this.remainderCalculator = remainderCalculator;
        this.label = label;
    }

    @Override
    public final void run() {
        // Times are compared in whole seconds since the epoch, so endTime must use the same unit.
        long currentTime = System.currentTimeMillis() / 1000L;
        // This goes negative after the end time; SecondsRemainder and MinutesRemainder clamp that
        // to 0.
        long remaining = endTime - currentTime;
        // For example, with SecondsRemainder and 3725 seconds left (1 h 2 min 5 s), the value
        // shown is 5.
        long remainder = remainderCalculator.remainder(remaining);

        // The spans and dimension lookups are rebuilt on every tick.
        int labelSize = owner.getResources()
                .getDimensionPixelSize(R.dimen.countdown_label_text_size);
        SpannableString labelSpan = new SpannableString(label);
        labelSpan.setSpan(new AbsoluteSizeSpan(labelSize), 0, label.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int size = owner.getResources().getDimensionPixelSize(R.dimen.countdown_text_size);
        String remainingStr = String.valueOf(remainder);
        SpannableString spannableString = new SpannableString(remainingStr);
        spannableString.setSpan(new AbsoluteSizeSpan(size),
                0,
                remainingStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The label sits on the first line and the number on the second.
        CharSequence text = TextUtils.concat(labelSpan,
                "\n",
                spannableString);
        owner.setText(text);

        // Rescheduling happens on every run, with no stop condition here, so only removeCallbacks
        // on the owner ends the loop.
        owner.handler.postDelayed(this, 1000L);
    }
}
