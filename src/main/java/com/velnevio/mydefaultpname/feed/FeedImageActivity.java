/*
 * Shows one feed item's photo with buttons to save it or share it by email or text message.
 * onCreate reads the FeedData parcel that createIntent put in the intent and themes the share
 * buttons and status bar from the app config. It then starts loading the photo with uncached
 * options and a retry listener. Sharing goes through FeedImageShareable, which resolves the
 * photo's cached file. The package-private fields and the static showMessage let other classes in
 * this package act on the screen.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseInjectedActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageLoadingListener;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.janus.ToolbarMenuBuilder;
import com.velnevio.mydefaultpname.permissions.StoragePermissionRequest;
import com.velnevio.mydefaultpname.utils.ColorTheme;
import com.velnevio.mydefaultpname.utils.ToastUtil;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.WindowUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import uk.co.senab.photoview.PhotoViewAttacher;

public class FeedImageActivity extends BaseInjectedActivity
{

    @BindView(R.id.save)
    TextView save;

    /**
     * This view's id comes from Stetho's R class rather than the app's. The binding, the click
     * handler and unbind all use that same id.
     */
    @BindView(com.facebook.stetho.R.id.text)
    TextView text;

    @BindView(R.id.image_iv)
    ImageView image;

    @BindView(R.id.email)
    TextView email;

    @BindView(R.id.tweet)
    TextView tweet;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.root_view)
    View rootView;

    @BindView(R.id.share_buttons)
    LinearLayout shareButtons;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Memory caching is off and the view is reset before loading. Unlike imageOptions, disk
     * caching is left at the builder's default.
     */
    ImageOptions diskOptions = null;
    private ImageLoadingListener loadListener = null;
    ImageLoadingListener displayListener = null;
    private ImageOptions imageOptions = null;
    private FeedData feed;
    FeedImageShareable shareable;

    public static Intent createIntent(final Context context, final FeedData feed)
    {
        final Intent feedImage = new Intent(context, FeedImageActivity.class);
        // The cast selects the Parcelable overload of putExtra, so FeedData must implement
        // Parcelable. onCreate reads it back with getParcelableExtra under the same key.
        feedImage.putExtra("feedDataExtra", (Parcelable) feed);
        return feedImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setSupportActionBar(toolbar);

        // The activity must be started with the intent from createIntent, because feed is used
        // below without a null check.
        feed = getIntent().getParcelableExtra("feedDataExtra");
        shareable = new FeedImageShareable(feed);

        // Expects the app config to be loaded already. Its navigation colors theme the share
        // buttons and the status bar.
        final ConfigInfo config = EventScribeApplication.getConfigInfo();
        final ColorTheme colorTheme =
                new ColorTheme(config.getNavigationForegroundColor(), config.getNavigationBackgroundColor());

        colorTheme.applyPrimaryColor(shareButtons);
        WindowUtils.applyStatusBarColor(this, config.getNavigationForegroundColor(), config.getNavigationBackgroundColor());

        // The first load skips both caches and sets scale type NONE, so the photo is decoded
        // without scaling.
        imageOptions = new ImageOptions.Builder()
                .setCacheInMemory(false)
                .setCacheOnDisk(false)
                .setScaleType(ImageScaleType.NONE)
                .build();

        diskOptions = new ImageOptions.Builder()
                .setCacheInMemory(false)
                .setResetViewBeforeLoading()
                .build();

        // Both listeners hold this activity. Only the retry listener is attached to the first
        // load.
        displayListener = new FeedImageLoadListener(this);
        loadListener = new FeedImageRetryListener(this);
        loadImage(image, feed.getPhoto(), loadListener, imageOptions);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the empty menu resource so ToolbarMenuBuilder can apply the configured
        // navigation colors to the toolbar with a blank title.
        new ToolbarMenuBuilder("", R.menu.empty, EventScribeApplication.getConfigInfo().getNavigationForegroundColor(),
                EventScribeApplication.getConfigInfo().getNavigationBackgroundColor()).configure(toolbar, menu, getMenuInflater());
        return true;
    }

    @Override
    protected final int getContentLayoutId()
    {
        return R.layout.feed_image_activity;
    }

    @OnClick(R.id.save)
    void saveClicked()
    {
        // Saving first goes through a storage permission request, whose result is handled by a
        // FeedImageSaveCallback holding this activity.
        requestPermissions(StoragePermissionRequest.PERMISSIONS, new FeedImageSaveCallback(this));
    }

    @OnClick(R.id.email)
    void emailClicked() {
        // Shares the file from shareable.getShareFile() with no address, subject or body.
        ShareUtils.shareEmailWithFile(this, null, null, null, shareable.getShareFile());
    }

    @OnClick(com.facebook.stetho.R.id.text)
    void textClicked() {
        // Sends the same cached file as an image in a text message.
        ShareUtils.shareSmsImage(this, shareable.getShareFile());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A non-null tag is expected to be the PhotoViewAttacher for this image. cleanup detaches
        // it when the screen is destroyed.
        if (image.getTag() != null) {
            PhotoViewAttacher attacher = (PhotoViewAttacher) image.getTag();
            attacher.cleanup();
        }
    }


    void loadImage(ImageView imageView, String url, ImageLoadingListener listener, ImageOptions options)
    {
        // imageLoader is inherited from BaseInjectedActivity. The options decide caching and
        // scaling, and the listener receives the load callbacks.
        imageLoader.displayWithOptionsAndListener(imageView, url, options, listener);
    }

    // Used by the image listeners to show a message on this screen
    static void showMessage(FeedImageActivity activity, String message)
    {
        ToastUtil.showToast(activity, message);
    }
}
