/*
 * Styles a feed card: the stored int, which FeedRecyclerBuilder fills with the cell background
 * color, becomes the CardView background once per view, and per-item binding changes nothing.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.support.v7.widget.CardView;
import android.view.View;

import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class CardBinder implements ViewBinder {
    private final int cornerRadius;

    public CardBinder(final int cornerRadius) {

        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void bind(Object item, View view, int position) {
    }

    @Override
    public final void bound(View view) {
        CardView cardView = (CardView) view;
        cardView.setCardBackgroundColor(cornerRadius);
    }
}
