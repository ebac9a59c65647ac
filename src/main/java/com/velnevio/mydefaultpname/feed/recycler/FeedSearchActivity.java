/*
 * Shows a channel's feed items in a list that is filtered two ways. A footer radio group picks the
 * data source (all, own posts or network), and a date radio group picks one event day or the
 * before and after markers "-" and "+". onCreate must parse the event start and end dates from
 * FeedSettings before the date filter is built or any filtering runs, because both use startDate
 * and endDate. Data flows from feedSource through FeedFilter in filterItems and into displayItems,
 * which builds a new adapter with FeedRecyclerBuilder each time. A matching download event re-runs
 * the update on the UI thread.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.supply.Supplier;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.feed.FeedByAccountLoader;
import com.velnevio.mydefaultpname.feed.FeedCommentLoader;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDataLoader;
import com.velnevio.mydefaultpname.feed.FeedDataStore;
import com.velnevio.mydefaultpname.feed.FeedFilter;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ColorTheme;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * An extension of BaseRecyclerActivity to display the feed items.
 */
public class FeedSearchActivity extends BaseRecyclerActivity<FeedData>  implements RadioGroup.OnCheckedChangeListener{

    private FeedSettings feedSettings;
    /**
     * Hidden while loading and shown again in updateSideIndex.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Channel id read from the "channelExtra" intent extra; each data loader is scoped to it.
     */
    String channelName;

    /**
     * The current data source; it is replaced in onCheckedChanged and read on every filterItems
     * call.
     */
    private Supplier<List<FeedData>> feedSource;

    /**
     * ButterKnife fills these fields through FeedSearchActivity_ViewBinding, so they cannot be
     * private.
     */
    @BindView(R.id.date_filter) RelativeLayout dateFilter = null;
    @BindView(R.id.date_filter_group) RadioGroup dateFilterRadioGroup = null;
    /**
     * One-shot preselection for the date filter: buildDateFilter applies it and then clears it to
     * null.
     */
    private String selectedDateFilter = null;

    private ColorTheme navColors;
    private FeedDataStore feedRepository = null;
    private FeedRecyclerViewAdapter<FeedData> feedAdapter = null;
    private List<FeedData> feedItems = null;
    private AppUserDao appUsers;

    /**
     * Gives the weekday label shown on each date button; Locale.US keeps the keys and labels from
     * varying with the device locale.
     */
    SimpleDateFormat weekdayFormat = new SimpleDateFormat("E", Locale.US);
    /**
     * Parses the dates from the settings and formats the date keys, which must match
     * dateFilterValue because it is formatted the same way.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy", Locale.US);
    private Date startDate = null;
    private Date endDate = null;
    /**
     * Value handed to FeedFilter: "-", "+", an M/d/yyyy day, or null when none was picked.
     */
    String dateFilterValue = null;

    /**
     * Images are cached on disk and in memory, and the view is reset before each load.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder().setCacheOnDisk(true).setCacheInMemory(true).setResetViewBeforeLoading().build();

    private FeedFilter feedSearchFilter = new FeedFilter();
    private boolean firstRun = true;
    /**
     * Date radio changes go to FeedSourceChangeListener, while the source footer calls
     * onCheckedChanged here.
     */
    private RadioGroup.OnCheckedChangeListener dateFilterListener = new FeedSourceChangeListener(this);

    /**
     * Builds the intent that opens this screen for one channel; the id travels as the
     * "channelExtra" extra that onCreate reads.
     */
    public static Intent newIntent(Context context, String channelId) {
        Intent intent = new Intent(context, FeedSearchActivity.class);
        intent.putExtra("channelExtra", channelId);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedRepository = new FeedDataStore(getApplicationContext());
        appUsers = new AppUserDao(getApplicationContext());
        feedSettings = getEventInfo().getEventJson().getFeedSettings();

        navColors = new ColorTheme(getEventInfo().getNavigationForegroundColor(), getEventInfo().getNavigationBackgroundColor());

        setLayoutManager(new LinearLayoutManager(this));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new FeedRefreshListener(this));

        channelName = getIntent().getStringExtra("channelExtra");

