package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

import lombok.RequiredArgsConstructor;

/**
 * The row's subtext is the poster's presenter name; colour is applied once per view in bound.
 */
@RequiredArgsConstructor
final class SubtextBinder implements ViewBinder {

    /**
     * This is a colour int as setTextColor takes it, not a resource id.
     */
    private final int textColor;

    @Override
    public final void bind(Object object, View view, int x) {
        // The casts need PosterData items and a TextView. The position is not used.
        PosterData item = (PosterData) object;
        TextView subtext = (TextView) view;
        subtext.setText(item.getPosterPresenterName());
    }

    @Override
    public final void bound(View view) {
        TextView subtext = (TextView) view;
        subtext.setTextColor(textColor);
    }
}
