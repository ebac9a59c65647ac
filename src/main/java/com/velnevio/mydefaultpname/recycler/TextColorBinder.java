/*
 * Binds a String through TextBinder's static bindText, so text and the two-line cap match
 * TextBinder, then sets one fixed text color in bound.
 */
package com.velnevio.mydefaultpname.recycler;

import android.widget.TextView;

public final class TextColorBinder implements ViewBinder<String, TextView> {

    @SuppressWarnings("all")
    private final TextBinder textBinder;

    private int textColor;

    public TextColorBinder(final TextBinder textBinder, final int textColor) {
        this.textBinder = textBinder;
        this.textColor = textColor;
    }

    @Override
    public void bind(final String item, final TextView view, final int position) {
        TextBinder.bindText(item, view);
    }

    @Override
    public void bound(final TextView view) {
        // Sets the color only; nothing else runs in bound.
        view.setTextColor(textColor);
    }

}
