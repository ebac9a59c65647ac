/*
 * Binds a poster row's audio label: each bind shows the label only when the poster has audio, and
 * bound sets the text color given to the constructor.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class AudioLabelBinder implements ViewBinder {
    private final int textColor;

    public AudioLabelBinder(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public final void bind(Object object, View view, int x) {
        PosterData item = (PosterData) object;
        TextView label = (TextView) view;
        if (item.hasAudio()) {
            label.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, so rows with and without audio share one layout.
            label.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void bound(View view) {
        TextView label = (TextView) view;
        label.setTextColor(textColor);
    }
}
