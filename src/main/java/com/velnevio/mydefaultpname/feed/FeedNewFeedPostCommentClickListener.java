/*
 * Forwards taps on the new-feed screen's post view to the activity's postComment, passing the
 * tapped view. DebouncingOnClickListener drops a tap that follows right after another.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedNewFeedPostCommentClickListener extends DebouncingOnClickListener {

    final FeedNewFeedActivity activity;
    final FeedNewFeedActivity_ViewBinding binding;

    FeedNewFeedPostCommentClickListener(FeedNewFeedActivity_ViewBinding setBinding, FeedNewFeedActivity setActivity) {
        binding = setBinding;
        activity = setActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.postComment(view);
    }

}
