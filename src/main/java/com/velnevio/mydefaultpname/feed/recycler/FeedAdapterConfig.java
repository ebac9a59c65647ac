/*
 * Holds the settings a feed adapter is built from: the item list, the row layout, one view binder
 * per row element, an item click listener, a divider flag and feed data. Every binder field except
 * userBinder starts as the shared no-op binder, so callers replace only the ones their rows need.
 * createAdapter hands this whole object to a new FeedRecyclerViewAdapter.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

import java.util.List;

/**
 * Configuration used to set up the feed adapter.
 */
public final class FeedAdapterConfig<T> {

    /**
     * One NoOpViewBinder shared by all the binder fields below. Because it accepts any View, it
     * also fits the TextView, ImageView and Switch wildcards, since View is a supertype of each.
     */
    private final ViewBinder<T, ? super View> defaultBinder = new NoOpViewBinder<>();
    List<T> items;
    int layoutId = R.layout.recycler_row;

    public ViewBinder<T, ? super TextView> textBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> primaryImageBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> secondaryImageBinder = defaultBinder;
    public ViewBinder<T, ? super Switch> switchBinder = defaultBinder;

    /**
     * Built during field initialisation with this config, so the listener and the adapter reach
     * the same object.
     */
    AdapterView.OnItemClickListener itemClickListener = new FeedItemClickListener(this);

    public ViewBinder<T, ? super TextView> subtitleBinder = defaultBinder;
    public ViewBinder<T, ? super TextView> captionBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> avatarBinder = defaultBinder;
    public ViewBinder<T, ? super TextView> titleBinder = defaultBinder;
    public ViewBinder<T, ? super TextView> footerBinder = defaultBinder;
    public ViewBinder<T, ? super View> headerViewBinder = defaultBinder;
    public ViewBinder<T, ? super View> footerViewBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> thumbnailBinder = defaultBinder;
    public ViewBinder<T, ? super TextView> dateBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> timeBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> iconBinder = defaultBinder;

    public ViewBinder<T, ? super TextView> likesCountBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> photoBinder = defaultBinder;
    public ViewBinder<T, ? super TextView> commentsBinder = defaultBinder;
    public ViewBinder<T, ? super ImageView> photoThumbBinder = defaultBinder;

    public ViewBinder<T, ? super View> separatorBinder = defaultBinder;
    public ViewBinder<T, ? super View> dividerBinder = defaultBinder;
    public ViewBinder<T, ? super View> emptyViewBinder = defaultBinder;
    public ViewBinder<T, ? super TextView> badgeBinder = defaultBinder;
    public ViewBinder<T, ? super View> overlayBinder = defaultBinder;

    /**
     * Unlike the other binders this one starts as null, not the no-op default, and binds AppUser
     * rather than T.
     */
    public ViewBinder<AppUser, ? super View> userBinder = null;

    boolean showDivider = false;

    FeedData feedData;

    /**
     * Passes this config object itself to the new adapter, together with the context.
     */
    final FeedRecyclerViewAdapter<T> createAdapter(Context context) {
        return new FeedRecyclerViewAdapter<T>(context, this);
    }
}
