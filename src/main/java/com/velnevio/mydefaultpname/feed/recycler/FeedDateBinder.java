/*
 * Fills a TextView with the feed item's display date. It casts the item to FeedData and the view
 * to TextView, so any other type throws ClassCastException; bound does nothing.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class FeedDateBinder implements ViewBinder {

    @Override
    public void bound(View view) {

    }

    @Override
    public void bind(Object item, View view, int pos) {

        FeedData feedData = (FeedData) item;
        TextView textView = (TextView) view;

        textView.setText(feedData.getDisplayDate());
    }

}