        // Starts with the comment loader, the same source that onCheckedChanged picks for the
        // "all" option.
        feedSource = new FeedCommentLoader(feedRepository, appUsers, getConferenceData().getEventID(), channelName);

        // A parse failure shows a toast and closes the screen, which cannot build its date
        // filter without both dates.
        try {
            if(startDate == null) {
                String startTime = feedSettings.getStartDate();
                startDate = dateFormat.parse(startTime);
            }
            if(endDate == null) {
                String endTime = feedSettings.getEndDate();
                endDate = dateFormat.parse(endTime);
            }
        } catch (ParseException e) {
            ToastUtil.showToast(this, "Error parsing start or end date from Activity Feed Settings");
            finish();
            return;
        }

        // Picks the initial date filter: "-" before the event starts, "+" after it ends, or
        // today's M/d/yyyy string while it runs. The end date is the last day's midnight, so the
        // event ends a day after it.
        if (firstRun) {
            Calendar lastDayEnd = Calendar.getInstance();
            lastDayEnd.setTime(endDate);
            lastDayEnd.add(Calendar.DATE, 1);
            // check whether now is before, during or after the conference
            if(System.currentTimeMillis() < startDate.getTime()) {
                dateFilterValue = "-";
                selectedDateFilter = "-";
            } else if(System.currentTimeMillis() > lastDayEnd.getTimeInMillis()) {
                dateFilterValue = "+";
                selectedDateFilter = "+";
            } else {
                long currentMillis = System.currentTimeMillis();
                // The strict comparisons mean a time exactly equal to startDate or the last day's
                // end matches no branch, so both filter values stay null.
                if(currentMillis > startDate.getTime() && currentMillis < lastDayEnd.getTimeInMillis()) {
                    selectedDateFilter = new SimpleDateFormat("M/d/yyyy", Locale.US).format(Calendar.getInstance().getTime());
                    dateFilterValue = selectedDateFilter;
                }
            }
            firstRun = false;
        }

        // Runs after the initial filter choice, so selectedDateFilter can preselect a button.
        buildDateFilter();

        // Keys and values are both the localized labels, and the LinkedHashMap keeps this button
        // order. onCheckedChanged compares the clicked button's tag against these same strings.
        LinkedHashMap<String, String> realMap = new LinkedHashMap<>();
        realMap.put(getString(R.string.all), getString(R.string.all));
        realMap.put(getString(R.string.my_posts), getString(R.string.my_posts));
        realMap.put(getString(R.string.network), getString(R.string.network));

        new FilterFooter.Builder(this)
                .setStyle(getEventInfo().getHomeScreenVersion())
                .setPrimaryColor(getEventInfo().getNavFgColor())
                .setSecondaryColor(getEventInfo().getNavBgColor())
                .setOnCheckedChangeListener(this)
                .setAnchor((View) findViewById(R.id.holder))
                .setContainer((ViewGroup) findViewById(R.id.default_search_layout))
                .setGroupLayout(R.layout.feed_filter_footer)
                .setOptions(realMap)
                .build()
                .show();


        ImageView feedTakePhoto = (ImageView) findViewById(R.id.feed_take_photo);
        navColors.setPrimaryImageTint(feedTakePhoto);

            feedTakePhoto.setOnClickListener(new FeedShareClickListener(this));

        ImageView feedNewComment = (ImageView) findViewById(R.id.feed_new_comment);
        navColors.setPrimaryImageTint(feedNewComment);

