/*
 * Shows one poster's details. onCreate looks the poster up by the account's event ID and the
 * "posterId" extra. It then fills each bound view or collapses it when the matching field is
 * blank, loads the abstract and thumbnail, starts audio playback and records a view report.
 * onResume reloads the same poster object from the store and rebuilds the secondary button bar
 * from its comma-separated button list, so poster must already be set by onCreate. onDestroy posts
 * a PosterAudioStop event only when the activity is really finishing. The share menu action builds
 * the same PosterShareable that the button bar gets.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInProgressListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuView;
import com.velnevio.mydefaultpname.menu.items.MenuItem2;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.events.PosterAudioStop;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ViewUtils.TextViewBinder;
import com.velnevio.mydefaultpname.utils.ViewUtils.ViewSizes;
import com.velnevio.mydefaultpname.utils.ViewUtils.WebViewHelper;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;

public class PosterDisplayActivity extends BaseActivity {

    /**
     * The "posterId" key must match the one onCreate reads back with getStringExtra.
     */
    public static Intent createIntent(Context context, String posterId) {
        Intent intent = new Intent(context, PosterDisplayActivity.class);
        intent.putExtra("posterId", posterId);
        return intent;
    }

    @BindView(R.id.poster_thumbnail_iv)
    ImageView posterThumbnail;
    /**
     * Set by the lookup in onCreate and then shared by onResume, the share action and the
     * thumbnail listener; it is null until that lookup runs.
     */
    PosterData poster = null;
    PosterDao dataStore;
    @BindView(R.id.track_tv)
    TextView track = null;
    @BindView(R.id.room_tv)
    TextView room = null;
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.primary_presenter_label_tv)
    TextView primaryPresenterLabel;
    @BindView(R.id.primary_presenter_name_tv)
    TextView primaryPresenterName;
    @BindView(R.id.date_time_tv)
    TextView dateTime;
    @BindView(R.id.poster_abstract_wv)
    WebView posterAbstract;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.poster_date_tv)
    TextView posterDate;
    @BindView(R.id.has_audio_tv)
    TextView audio;
    @BindView(R.id.secondary_menu)
    RelativeLayout secondaryMenuLayout;
    @BindView(R.id.secondary_menu_background_iv)
    ImageView secondaryMenuBackground;
    @BindView(R.id.secondary_menu_icons)
    LinearLayout secondaryMenuIconLayout;
    @BindView(R.id.badge_holder_ll)
    LinearLayout badgeHolder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStore = new PosterDao(getApplicationContext());
        setContentLayout(R.layout.poster_display);

        final QueryOptions queryOptions = new QueryOptions();
        queryOptions.setOption("appEventID", getAccountDetails().getAccountEventID());
        queryOptions.setOption("posterID", getIntent().getStringExtra("posterId"));
        // The result of findFirst is used with no null check, so every step below assumes a poster
        // exists for this event and ID.
        poster = dataStore.findFirst(queryOptions);

        // A blank track shrinks the view to zero height instead of changing its visibility, and
        // the room row below works the same way.
        if (TextChecks.isNotEmptyText(poster.getPosterTrack())) {
            track.setText(String.format(getString(R.string.poster_track), poster.getPosterTrack()));
        } else {
            ViewSizes.setHeight(track, 0);
        }

        if (TextChecks.isNotEmptyText(poster.getRoom())) {
            room.setText(String.format(getString(R.string.poster_location), poster.getRoom()));
        } else {
            ViewSizes.setHeight(room, 0);
        }

        // With a number the title reads "(number) title", so number 12 and title "Heart" give
        // "(12) Heart". This branch reads getTitle while the other reads getPosterTitle, and both
        // go through Html.fromHtml so markup is rendered.
        if (TextChecks.isNotEmptyText(poster.getPosterNumber())) {
            title.setText(Html.fromHtml("(" + poster.getPosterNumber() + ") " + poster.getTitle()));
        } else {
            title.setText(Html.fromHtml(poster.getPosterTitle()));
        }

        // When TextChecks.isEmptyOrZero holds for the name, the label and the name are both sized
        // to zero. Otherwise the label uses the configured role label, or the string resource when
        // that label is blank.
        if (TextChecks.isEmptyOrZero(poster.getPosterPresenterName())) {
            ViewSizes.setZeroSize(primaryPresenterLabel);
            ViewSizes.setZeroSize(primaryPresenterName);
        } else {
            primaryPresenterLabel.setText(TextChecks.defaultIfBlank(getConfig().getPosterPresenterRoleLabel(),
                    getString(R.string.primary_poster_presenter)));
            primaryPresenterName.setText(poster.getPosterPresenterName());
        }

        // The line is set only when date, start and end are all present, for example "Mon: 9:00 -
        // 10:00"; otherwise the view keeps its layout state.
        if (TextChecks.isNotEmptyText(poster.getDate()) && TextChecks.isNotEmptyText(poster.getStartTime()) && TextChecks.isNotEmptyText(poster.getEndTime())) {
            String dateTimeStr = (poster.getDate() + ": " + poster.getStartTime() + " - " + poster.getEndTime());
            TextViewBinder.setTextOrHide(dateTime, dateTimeStr, dateTimeStr, View.GONE);
        }

        if (TextChecks.isNotEmptyText(poster.getPosterAbstract())) {
            // Abstract text size is 20 on xl, 16 on large and 14 otherwise. The xl flag is tested
            // first, so a device that sets both flags gets 20.
            int textSize = 14;
            if (getResources().getBoolean(R.bool.isxl)) {
                textSize = 20;
            } else if (getResources().getBoolean(R.bool.islarge)) {
                textSize = 16;
            }
            WebViewHelper.loadHtmlBody(posterAbstract, poster.getPosterAbstract(), textSize);
        } else {
            posterAbstract.setVisibility(View.GONE);
        }

        final ImageOptions options = new ImageOptions.Builder()
                .setCacheInMemory(true)
                .build();

        // The thumbnail loads only if the poster reports a bitmap and the config answers yes for
        // poster images. Otherwise the progress bar is hidden along with the image so no spinner
        // is left behind.
        if (poster.bmpExists() && TextChecks.isYes(getConfig().getShowPosterImages())) {
            final String urlPath = poster.getThumbnailURL(getResources().getString(R.string.thumbnail_poster_size));
            imageLoader.displayWithOptionsAndListener(posterThumbnail, urlPath, options,
                    new FadeInProgressListener(progressBar));

            // thumbnailClickListener is a field initializer, so it is already built by the time
            // onCreate reaches this line.
            posterThumbnail.setOnClickListener(thumbnailClickListener);


        } else {
            progressBar.setVisibility(View.GONE);
            posterThumbnail.setVisibility(View.GONE);
        }

        // The poster date label is filled only when browse-by-day is enabled in config.
        if (TextChecks.isNotEmptyText(poster.getDate()) && getConfig().showBrowseByPosterDay()) {
            posterDate.setText(poster.getDate());
        }

        // The audio URI comes from the poster and the config and is passed as "localMp3UriExtra".
        // The service is started on every onCreate, including a recreation.
        if (poster.hasAudio()) {
            audio.setVisibility(View.VISIBLE);
            final Intent intent = new Intent(this, PosterPlayerService.class);
            intent.putExtra("localMp3UriExtra", poster.getAudioUri(getConfig()));
            startService(intent);
        }

        // Each creation saves one "PosterViewsData" report keyed by the poster's event ID and data
        // ID.
        Context applicationContext = getApplicationContext();
        ReportingData reportingData = new ReportingData();
        reportingData.setAppEventID(poster.getAppEventID());
        reportingData.setDataId(poster.getId());
        reportingData.setDataType("PosterViewsData");
        Navigator.startReportingSave(applicationContext, reportingData);

        // Start the download of this poster
        poster.downloadPoster(getAccountDetails());

        // Badges are rendered into badgeHolder from the poster's badge data, using the shared
        // imageLoader.
        BadgeViewFactory factory = new BadgeViewFactory(this, new Gson(), badgeHolder, imageLoader);
        factory.createRenderer(poster.getBadges()).render();
    }

    @Override
    public void onDestroy() {
        // isFinishing is false when the activity is destroyed only to be recreated, so the stop
        // event is posted only on a real close.
        if (isFinishing()) {
            EventBus.getDefault().post(new PosterAudioStop());
        }
        super.onDestroy();
    }

    /**
     * Runs during construction, before onCreate, and the listener is given this activity.
     */
    private View.OnClickListener thumbnailClickListener = new ThumbnailClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the poster fetched in onCreate on every resume, before its button list is
        // checked.
        dataStore.refresh(poster);

        if (TextChecks.isNotEmptyText(poster.getPosterButtons())) {
            // Entries are split on commas without trimming, so "a,b" gives the action filter [a,
            // b] and a space after a comma stays part of the next name.
            String[] buttons = poster.getPosterButtons().split(",");

            // The callback is used as the access rule of every menu item built below.
            PosterMenuCallback listener = new PosterMenuCallback(this);
            MenuItem2.Builder builder = new MenuItem2.Builder(this)
                    .setAccessRule(listener)
                    .setPoster(poster)
                    .setSessionData(getConferenceData())
                    .setShareable(new PosterShareable(poster, getConfig().suppressShareUrl()))
                    .setAccount(getAccount());

            SecondaryMenuView.Builder menuBuilder = new SecondaryMenuView.Builder()
                    .setActivity(this)
                    .setImageLoader(imageLoader)
                    .setConferenceData(getConferenceData())
                    .setJsonString(getConfigInfo().getPosterJson())
                    .setBarImageView(secondaryMenuBackground)
                    .setBarLayout(secondaryMenuLayout)
                    .setButtonContainer(secondaryMenuIconLayout)
                    .setMenuItemBuilder(builder)
                    .setActionFilter(new ArrayList<>(Arrays.asList(buttons)));
            // The bar is rebuilt and shown on every resume; a poster with a blank button list
            // leaves the bar views untouched.
            menuBuilder.build().show();
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(14, getConferenceData());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Only the share item is handled here; every other id falls through to BaseActivity.
        switch (item.getItemId()) {
            case R.id.share:
                Navigator.openShareable(this, new PosterShareable(poster, getConfig().suppressShareUrl()));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

}
