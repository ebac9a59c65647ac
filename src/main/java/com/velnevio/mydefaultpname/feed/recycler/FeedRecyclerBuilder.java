/*
 * Assembles the view binders and click listeners for feed rows and packs them into a
 * FeedAdapterConfig that uses the feed_row layout. Each build call creates new binders, listeners
 * and a new FeedLikeSyncer, so a caller that builds once per display gets fresh objects each time.
 * The listeners keep a reference to this builder and read its package-private fields activity,
 * shareInfo, feedRepository and navColors when clicked, which is why those four fields are not
 * private.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.app.Activity;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataStore;
import com.velnevio.mydefaultpname.feed.FeedLikeSyncer;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.images.ImageManager;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ColoredTextBinder;
import com.velnevio.mydefaultpname.recycler.ImageBinder;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.utils.ColorTheme;

public final class FeedRecyclerBuilder {
    final Activity activity;
    private final AccountDetails accountDetails;
    final ConferenceData shareInfo;
    final FeedDataStore feedRepository;
    final ColorTheme navColors;
    private final FeedSettings feedSettings;
    private final ImageManager imageLoader;
    private final ImageOptions imageOptions;

    public FeedRecyclerBuilder(final Activity activity, final FeedSettings feedSettings,
                               final ImageManager imageLoader, final ImageOptions options,
                               final ColorTheme navColors, final ConferenceData shareInfo,
                               final AccountDetails accountDetails,
                               final FeedDataStore feedRepository) {
        this.activity = activity;
        this.feedSettings = feedSettings;
        this.imageLoader = imageLoader;
        imageOptions = options;
        this.navColors = navColors;
        this.shareInfo = shareInfo;
        this.accountDetails = accountDetails;
        this.feedRepository = feedRepository;
    }

    /**
     * Each of the three shared listeners serves two slots: the like listener serves the time and
     * icon binders, the new-comment listener serves the likes-count and photo slots, and the share
     * listener serves the comments and photo-thumb slots.
     */
    public final FeedAdapterConfig<FeedData> build() {

        // Both style binders take their colors from feedSettings: the cell background color goes
        // to the header slot and the toolbar background color goes to the footer view slot.
        CardBinder feedHeaderViewBinder = new CardBinder(feedSettings.getCellBackgroundColor());
        ColorBinder backgroundColorBinder = new ColorBinder(feedSettings.getCellToolbarBackgroundColor());

        // The date and like-count binders are wrapped together with the cell main text color.
        ColoredTextBinder feedFooterBinder = new ColoredTextBinder<>(new FeedDateBinder(), feedSettings.getCellMainTextColor());
        FeedPhotoBinder thumbnailBinder = new FeedPhotoBinder(imageLoader, imageOptions, new ImageOpenClickListener(FeedRecyclerBuilder.this));
        ColoredTextBinder dateBinder = new ColoredTextBinder<>(new FeedLikeCountBinder(), feedSettings.getCellMainTextColor());

        // One syncer, backed by a SyncDataDao for this conference, is shared by every like click
        // from this config, so all queued likes go through one store.
        FeedLikeSyncer likeStore = new FeedLikeSyncer(activity, accountDetails, new SyncDataDao(activity, shareInfo));
        LikeClickListener likeClickListener = new LikeClickListener(this, likeStore);

        FeedLabelBinder timeBinder = new FeedLabelBinder(likeClickListener, navColors);
        FeedLikeBinder iconBinder = new FeedLikeBinder(likeClickListener, navColors);

        NewCommentClickListener labelClickListener = new NewCommentClickListener(this);
        FeedLabelBinder likesCountBinder = new FeedLabelBinder(labelClickListener, navColors);

        // Each ImageBinder gets a no-op inner binder and the navigation background color.
        // TaggedClickBinder then sets the item as the view tag so the click listener can read the
        // FeedData.
        ImageBinder photoBinder = new ImageBinder<>(new NoOpViewBinder<>(), navColors.getBackgroundColor());

        TaggedClickBinder photoViewBinder = new TaggedClickBinder<>(labelClickListener, photoBinder);

        ShareClickListener shareClickListener = new ShareClickListener(this);
        FeedLabelBinder shareBinder = new FeedLabelBinder(shareClickListener, navColors);

        ImageBinder photoThumbBinder = new ImageBinder<>(new NoOpViewBinder<>(), navColors.getBackgroundColor());

        TaggedClickBinder feedThumbnailBinder = new TaggedClickBinder<>(shareClickListener, photoThumbBinder);

        // Four comment slots, indices 0 to 3, share the same loader, options and colors, and each
        // gets its own ProfileClickListener, so up to four comments get user rows here.
        CommentUserBinder overlayBinder = new CommentUserBinder(imageLoader, imageOptions, feedSettings.getThumbnailBorderColor(), new ProfileClickListener(), 0, feedSettings.getCellMainTextColor(), feedSettings.getCellSubTextColor());
        CommentUserBinder separatorBinder = new CommentUserBinder(imageLoader, imageOptions, feedSettings.getThumbnailBorderColor(), new ProfileClickListener(), 1, feedSettings.getCellMainTextColor(), feedSettings.getCellSubTextColor());
        CommentUserBinder dividerBinder = new CommentUserBinder(imageLoader, imageOptions, feedSettings.getThumbnailBorderColor(), new ProfileClickListener(), 2, feedSettings.getCellMainTextColor(), feedSettings.getCellSubTextColor());
        CommentUserBinder emptyViewBinder = new CommentUserBinder(imageLoader, imageOptions, feedSettings.getThumbnailBorderColor(), new ProfileClickListener(), 3, feedSettings.getCellMainTextColor(), feedSettings.getCellSubTextColor());


        FeedCommentsBinder badgeBinder = new FeedCommentsBinder(new FeedDetailsClickListener());

        // The config's fields are filled one by one here; the caller sets items and the item click
        // listener afterwards, before calling createAdapter.
        FeedAdapterConfig adapterConfig = new FeedAdapterConfig<>();
        adapterConfig.headerViewBinder = feedHeaderViewBinder;
        adapterConfig.footerViewBinder = backgroundColorBinder;
        adapterConfig.footerBinder = feedFooterBinder;
        adapterConfig.thumbnailBinder = thumbnailBinder;
        adapterConfig.dateBinder = dateBinder;
        adapterConfig.timeBinder = timeBinder;
        adapterConfig.iconBinder = iconBinder;
        adapterConfig.likesCountBinder = likesCountBinder;
        adapterConfig.photoBinder = photoViewBinder;
        adapterConfig.commentsBinder = shareBinder;
        adapterConfig.photoThumbBinder = feedThumbnailBinder;
        adapterConfig.overlayBinder = overlayBinder;
        adapterConfig.separatorBinder = separatorBinder;
        adapterConfig.dividerBinder = dividerBinder;
        adapterConfig.emptyViewBinder = emptyViewBinder;
        adapterConfig.badgeBinder = badgeBinder;
        adapterConfig.layoutId = R.layout.feed_row;
        return adapterConfig;
    }
}