            feedNewComment.setOnClickListener(new NewFeedClickListener(this));
    }

    @Override
    @Subscribe(priority = 1)
    public void onEvent(DownloadSucceededEvent e) {

        // Only download type 30 is handled here. Its sticky event is removed so later subscribers
        // are not handed it again, and the reload runs on the UI thread because the event may
        // arrive on another thread. Other types go to the base handler.
        if (e.getType() == 30) {
            EventBus.getDefault().removeStickyEvent(e);
            this.runOnUiThread(new FeedSearchUpdater(this));
        } else {
            super.onEvent(e);
        }
    }

    /**
     * Called with the search text; it sets the date value and the event bounds on the shared
     * filter, then filters a fresh list from the current source.
     */
    @Override
    public final List<FeedData> filterItems(CharSequence constraint) {
        feedSearchFilter.setFilterDate(dateFilterValue);
        feedSearchFilter.setAfterMillis(endDate.getTime());
        feedSearchFilter.setBeforeMillis(startDate.getTime());

        return feedSearchFilter.filter(feedSource.get(), constraint);
    }

    @Override
    public final void displayItems(List<FeedData> feedData) {
        // Builds a new adapter for every result list, and the date filter becomes visible only
        // once items have been shown.
        feedItems = feedData;
        FeedAdapterConfig feedAdapterConfig = new FeedRecyclerBuilder(this, feedSettings, imageLoader, imageOptions, navColors, getConferenceData(), getAccountDetails(), feedRepository)
                .build();
        feedAdapterConfig.itemClickListener = this;
        feedAdapterConfig.items = feedData;
        feedAdapter = feedAdapterConfig.createAdapter(this);
        getRecyclerView().setAdapter(feedAdapter);
        dateFilter.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());
        setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker()).createBannerView("None"));
    }

    @Override
    protected final void showLoading() {
        super.showLoading();
        // The swipe layout is hidden here and shown again in updateSideIndex, so the two calls
        // must pair up.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    protected final void updateSideIndex() {
        super.updateSideIndex();
        swipeRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return false;
    }
    @Override
    public final boolean isFilterEnabled() {
        return true;
    }
    @Override
    protected final int getLayoutId() {
        return R.layout.feed_recycler_search;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button tag must be a String equal to one of the footer labels; "network" and any
        // unmatched tag fall through to FeedDataLoader. After the source is swapped, the search
        // text is cleared and filtering runs again.
        View clickedButton = group.findViewById(checkedId);
        String selectedText = (String) clickedButton.getTag();
        if(selectedText.equals(getString(R.string.all))) {
            feedSource = new FeedCommentLoader(feedRepository, appUsers, getConferenceData().getEventID(), channelName);
        } else if(selectedText.equals(getString(R.string.my_posts))) {
            // Only this loader also receives the account id.
            feedSource = new FeedByAccountLoader(feedRepository, appUsers, getConferenceData().getEventID(), channelName, getAccountDetails().getAccountID());
        } else {
            feedSource = new FeedDataLoader(feedRepository, appUsers, getConferenceData().getEventID(), channelName);
        }
        clearFilterText();
        applyFilter(filterSequence);
    }

    /**
     * Builds the date buttons, one per day from startDate through endDate, between the "-" and "+"
     * entries. For a start at midnight of day 1 and an end at midnight of day 4, the loop adds
     * days 1 to 3, then endDate adds day 4. If the end equals the start, the do-while still adds
     * the start once, and the later end entry reuses the same key, so only one button results.
     */
    private void buildDateFilter() {
        List<Date> allDates = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        do{
            allDates.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }while(cal.getTime().before(endDate));
        allDates.add(endDate);

        LinkedHashMap<String, String> dates = new LinkedHashMap<>();
        dates.put("-", "-");
        for (Date dateEntry : allDates) {
            // The key is the M/d/yyyy string used as the filter value, and the label is the short
            // weekday.
            dates.put(dateFormat.format(dateEntry), weekdayFormat.format(dateEntry));
        }
        dates.put("+","+");
        FilterFooter.Builder builder = new FilterFooter.Builder(this)
                .setStyle(getEventInfo().getHomeScreenVersion())
                .setPrimaryColor(getEventInfo().getNavFgColor())
                .setSecondaryColor(getEventInfo().getNavBgColor())
                .setButtonLayout(R.layout.feed_date_filter_radio_button)
                .setOnCheckedChangeListener(dateFilterListener)
                .setOptions(dates);
        if (TextChecks.isNotEmptyText(selectedDateFilter)) {
            builder.setSelectedValue(selectedDateFilter);
            selectedDateFilter = null;
        }
        builder.build().populate(dateFilter, dateFilterRadioGroup);
    }
}
