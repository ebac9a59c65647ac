/*
 * Sets a poster row's title from the poster's HTML title as styled text, and bound applies the
 * text color given to the constructor.
 */
package com.velnevio.mydefaultpname.posters;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
final class TitleBinder implements ViewBinder {

    private final int textColor;

    @Override
    public final void bind(Object object, View view, int x) {
        PosterData item = (PosterData) object;
        TextView title = (TextView) view;
        String titleHtml = item.getPosterTitle();
        // fromHtml turns tags and entities into spans, so markup in a title shows as formatting,
        // not raw text.
        Spanned spanned = Html.fromHtml(titleHtml);
        title.setText(spanned);
    }

    @Override
    public final void bound(View view) {
        TextView title = (TextView) view;
        title.setTextColor(textColor);
    }
}
