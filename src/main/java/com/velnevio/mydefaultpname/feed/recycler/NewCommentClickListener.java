/*
 * Opens the new-comment screen for the feed item in the clicked view's tag, but only for items
 * from today; older items get a long toast instead.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedNewCommentActivity;

final class NewCommentClickListener implements View.OnClickListener {

    final FeedRecyclerBuilder builder;

    NewCommentClickListener(final FeedRecyclerBuilder builder) {
        this.builder = builder;
    }
    @Override
    public final void onClick(final View v) {
        // The tag must be a FeedData, or the cast throws ClassCastException; a null tag throws
        // NullPointerException.
        if(((FeedData) v.getTag()).isFromToday()) {
            Intent intent = FeedNewCommentActivity.createIntent(v.getContext(), (FeedData) v.getTag());
            builder.activity.startActivity(intent);
        } else {
            Toast.makeText(builder.activity, builder.activity.getString(R.string.cannot_comment_before_today), Toast.LENGTH_LONG).show();
        }
    }
}
