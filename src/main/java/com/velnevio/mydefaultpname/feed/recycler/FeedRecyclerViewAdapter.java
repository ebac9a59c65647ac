/*
 * Fills RecyclerView rows through ViewBinder objects taken from a FeedAdapterConfig. It works in
 * one of two modes, chosen by config.showDivider. In list mode, each element of items becomes a
 * type 1 row. In detail mode, position 0 shows feedData as a type 0 row, and every later position
 * shows one user from feedData.getAllAppUsers() as a type 2 row. onCreateViewHolder calls each
 * binder's bound once for a new holder, and onBindViewHolder calls bind for the data at each
 * position. All rows inflate the same layoutId, and views missing from it stay null.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

import java.util.List;

/**
 * Simple RecyclerView adapter that supports view binding, and a simple {@link AdapterView.OnItemClickListener}.
 */
final class FeedRecyclerViewAdapter<T> extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private int layoutId;

    /**
     * Items are read only in list mode; detail mode takes its data from feedData instead.
     */
    private List<T> items;
    /**
     * Package-private so that ViewHolder.onClick can reach it through its adapter field.
     */
    AdapterView.OnItemClickListener itemClickListener;

    private final ViewBinder<T, ? super ImageView> thumbnailBinder;
    private final ViewBinder<T, ? super Switch> switchBinder;

    private ViewBinder<T, ? super ImageView> bookmarkedBinder;
    private ViewBinder<T, ? super TextView> titleBinder;
    private ViewBinder<T, ? super TextView> subheadBinder;
    private ViewBinder<T, ? super ImageView> continuableBinder;
    private ViewBinder<T, ? super ImageView> imageBinder;
    private ViewBinder<T, ? super TextView> rowLikesBinder;
    private ViewBinder<T, ? super ImageView> rowLikeImageBinder;
    private ViewBinder<T, ? super TextView> rowShareBinder;
    private ViewBinder<T, ? super TextView> rowCommentBinder;
    private ViewBinder<T, ? super ImageView> rowCommentImageBinder;
    private ViewBinder<T, ? super ImageView> rowShareImageBinder;
    private ViewBinder<T, ? super TextView> filesizeBinder;
    private ViewBinder<T, ? super TextView> timestampBinder;
    private ViewBinder<T, ? super TextView> extraBinder;
    private ViewBinder<T, ? super View> secondaryLayoutBinder;
    private ViewBinder<T, ? super View> cellBinder;
    private ViewBinder<T, ? super View> comment1Binder;
    private ViewBinder<T, ? super View> comment2Binder;
    private ViewBinder<T, ? super View> comment3Binder;
    private ViewBinder<T, ? super TextView> rowLikeBinder;
    private ViewBinder<T, ? super TextView> loadMoreBinder;
    private ViewBinder<T, ? super View> appUserBlockBinder;
    private ViewBinder<AppUser, ? super View> appUserCommentBinder;
    /**
     * Set from config.showDivider, this flag decides the row count and each row's type.
     */
    private final boolean appUsersEnabled;
    private FeedData feedData;

    /**
     * The config's binder names do not match the views they drive. For example, textBinder fills
     * the title, dateBinder fills rowLikes and separatorBinder fills comment1. Any change to the
     * config has to follow this mapping, not the names.
     */
    FeedRecyclerViewAdapter(Context context,
                            FeedAdapterConfig<T> config) {
        items = config.items;
        titleBinder = config.textBinder;
        itemClickListener = config.itemClickListener;
        layoutId = config.layoutId;
        bookmarkedBinder = config.primaryImageBinder;
        thumbnailBinder = config.secondaryImageBinder;
        switchBinder = config.switchBinder;
        // The inflater is taken from the given context, which is also used for all three row
        // kinds.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        subheadBinder = config.subtitleBinder;
        extraBinder = config.captionBinder;
        continuableBinder = config.avatarBinder;
        filesizeBinder = config.titleBinder;
        timestampBinder = config.footerBinder;
        cellBinder = config.headerViewBinder;
        secondaryLayoutBinder = config.footerViewBinder;
        imageBinder = config.thumbnailBinder;
        rowLikesBinder = config.dateBinder;
        rowLikeBinder = config.timeBinder;
        rowLikeImageBinder = config.iconBinder;
        rowShareBinder = config.commentsBinder;
        rowShareImageBinder = config.photoThumbBinder;
        rowCommentBinder = config.likesCountBinder;
        rowCommentImageBinder = config.photoBinder;
        comment1Binder = config.separatorBinder;
        comment2Binder = config.dividerBinder;
        comment3Binder = config.emptyViewBinder;
        loadMoreBinder = config.badgeBinder;
        appUserBlockBinder = config.overlayBinder;
        appUserCommentBinder = config.userBinder;
        appUsersEnabled = config.showDivider;
        feedData = config.feedData;
    }

    /**
     * Hides the view if it is present in the layout.
     */
    private static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        // In detail mode there is one row for the entry plus one per commenter. For example, three
        // users give 4 rows, and an empty user list still gives 1.
        if (appUsersEnabled) {
            return feedData.getAllAppUsers().size()+1;
        }
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type depends only on the mode and whether this is the first row. In list mode every
        // position is type 1.
        if (appUsersEnabled) {
            if (position == 0) {
                return 0;  // 0 represents the feed item itself in the first row
            } else {
                return 2;  // 2 represent all the subsequent users comments, if any
            }
        }
        return 1;  // general type
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Commenter rows prepare only the user comment block; none of the entry binders touch
        // them.
        if (viewType == 2) {
            final View view = inflater.inflate(layoutId, parent, false);
            final ViewHolder holder = new ViewHolder(view, this, 2);
            appUserCommentBinder.bound(holder.appUserCommentBlock);
            return holder;

        } else if (viewType == 0) {
            // First row: the feed item itself, without the comment blocks
            final View view = inflater.inflate(layoutId, parent, false);
            final ViewHolder holder = new ViewHolder(view, this, 0);
            // The entry row prepares the same views as a list row, except the three comment
            // blocks.
            cellBinder.bound(holder.cell);
            secondaryLayoutBinder.bound(holder.secondaryLayoutHolder);
            titleBinder.bound(holder.title);
            subheadBinder.bound(holder.subhead);
            thumbnailBinder.bound(holder.thumbnail);


            timestampBinder.bound(holder.timestamp);

            imageBinder.bound(holder.image);
            rowLikesBinder.bound(holder.rowLikes);
            rowLikeBinder.bound(holder.rowLike);
            rowLikeImageBinder.bound(holder.rowLikeImage);
            rowCommentBinder.bound(holder.rowComment);
            rowCommentImageBinder.bound(holder.rowCommentImage);
            rowShareBinder.bound(holder.rowShare);
            rowShareImageBinder.bound(holder.rowShareImage);
            appUserBlockBinder.bound(holder.appUserBlock);

            return holder;

        } else {
            // General path
            final View view = inflater.inflate(layoutId, parent, false);
            final ViewHolder holder = new ViewHolder(view, this, 1);
            cellBinder.bound(holder.cell);
            secondaryLayoutBinder.bound(holder.secondaryLayoutHolder);
            titleBinder.bound(holder.title);
            subheadBinder.bound(holder.subhead);
            thumbnailBinder.bound(holder.thumbnail);


            timestampBinder.bound(holder.timestamp);

            imageBinder.bound(holder.image);
            rowLikesBinder.bound(holder.rowLikes);
            rowLikeBinder.bound(holder.rowLike);
            rowLikeImageBinder.bound(holder.rowLikeImage);
            rowCommentBinder.bound(holder.rowComment);
            rowCommentImageBinder.bound(holder.rowCommentImage);
            rowShareBinder.bound(holder.rowShare);
            rowShareImageBinder.bound(holder.rowShareImage);
            // Only list rows prepare the three comment blocks.
            comment1Binder.bound(holder.comment1);
            comment2Binder.bound(holder.comment2);
            comment3Binder.bound(holder.comment3);
            appUserBlockBinder.bound(holder.appUserBlock);

            return holder;
        }
    }

    /**
     * Holds one inflated row together with the type it was created for. ButterKnife fills its view
     * fields.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.row_cell) View cell;
        @BindView(R.id.secondary_layout_holder) View secondaryLayoutHolder;
        @BindView(R.id.row_title_tv) TextView title;
        @BindView(R.id.row_icon_iv) ImageView thumbnail;
        @BindView(R.id.row_bookmarked_iv) ImageView bookmarked;
        @BindView(R.id.row_subhead_tv) TextView subhead;
        @BindView(R.id.row_filesize_tv) TextView filesize;
        @BindView(R.id.row_timestamp_tv) TextView timestamp;
        @BindView(R.id.continuable) ImageView continuable;
        @BindView(R.id.position_tv) TextView position;
        @BindView(R.id.row_switch) Switch compoundButton;
        @BindView(R.id.row_extra_tv) TextView extra;
        @BindView(R.id.row_image_iv) ImageView image;
        @BindView(R.id.row_likes) TextView rowLikes;
        @BindView(R.id.row_like) TextView rowLike;
        @BindView(R.id.row_like_iv) ImageView rowLikeImage;
        @BindView(R.id.row_comment) TextView rowComment;
        @BindView(R.id.row_comment_iv) ImageView rowCommentImage;
        @BindView(R.id.row_share) TextView rowShare;
        @BindView(R.id.row_share_iv) ImageView rowShareImage;
        @BindView(R.id.comment_block_1) View comment1;
        @BindView(R.id.comment_block_2) View comment2;
        @BindView(R.id.comment_block_3) View comment3;
        @BindView(R.id.load_more) TextView loadMore;
        @BindView(R.id.feed_user_block) View appUserBlock;
        @BindView(R.id.app_user_comment_block) View appUserCommentBlock;
        @BindView(R.id.ic_like) ImageView heart;
        @BindView(R.id.line) View line;

        /**
         * Kept so that clicks can reach the adapter's itemClickListener.
         */
        final FeedRecyclerViewAdapter adapter;

        // determine which kind of layout this view is
        private final int viewType;
        /**
         * The view type is fixed at creation. RecyclerView only reuses a holder for positions of
         * that same type, so getViewType stays in step with getItemViewType.
         */
        ViewHolder(final View view, final FeedRecyclerViewAdapter adapter, int viewType) {
            super(view);
            this.adapter = adapter;
            this.viewType = viewType;
            // This must run after super(view). Every bound field not found in the layout is left
            // null.
            ButterKnife.bind(this, view);
            // The whole row is the click target, not any single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The parent is passed as null. This expects the config to have set a listener.
            // getAdapterPosition returns -1 when the holder is no longer attached to a position.
            adapter.itemClickListener.onItemClick(null, itemView, getAdapterPosition(), getItemId());
        }

        final int getViewType() {
            return viewType;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, so it is always a ViewHolder.
        final ViewHolder h = (ViewHolder) holder;

        if (h.getViewType() == 2) {
            // Row 0 is the entry, so users are shifted by one. For example, row 1 shows user 0 and
            // row 3 shows user 2.
            AppUser appUser = feedData.getAllAppUsers().get(position - 1);

            // hide the views that comment rows do not use
            hideView(h.title);
            // Since GONE is never undone, these views stay hidden on this holder. This is harmless
            // only because a type 2 holder is reused just for type 2 rows.
            hideView(h.secondaryLayoutHolder);
            hideView(h.timestamp);
            hideView(h.image);
            hideView(h.rowLikes);
            hideView(h.thumbnail);
            hideView(h.heart);
            hideView(h.line);

            // The comment binder gets the position passed to this method, not getAdapterPosition.
            appUserCommentBinder.bind(appUser, h.appUserCommentBlock, position);

        } else if (h.getViewType() == 0) {
            // First row shows the feed item itself
            final FeedData feedli = feedData;
            // The cell binder receives the cell view, as in the plain list path.
            cellBinder.bind((T) feedli, h.cell, h.getAdapterPosition());
            // The unchecked cast to T is not checked at runtime, so detail mode relies on the
            // binders accepting a FeedData.
            secondaryLayoutBinder.bind((T) feedli, h.secondaryLayoutHolder, h.getAdapterPosition());
            titleBinder.bind((T) feedli, h.title, h.getAdapterPosition());
            bookmarkedBinder.bind((T) feedli, h.bookmarked, h.getAdapterPosition());
            thumbnailBinder.bind((T) feedli, h.thumbnail, h.getAdapterPosition());
            switchBinder.bind((T) feedli, h.compoundButton, h.getAdapterPosition());
            subheadBinder.bind((T) feedli, h.subhead, h.getAdapterPosition());
            extraBinder.bind((T) feedli, h.extra, h.getAdapterPosition());
            continuableBinder.bind((T) feedli, h.continuable, h.getAdapterPosition());
            timestampBinder.bind((T) feedli, h.timestamp, h.getAdapterPosition());
            imageBinder.bind((T) feedli, h.image, h.getAdapterPosition());
            rowLikesBinder.bind((T) feedli, h.rowLikes, h.getAdapterPosition());
            rowLikeBinder.bind((T) feedli, h.rowLike, h.getAdapterPosition());
            rowLikeImageBinder.bind((T) feedli, h.rowLikeImage, h.getAdapterPosition());
            rowShareBinder.bind((T) feedli, h.rowShare, h.getAdapterPosition());
            rowShareImageBinder.bind((T) feedli, h.rowShareImage, h.getAdapterPosition());
            rowCommentBinder.bind((T) feedli, h.rowComment, h.getAdapterPosition());
            rowCommentImageBinder.bind((T) feedli, h.rowCommentImage, h.getAdapterPosition());
            // The entry row ends with the user block. The comment blocks and load-more view are
            // left as inflated.
            appUserBlockBinder.bind((T) feedli, h.appUserBlock, h.getAdapterPosition());

        } else {
            // General path for list of objects
            final T data = items.get(position);

            // The data is indexed by the position argument, while the binders receive
            // getAdapterPosition. These can differ while the list is changing.
            cellBinder.bind(data, h.cell, h.getAdapterPosition());
            secondaryLayoutBinder.bind(data, h.secondaryLayoutHolder, h.getAdapterPosition());
            titleBinder.bind(data, h.title, h.getAdapterPosition());
            bookmarkedBinder.bind(data, h.bookmarked, h.getAdapterPosition());
            thumbnailBinder.bind(data, h.thumbnail, h.getAdapterPosition());
            switchBinder.bind(data, h.compoundButton, h.getAdapterPosition());
            subheadBinder.bind(data, h.subhead, h.getAdapterPosition());
            extraBinder.bind(data, h.extra, h.getAdapterPosition());
            continuableBinder.bind(data, h.continuable, h.getAdapterPosition());
            timestampBinder.bind(data, h.timestamp, h.getAdapterPosition());
            imageBinder.bind(data, h.image, h.getAdapterPosition());
            rowLikesBinder.bind(data, h.rowLikes, h.getAdapterPosition());
            rowLikeBinder.bind(data, h.rowLike, h.getAdapterPosition());
            rowLikeImageBinder.bind(data, h.rowLikeImage, h.getAdapterPosition());
            rowShareBinder.bind(data, h.rowShare, h.getAdapterPosition());
            rowShareImageBinder.bind(data, h.rowShareImage, h.getAdapterPosition());
            rowCommentBinder.bind(data, h.rowComment, h.getAdapterPosition());
            rowCommentImageBinder.bind(data, h.rowCommentImage, h.getAdapterPosition());
            comment1Binder.bind(data, h.comment1, h.getAdapterPosition());
            comment2Binder.bind(data, h.comment2, h.getAdapterPosition());
            comment3Binder.bind(data, h.comment3, h.getAdapterPosition());
            // The load-more binder runs only for list rows; detail mode never binds it.
            loadMoreBinder.bind(data, h.loadMore, h.getAdapterPosition());
            appUserBlockBinder.bind(data, h.appUserBlock, h.getAdapterPosition());
        }
    }
}
