/*
 * Forwards taps on the new-comment screen's post view to the activity's postComment, passing the
 * tapped view. DebouncingOnClickListener drops a tap that follows right after another.
 */
package com.velnevio.mydefaultpname.feed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FeedNewCommentPostClickListener extends DebouncingOnClickListener {

    final FeedNewCommentActivity activity;
    final FeedNewCommentActivity_ViewBinding binding;

    FeedNewCommentPostClickListener(FeedNewCommentActivity_ViewBinding setBinding, FeedNewCommentActivity setActivity) {
        binding = setBinding;
        activity = setActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.postComment(view);
    }

}
