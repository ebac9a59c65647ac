/*
 * Shows a TextView for a feed item only when the item has more than four comment ids, and hides it
 * otherwise.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class FeedCommentsBinder implements ViewBinder {

    private final View.OnClickListener clickListener;

    @Override
    public void bound(View view) {
    }

    @Override
    public void bind(Object item, View view, int pos) {

        FeedData feedData = (FeedData) item;
        TextView textView = (TextView) view;

        // Both branches tag the view with the item and attach the listener; only visibility
        // differs. With 5 ids the view shows, and with 4 it is GONE and takes no space.
        if (feedData.getCommentIds().size() > 4) {
            textView.setTag(feedData);
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(clickListener);
        } else {
            textView.setTag(feedData);
            textView.setVisibility(View.GONE);
            textView.setOnClickListener(clickListener);
        }
    }

    FeedCommentsBinder(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


}
