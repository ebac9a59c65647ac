/*
 * Writes a feed item's like count into a TextView using the likes_count plural resource.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.view.View;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class FeedLikeCountBinder implements ViewBinder {

    @Override
    public void bound(View view) {
    }

    @Override
    public void bind(Object item, View view, int pos) {

        FeedData feedData = (FeedData) item;
        TextView textView = (TextView) view;

        // The count is passed twice, once as the plural selector and once as the format argument.
        // The locale's rules pick the form, for example for 1 versus 3, and the number fills the
        // placeholder.
        textView.setText(textView.getResources().getQuantityString(R.plurals.likes_count, feedData.getLikeCount(), feedData.getLikeCount()));
    }

    public FeedLikeCountBinder() {
    }

}
