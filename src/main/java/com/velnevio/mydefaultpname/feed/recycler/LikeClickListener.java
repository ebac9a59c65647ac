/*
 * Toggles a feed item's like on click: it flips the flag, moves the count by one and recolors the
 * icon. It then stores the change locally, queues it for sync and posts a LikeChangedEvent.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedLikeSyncer;
import com.velnevio.mydefaultpname.utils.ImageTintHelper;

import org.greenrobot.eventbus.EventBus;

/*
 * Listener for toggling the like state on feed items
 */
final class LikeClickListener implements View.OnClickListener {
    final FeedRecyclerBuilder builder;
    final FeedLikeSyncer likeStore;

    LikeClickListener(final FeedRecyclerBuilder builder, final FeedLikeSyncer likeStore) {
        this.builder = builder;
        this.likeStore = likeStore;
    }

    @Override
    public final void onClick(final View view) {
        /*
         * get the FeedData tag from feed item
         */
        FeedData feedData = (FeedData) view.getTag();
        // Example: a liked item with count 5 becomes unliked with 4, and clicking again restores
        // liked with 5.
        if (feedData.isLiked()) {
            feedData.setLiked(false);
            feedData.setLikeCount(feedData.getLikeCount() - 1);
            // The listener also serves a label binder, so the view may not be an ImageView; in
            // that case only the data changes.
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                ImageTintHelper.tintDrawable(imageView, builder.navColors.getBackgroundColor());
            }
        } else {
            feedData.setLiked(true);
            feedData.setLikeCount(feedData.getLikeCount() + 1);
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                ImageTintHelper.tintDrawable(imageView,
                        ContextCompat.getColor(view.getContext(), R.color.red));
            }
        }
        // database
        builder.feedRepository.update(feedData);
        // Both the local store and the sync queue receive the already-toggled item.
        likeStore.queueLike(feedData);
        // event
        EventBus.getDefault().post(new LikeChangedEvent());
    }
}
