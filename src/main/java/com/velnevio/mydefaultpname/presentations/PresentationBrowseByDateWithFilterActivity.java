/*
 * Lists the presentations of one day, chosen by radio buttons in a footer, and narrows them
 * further by bookmarks and search text. onCreate wires the binders into a reusable adapter builder
 * and reads the schedule code criteria. filterItems loads the event's presentations into the
 * allPresentations cache once per onResume, reduces the cache by the schedule codes, then filters
 * a copy by bookmark, selectedDate and query. On its first call, displayItems builds the day
 * footer from that cache and picks selectedDate, so it depends on filterItems having filled the
 * cache first. The footer's listener and onItemClick both depend on selectedDate and
 * filteredPresentations.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerView;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.presentations.locators.Locator;
import com.velnevio.mydefaultpname.presentations.locators.LocatorFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/*
    PresentationBrowseByDateWithFilterActivity lists the presentations of one date
    at a time, chosen from a filter footer, with bookmark and search text filtering.
 */
public class PresentationBrowseByDateWithFilterActivity extends
        BaseRecyclerActivity<PresentationData> {

    /**
     * Row binders built in onCreate. They are wired to the builder as follows: titleBinder to the
     * text slot, iconBinder to the icon slot, thumbnailBinder to the image slot, badgeBinder to
     * the title slot and labelBinder to the subtext slot.
     */
    private ViewBinder<PresentationData, TextView> titleBinder;
    private ViewBinder<PresentationData, ImageView> thumbnailBinder;
    private ViewBinder<PresentationData, TextView> labelBinder;
    private ViewBinder<PresentationData, ImageView> iconBinder;
    private ViewBinder<PresentationData, TextView> badgeBinder;

    /**
     * Configured once in onCreate. Each displayItems call sets only the items and creates a fresh
     * adapter.
     */
    private RecyclerAdapterBuilder<PresentationData> adapterBuilder;

    private PresentationFilter searchFilter;
    /**
     * Holds the scheduleCodeApp, scheduleCode2 and scheduleCode3 values that filterItems uses to
     * reduce the cache.
     */
    private SearchCriteria filterArgs;

    /*
        The date key currently selected in the footer.
     */
    volatile String selectedDate;

    private volatile boolean loadPending = true;

    /*
        Cleared once the first list has been displayed.
     */
    public boolean firstLoad = true;
    /*
        The presentations currently shown in the list.
     */
    private List<PresentationData> filteredPresentations = null;
    /*
        Cached presentations for the event, after the schedule code filters.
        Reset in onResume so they are loaded again.
     */
    private volatile List<PresentationData> allPresentations = null;

    /**
     * Replaced on each displayItems call. Its current position drives the scroll at the end of
     * that method.
     */
    private RecyclerViewAdapter adapter = null;

    private PresentationDao store = null;
    /*
        Whether the date footer still has to be built.
     */
    private boolean needsDateSetup = true;

    /**
     * Added to the recycler once in onCreate. Its sections are replaced on every display.
     */
    private SectionDecoration headerDecoration = null;

    private Locator slideFormat;
    /**
     * Built from the account's access level and used only to create badgeBinder.
     */
    private AccessLevel accessLevel;
    /**
     * Shared by the image binders and the bookmark click listener. Images are cached on disk, and
     * each view is reset before a new image loads.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCacheOnDisk(true).setResetViewBeforeLoading().build();

    /**
     * Both views are assigned by the matching _ViewBinding class through their ids. displayItems
     * then fills them with the day buttons.
     */
    @BindView(R.id.filter_footer)
    RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup = null;

    /*
        Event handler to monitor changes to the state of the radio buttons in the filter
        footer control.
     */
    private RadioGroup.OnCheckedChangeListener filterCheckListener = new FilterCheckedListener(this);

    /**
     * The caller's extras are nested under "bundle", which SearchCriteria receives in onCreate.
     */
    public static Intent createIntent(Context context, Bundle extras) {
        final Intent intent = new Intent(context, PresentationBrowseByDateWithFilterActivity.class);
        intent.putExtra("bundle", extras);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.store = new PresentationDao(getApplicationContext(), getConferenceData());

        setLayoutManager(new LinearLayoutManager(this));
        // The header height comes from a dimension resource, so every section header reserves the
        // same space.
        this.headerDecoration = new SectionDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(this.headerDecoration);

        // The title formatter gets the configured presentation number format and whether numbers
        // are shown at all.
        titleBinder = new PresentationDescriptionBinder(
                new PresentationTitleFormatter(
                        getConfigInfo().getPresNumberFormat(),
                        getConfigInfo().hasPresentationNumbers()));

        final SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceData());

        // The bookmark click listener creates favorites through the store and a sync helper, so
        // toggling a bookmark goes through the sync data DAO.
        thumbnailBinder = new PresentationFavIconBinder(imageLoader, new BookmarkClickListener<>(
                new PresentationCellFactory(getConferenceData(),
                        new PresentationFavoriteFactory(store, new PresentationSyncHelper(getApplicationContext(), syncDataDao))),
                imageLoader, imageOptions, this));

        slideFormat = new LocatorFactory(getAccountDetails().getAccountEventID(), getAccountDetails().getAccountClientID())
                .create(getConfigInfo().getSlideFmt());
        iconBinder = new PresentationThumbnailBinder(imageLoader, imageOptions);
        // The access level is read before badgeBinder is built, because that binder needs it.
        accessLevel = new AccessLevel(getAccountDetails().getAccountAccessLevel());
        badgeBinder = new PresentationAudioBinder(accessLevel);

        labelBinder = new PresentationRoomAuthorBinder(new LabelProvider(getConfigInfo().getLabels()));

        // This row layout has five bound slots. Only the item list differs between displays.
        adapterBuilder = new RecyclerAdapterBuilder<PresentationData>()
                .setTextBinder(titleBinder)
                .setItemClickListener(this)
                .setIconBinder(iconBinder)
                .setImageBinder(thumbnailBinder)
                .setTitleBinder(badgeBinder)
                .setSubtextBinder(labelBinder)
                .setLayoutResId(R.layout.presentation_recycler_row);

        /*
            Filters the list by the search text the user types.
         */
        this.searchFilter = new PresentationFilter();


        /*
            Read the schedule code filters passed in by the caller.
         */
        this.filterArgs = new SearchCriteria(getIntent().getBundleExtra("bundle"));
        // Reads the criteria before filterItems first asks for them through the has and get
        // methods.
        this.filterArgs.readArguments();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.top_filter_recycler_search;
    }

    @Override
    protected void onResume() {
        // Forces the presentations to be loaded again
        this.allPresentations = null;
        // The cache is cleared before super.onResume, so any list reload that follows queries the
        // store again and picks up changed bookmarks or data.
        super.onResume();
    }
    /*
        Loads the event's presentations once and applies the schedule code filters,
        then narrows them by bookmark, selected date and the search text.
     */
    @Override
    public final List<PresentationData> filterItems(CharSequence query) {
        // The options restrict the query to this event. They also pass an ordering by start time,
        // then by title with SQLite's case-insensitive collation, and later steps rely on that
        // order.
        final QueryOptions options = new QueryOptions();
        options.setOption("appEventID", getConferenceData().getEventID());
        options.addItem("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");
        /*
            If we don't have any cached presentations, get the full set from the DB.
         */
        if (this.allPresentations == null) {
            // The store is queried only when the cache is null, so repeated filterItems calls for
            // new query text reuse the loaded list.
            this.allPresentations = this.store.find(options);
            // The private build code exclusion below runs only inside this branch, when at least
            // one schedule code criterion is set.
            if (this.filterArgs.hasScheduleCode2()
                    || this.filterArgs.hasScheduleCodeApp()
                    || this.filterArgs.hasScheduleCode3()) {
                // Create a new list.  We do not want to modify the base list
                final List<PresentationData> filteredList = new ArrayList<>();

                // Each criterion is an "@@@"-separated list. An empty or unset criterion leaves an
                // empty list, which disables its check.
                List<String> codeApps = Collections.emptyList();
                final String scheduleCodeApp = this.filterArgs.getScheduleCodeApp();
                if (TextChecks.isNotEmptyText(scheduleCodeApp)) {
                    codeApps = Arrays.asList(scheduleCodeApp.split("@@@"));
                }

                final String code2s = this.filterArgs.getScheduleCode2();
                List<String> code2List = Collections.emptyList();
                if (TextChecks.isNotEmptyText(code2s)) {
                    code2List = Arrays.asList(code2s.split("@@@"));
                }

                final String code3s = this.filterArgs.getScheduleCode3();
                List<String> code3List = Collections.emptyList();
                if (TextChecks.isNotEmptyText(code3s)) {
                    code3List = Arrays.asList(code3s.split("@@@"));
                }
                for (PresentationData pres : allPresentations) {
                    // Entries whose app schedule code is in the configured private build code
                    // array are logged and dropped.
                    if (Arrays.asList(getConfigInfo().getPrivateBuildCode()).contains(pres.getScheduleCodeApp())) {
                        Log.d("PresBBDate", "Caught " + pres.getTitle());
                        continue;
                    }
                    // A presentation must match every non-empty list. With code2List ["A"] and
                    // codeApps ["X","Y"], an entry with code2 "A" and app "Y" is kept. An entry
                    // with code2 "B" is dropped.
                    if ((code2List.size() > 0 && !code2List.contains(pres.getScheduleCode2()))
                            || (code3List.size() > 0 && !code3List.contains(pres.getScheduleCode3()))
                            || (codeApps.size() > 0 && !codeApps.contains(pres.getScheduleCodeApp()))) {
                        continue;
                    }
                    filteredList.add(pres);
                }
                // The reduced list replaces the cache, so later calls skip both the query and this
                // filtering until onResume clears it.
                this.allPresentations = filteredList;
            }
        }

        // A fresh list is used so the filters below never change the cache.
        final List<PresentationData> baseList = new ArrayList<>(this.allPresentations.size());

        // Narrow the cached presentations by bookmark and selected date
        if (!this.bookmarkFilterOn && !TextChecks.isNotEmptyText(this.selectedDate)) {
            // With neither filter, we can just load the cache into the transient list
            baseList.addAll(this.allPresentations);
        } else {
            // With one or both filters, we have to go through and see if each one passes

            // See if we're filtering by both date and bookmark
            for (int i = 0; i < this.allPresentations.size(); i++) {
                PresentationData pres = this.allPresentations.get(i);
                // bookmarkFilterOn is inherited state. With both filters on, an entry needs a
                // bookmark and a date equal to selectedDate. With only one on, that one test
                // decides. With the bookmark filter on and no date, unbookmarked entries fail
                // every branch.
                if (this.bookmarkFilterOn && TextChecks.isNotEmptyText(this.selectedDate)) {
                    if (pres.isBookmarked() && this.selectedDate.equals(pres.getDate())) {
                        baseList.add(pres);
                    }
                } else if (this.bookmarkFilterOn && pres.isBookmarked()) {
                    baseList.add(pres);
                } else if (TextChecks.isNotEmptyText(this.selectedDate) && this.selectedDate.equals(pres.getDate())) {
                    baseList.add(pres);
                }
            }
        }
        // Apply the search text, then the private presentation filter.
        final List<PresentationData> toReturn = this.searchFilter.filter(baseList, query);
        // Its return value is not used. This runs after the search text filter, on the list that
        // is returned.
        PresentationFilter2.filterPrivate(toReturn, getConfigInfo(), getAccountDetails());
        return toReturn;
    }

    @Override
    public final void displayItems(List<PresentationData> dbList) {

        // Build the date footer the first time through the method
        if (this.needsDateSetup) {
            // The flag is cleared first, so the footer is built only once per activity instance.
            // Later calls skip straight to showing dbList.
            this.needsDateSetup = false;

            // Build the date listing from allPresentations, since the list passed in
            // may already be filtered.
            List<PresentationData> presList = this.allPresentations;

            final List<java.util.Date> dateValues = new ArrayList<>();
            LinkedHashMap<String, String> uniqueDates = new LinkedHashMap<>();

            final PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();

            // The configured UTC offset must be an integer string, or parseInt throws here.
            final UtcOffsetConverter utils = new UtcOffsetConverter(
                    Integer.parseInt(getConfigInfo().getUto()));
            final SimpleDateFormat dateFormatter;
            // Button labels use a wider configured pattern on large screens and a phone pattern
            // elsewhere, both in the device locale.
            if (AppUtils.isLargeScreen(this)) {
                dateFormatter = new SimpleDateFormat(presentationSettings.getPresentationDayButtonFormat(), Locale.getDefault());

            } else {
                dateFormatter = new SimpleDateFormat(presentationSettings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
            }

            Calendar presCal = Calendar.getInstance();
            for (int i = 0; i < presList.size(); i++) {
                final PresentationData pres = presList.get(i);


                // getStartUNIX holds seconds and must be numeric for parseLong. The converter
                // shifts it to local milliseconds for the button label.
                presCal.setTimeInMillis(utils.secondsToLocalMillis(
                        Long.parseLong(pres.getStartUNIX())));

                // Entries with an empty date are left out of the footer.
                if (TextChecks.isNotEmptyText(pres.getDate())) {
                    // getDate strings are parsed with the US long pattern (weekday, month name,
                    // day, four-digit year). This is the same pattern buildDateMap uses for its
                    // keys.
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "EEEE, MMMM d, yyyy", Locale.US);

                    try {
                        // An unparseable date adds nothing to dateValues and does not stop the
                        // loop.
                        dateValues.add(formatter.parse(pres.getDate()));
                    } catch (Exception e) {
                    }

                    uniqueDates.put(pres.getDate(), dateFormatter.format(presCal.getTime()));
                }
            }
            // dateValues follows the cache's start-time order, so its first and last entries bound
            // the range. dateRange swaps them if they are reversed.
            if (dateValues.size() > 0) {
                final LinkedHashMap<String, String> dateRange = buildDateMap(
                        dateValues.get(0), dateValues.get(dateValues.size() - 1));

                final FilterFooter.Builder footerBuilderDate = new FilterFooter.Builder(this)
                        .setStyle(getConfigInfo().getHomeScreenVersion())
                        .setPrimaryColor(getConfigInfo().getNavFgColor())
                        .setSecondaryColor(getConfigInfo().getNavBgColor())
                        .setOnCheckedChangeListener(this.filterCheckListener)
                        .setOptions(dateRange);
                // searchQuery is inherited. When it matches a day key, that day is preselected and
                // the query is cleared so it does not also filter the list.
                if (TextChecks.isNotEmptyText(this.searchQuery) && containsString(this.searchQuery, dateRange.keySet())) {
                    footerBuilderDate.setSelectedValue(this.searchQuery);
                    this.searchQuery = null;
                } else {
                    footerBuilderDate.setSelectedValue(
                            (String) dateRange.values().toArray()[0]);
                    this.selectedDate = (String) dateRange.keySet().toArray()[0];
                }
                // After this check, selectedDate holds today's key when today falls inside the
                // range, and the first key of the range otherwise.
                final String today = DateFormats.fullDateFormat.format(Calendar.getInstance().getTime());
                if (TextChecks.isNotEmptyText(today)
                        && dateRange.keySet().contains(today)) {
                    SimpleDateFormat formatter = new SimpleDateFormat(
                            "EEEE, MMMM d, yyyy", Locale.US);
                    this.selectedDate = formatter.format(new java.util.Date());
                    footerBuilderDate.setSelectedValue(today);
                } else {
                    footerBuilderDate.setSelectedValue(
                            (String) dateRange.values().toArray()[0]);
                    this.selectedDate = (String) dateRange.keySet().toArray()[0];
                }
                // Fills the bound footer views. The listener passed above then handles the user's
                // later day changes.
                footerBuilderDate.build().populate(filterFooter, filterRadioGroup);
            }

            // filterItems may have run before selectedDate was set, so the first display narrows
            // dbList to the chosen day here.
            if (dbList.size() > 0 && this.selectedDate != null) {
                this.filteredPresentations = filterByDate(dbList, this.selectedDate);
            } else {
                this.filteredPresentations = dbList;
            }
        } else {
            // Later calls get a list already filtered by selectedDate in filterItems.
            this.filteredPresentations = dbList;
        }
        // filteredPresentations is the same list the adapter shows, so onItemClick can index it by
        // row position.
        this.adapter = this.adapterBuilder
                .setItems(this.filteredPresentations)
                .create(this);
        getRecyclerView().setAdapter(this.adapter);
        // Section headers for the list
        final SectionHeaderBuilder<PresentationData> builder =
                new SectionHeaderBuilder<>(this.filteredPresentations,
                                                                    new SessionTimeLabeler(this));
        // Headers are computed from the list just shown, with SessionTimeLabeler labelling each
        // section.
        this.headerDecoration.setSections(builder.buildHeaders());

        if (!getAccountDetails().isEventInfoDownloaded()) {
            final int length = Toast.LENGTH_LONG;
            final String message = "Event Information is still being downloaded.  Please be patient.";
            Toast.makeText(this, message, length).show();
        }

        // firstLoad is cleared only after the adapter and headers are in place.
        this.firstLoad = false;
        getRecyclerView().scrollToPosition(this.adapter.getCurrentPosition());
    }

    private static List<PresentationData> filterByDate(List<PresentationData> from, String date) {
        // The initial capacity of one fifth is only a sizing guess. The list grows as needed.
        List<PresentationData> toReturn = new ArrayList<>(from.size() / 5);
        for (int i = 0; i < from.size(); i++) {
            final PresentationData presentation = from.get(i);
            // A match needs exact string equality, so the key must use the same pattern as
            // getDate.
            if (date.equals(presentation.getDate())) {
                toReturn.add(presentation);
            }
        }
        return toReturn;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes filteredPresentations, the list given to the current adapter.
        Navigator.openPresentation(this, this.filteredPresentations.get(pos).getId());
    }

    /**
     * Maps each day from start to end to a button label. Keys use the US long pattern to match
     * getDate, and values use the screen-dependent pattern. A day whose label equals an earlier
     * label is skipped, so two days a week apart with a weekday-only label produce one button.
     */
    private LinkedHashMap<String, String> buildDateMap(java.util.Date startDate, java.util.Date endDate) {
        SimpleDateFormat keyFormatter = new SimpleDateFormat(
                "EEEE, MMMM d, yyyy", Locale.US);
        LinkedHashMap<String, String> toReturn = new LinkedHashMap<>();
        final PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
        SimpleDateFormat formatter;
        if (AppUtils.isLargeScreen(this)) {
            formatter = new SimpleDateFormat(presentationSettings.getPresentationDayButtonFormat(), Locale.getDefault());

        } else {
            formatter = new SimpleDateFormat(presentationSettings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
        }

        List<java.util.Date> dates = dateRange(startDate, endDate);

        for (java.util.Date date : dates) {
            final String key = keyFormatter.format(date);
            if (!toReturn.containsValue(formatter.format(date))) {
                toReturn.put(key, formatter.format(date));
            }
        }

        // dateRange leaves out the end day whenever the end is not later than a step, so the end
        // day is added here. This put overwrites any entry already under that key.
        toReturn.put(keyFormatter.format(endDate), formatter.format(endDate));

        return toReturn;
    }

    /**
     * Steps one calendar day at a time from startDate and keeps startDate's time of day. With a
     * start of Monday 09:00 and an end of Wednesday 09:00, the result is Monday and Tuesday, since
     * Wednesday 09:00 is not before the end. Equal dates yield one entry.
     */
    private static List<java.util.Date> dateRange(java.util.Date startDate, java.util.Date endDate) {
        java.util.Date tempDate;
        if (startDate.after(endDate)) {
            tempDate = endDate;
            endDate = startDate;
            startDate = tempDate;
        }

        final List<java.util.Date> dateList = new ArrayList<>();
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        do {
            dateList.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        } while (calendar.getTime().before(endDate));

        Collections.sort(dateList);

        return dateList;
    }

    @Override
    protected final void setupActionBar() {
        // The action bar is titled with the configured search-by-day label. A "Presentations"
        // banner is attached below it.
        actionBar = ActionBarFactory.create(16, getConferenceData());
        actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

        final BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
        final BannerView banner = factory.createBannerView("Presentations");
        setBanner(banner);
    }

    /**
     * Unlike the plain by-date list, this screen enables both the text filter and the bookmark
     * toggle.
     */
    @Override
    public final boolean isFilterEnabled() {
        return true;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return true;
    }
}
