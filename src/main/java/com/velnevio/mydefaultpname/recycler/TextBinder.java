/*
 * Binds a String into a TextView, capped at two lines; bound does nothing.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

public final class TextBinder implements ViewBinder<String, TextView> {

    @Override
    public void bind(final String item, final TextView view, final int position) {
        bindText(item, view);
    }

    public static void bindText(final String text, final TextView view) {
        view.setText(text);
        // Reapplied on each bind, so a reused view gets the two-line limit back.
        view.setMaxLines(2);
    }

    @Override
    public void bound(final TextView textView) {
        // No-op
    }

}
