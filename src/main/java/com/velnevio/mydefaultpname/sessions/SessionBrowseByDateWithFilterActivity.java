/*
 * Shows the presentations of one event day, grouped under session or super-session headers, with a
 * radio-button footer for choosing the day. filterItems queries the database once per cache
 * lifetime, keeps the rows in cachedPresentations, then narrows a copy by bookmark flag,
 * selectedDate and the typed text and sorts it. On the first displayItems call after rows are
 * cached, the cached rows are turned into a run of calendar days for the footer, and today or the
 * first day is preselected by writing selectedDate. Every displayItems call then rebuilds the
 * adapter and the section headers from filteredPresentations. onResume clears the cache, so the
 * next filterItems call queries again.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.AccessLevel;
import com.velnevio.mydefaultpname.presentations.PresentationAudioBinder;
import com.velnevio.mydefaultpname.presentations.PresentationCellFactory;
import com.velnevio.mydefaultpname.presentations.PresentationComparator;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFavIconBinder;
import com.velnevio.mydefaultpname.presentations.PresentationFavoriteFactory;
import com.velnevio.mydefaultpname.presentations.PresentationFilter;
import com.velnevio.mydefaultpname.presentations.PresentationRoomAuthorBinder;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSyncHelper;
import com.velnevio.mydefaultpname.presentations.PresentationThumbnailBinder;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presentations.SearchCriteria;
import com.velnevio.mydefaultpname.presentations.locators.Locator;
import com.velnevio.mydefaultpname.presentations.locators.LocatorFactory;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Display only sessions for a specific date, using RadioGroup date selector.
 */
public class SessionBrowseByDateWithFilterActivity extends
        BaseRecyclerActivity<PresentationData> {

    /**
     * Built in onCreate with the large-screen or phone day-button pattern and Locale.US;
     * buildDateMap declares its own local of the same name, which hides this field there.
     */
    private SimpleDateFormat dateFormat = null;
    private RecyclerViewAdapter adapter = null;
    private boolean loadedFlag = true;

    @BindView(R.id.filter_footer)
    RelativeLayout filterFooter = null;

    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup = null;

    private PresentationSettings presentationSettings;
    private AccessLevel accessFilter;
    /**
     * Despite its name, this is the row text binder: a SessionTitleBinder that combines the
     * session-number formatter with the presentation-number formatter.
     */
    private ViewBinder<PresentationData, TextView> dateHeaderAdapter;
    /**
     * The favorite-icon binder, wrapped in a SessionImageBinder; it goes to setImageBinder in
     * onCreate.
     */
    private ViewBinder<PresentationData, ImageView> iconAdapter;
    private Locator slideFormatter;
    private ViewBinder<PresentationData, TextView> textHolder;
    private ViewBinder<PresentationData, ImageView> imageHolder;
    /**
     * Subtext binder; a NoOpViewBinder when the super-session time display mode is 0, otherwise
     * room and author text wrapped in a SessionStartBinder.
     */
    private ViewBinder<PresentationData, TextView> labelHolder;
    private RecyclerAdapterBuilder<PresentationData> listBuilder;
    /**
     * Bundle read from the "bundle" extra in onCreate; onItemClick writes extra keys into this
     * same object before passing it on, so earlier keys stay in it across clicks.
     */
    private Bundle arguments;
    private PresentationFilter presentationFilter;
    private SearchCriteria searchCriteria;

    /**
     * The arguments go under the "bundle" extra, which onCreate reads back with getBundleExtra, so
     * callers should start this screen through this method.
     */
    public static Intent createIntent(Context context, Bundle args) {
        Intent intent = new Intent(context, SessionBrowseByDateWithFilterActivity.class);
        intent.putExtra("bundle", args);
        return intent;
    }

    /**
     * Shared by the thumbnail binder and the bookmark click listener, so both load images with
     * disk caching and clear the view before loading.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
                                                        .setCacheOnDisk(true)
                                                        .setResetViewBeforeLoading()
                                                        .build();
    private List<PresentationData> filteredPresentations;
    private PresentationDao presentationLoader;
    /**
     * Created when the field is initialized, passing this activity; it is attached to the footer
     * radio group only when displayItems builds the footer.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new FilterRadioListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is only a notice; the screen is built either way, so the list may come up empty or
        // partial while the download runs.
        if(!getAccount().isEventInfoDownloaded()) {
            Toast.makeText(this,
                           "Event Information is still being downloaded.  Please be patient.",
                           Toast.LENGTH_LONG).show();
        }

        setLayoutManager(new LinearLayoutManager(this));
        // Adds the section header decoration, which must exist before displayItems calls
        // headerDecoration.setSections.
        configureListAdapter();
        
        // This DAO serves both the list query in filterItems and the favorite toggling built
        // below, so both work against the same conference data.
        presentationLoader = new PresentationDao(getApplicationContext(), getConferenceData());
        presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();

        dateHeaderAdapter = new SessionTitleBinder(new SessionTitleFormatter(getConfigInfo()
                .getSessionNumberFormat()),
                new PresentationTitleFormatter(getConfigInfo().getPresNumberFormat(), getConfigInfo()
                        .hasPresentationNumbers()),
                presentationSettings
        );

        PresentationSyncHelper syncHelper = new PresentationSyncHelper(getApplicationContext(),
                                                                       new SyncDataDao(getApplicationContext(), getConferenceData()));
        
        iconAdapter = new SessionImageBinder(
            new PresentationFavIconBinder(
                    imageLoader,
                    new BookmarkClickListener<PresentationData>(new PresentationCellFactory(getConferenceData(), new PresentationFavoriteFactory(
                            presentationLoader, syncHelper)),
                            imageLoader, imageOptions, this)), imageLoader
        );

        slideFormatter = new LocatorFactory(getAccount().getAccountEventID(), getAccount()
                .getAccountClientID())
                .create(getConfigInfo()
                        .getSlideFmt());
        imageHolder = new PresentationThumbnailBinder(imageLoader, imageOptions);

        accessFilter = new AccessLevel(getAccount().getAccountAccessLevel());
        textHolder = new PresentationAudioBinder(accessFilter);

        // Mode 0 turns off the subtext line by giving it a binder that does nothing.
        if (presentationSettings.getSuperSessionTimeDisplayMode() == 0) {
            labelHolder = new NoOpViewBinder<>();
        } else {
            labelHolder = new SessionStartBinder(new PresentationRoomAuthorBinder(
                    new LabelProvider(getConfigInfo().getLabels()))
            );
        }

        // The builder is kept and reused: each displayItems call sets new items on it and creates
        // a fresh adapter. The binder slots do not follow the field names: the thumbnail binder
        // goes to setIconBinder, the favorite binder to setImageBinder, and the audio binder to
        // setTitleBinder.
        listBuilder = new RecyclerAdapterBuilder<PresentationData>()
                .setTextBinder(dateHeaderAdapter)
                .setItemClickListener(this)
                .setIconBinder(imageHolder)
                .setImageBinder(iconAdapter)
                .setTitleBinder(textHolder)
                .setSubtextBinder(labelHolder)
                .setLayoutResId(
                        R.layout.presentation_recycler_row
                );


        arguments = getIntent().getBundleExtra("bundle");

        // readArguments has to run before filterItems, which reads the schedule codes from these
        // criteria to build the query.
        searchCriteria = new SearchCriteria(arguments);
        searchCriteria.readArguments();

        presentationFilter = new PresentationFilter();

        if (AppUtils.isLargeScreen(this)) {
            dateFormat = new SimpleDateFormat(
                    presentationSettings.getPresentationDayButtonFormat(),
                    Locale.US);
        } else {
            dateFormat = new SimpleDateFormat(
                    presentationSettings
                            .getPresentationDayButtonPhoneFormat(),
                    Locale.US);
        }

    }

    @Override
    protected void onResume() {
        // The cache is cleared before super.onResume, so any filtering that follows queries again
        // instead of showing rows from before the pause.
        cachedPresentations = null;
        super.onResume();
    }

    /**
     * Null means the next filterItems call queries the database. displayItems also reads this
     * field, and builds the footer only once it is non-null.
     */
    private volatile List<PresentationData> cachedPresentations;

    @Override
    public final List<PresentationData> filterItems(CharSequence chars) {
        // appEventID is always a condition. Each schedule code is added only when it is non-empty,
        // so an empty criterion widens the query instead of matching blank values.
        HashMap<String, String> where = new HashMap<>();
        where.put("appEventID", getAccount().getAppEventID());
        // The typed text (chars) is never part of the query. It is applied after the cache is
        // read, so typing does not query again.
        if (cachedPresentations == null) {
            try {
                String superSession = searchCriteria.getScheduleCodeApp();
                if (TextChecks.isNotEmptyText(superSession)) {
                    where.put("scheduleCodeApp", superSession);
                }
                String track = searchCriteria.getScheduleCode2();
                if (TextChecks.isNotEmptyText(track)) {
                    where.put("scheduleCode2", track);
                }
                String room = searchCriteria.getScheduleCode3();
                if (TextChecks.isNotEmptyText(room)) {
                    where.put("scheduleCode3", room);
                }
                // Row order comes from the configured by-day sorting, but the list is sorted again
                // by PresentationComparator before it is returned.
                cachedPresentations = presentationLoader.queryGroupedBySession(null, getConfigInfo().getByDaySorting(), getConferenceData(), where).getPresentationDataList();
            }
            catch (SQLException e) {
                // Returns an empty list without setting the cache, so the next call tries the
                // query again.
                return Collections.emptyList();
            }
        }

        List<PresentationData> presentations = new ArrayList<>(cachedPresentations.size());
        // With bookmarks on, a row needs both a bookmark and a date equal to selectedDate; with
        // bookmarks off, only the date must match. If neither a bookmark filter nor a date is set,
        // every cached row is kept, which is the case on the very first load because selectedDate
        // starts as "".
        if (bookmarkFilterOn || TextChecks.isNotEmptyText(selectedDate)) {
            for (int i = 0; i < cachedPresentations.size(); i++) {
                PresentationData presentation = cachedPresentations.get(i);
                if (bookmarkFilterOn) {
                    // With bookmarks on and selectedDate still "", only rows whose date is itself
                    // "" can pass, so the list is usually empty until a day is chosen.
                    if (presentation.isBookmarked() && selectedDate.equals(presentation.getDate())) {
                        presentations.add(presentation);
                    }
                } else {
                    if (TextChecks.isNotEmptyText(selectedDate) && selectedDate.equals(presentation.getDate())) {
                        presentations.add(presentation);
                    }
                }
            }
        } else {
            presentations.addAll(cachedPresentations);
        }


        // The text filter works on the date-narrowed copy, never on the cache itself.
        presentations = presentationFilter.filter(presentations, chars);

        List<String> favSourceIds = new ArrayList<>();
        for (PresentationData p : presentations) { favSourceIds.add(p.getFavSource()); }

        // The final order is set by PresentationComparator, replacing the query's order.
        Collections.sort(presentations, new PresentationComparator());
        return presentations;
    }

    @Override
    public final void displayItems(List<PresentationData> presentations) {
        filteredPresentations = presentations;
        // The footer is built only once, after rows are cached. firstLoad is cleared here, so
        // later calls, such as a change of day, only rebind the list.
        if (firstLoad && cachedPresentations != null) {
            firstLoad = false;

            List<PresentationData> bodyData = cachedPresentations;
            ArrayList<Date> dateHeaders = new ArrayList<Date>();
            LinkedHashMap<String, String> dateMap = new LinkedHashMap<String, String>();
            PresentationSettings ps = getConfigInfo().getEventJson().getPresentationSettings();
            // The configured UTC offset must be an integer string, or parseInt throws
            // NumberFormatException.
            UtcOffsetConverter local = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));
            final SimpleDateFormat dateFormatIter;
            if (AppUtils.isLargeScreen(this)) {
                dateFormatIter = new SimpleDateFormat(
                        ps.getPresentationDayButtonFormat(), Locale.getDefault());
            } else {
                dateFormatIter = new SimpleDateFormat(
                        ps.getPresentationDayButtonPhoneFormat(), Locale.getDefault());
            }
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < bodyData.size(); i++) {
                PresentationData presentation = bodyData.get(i);
                // Every cached row needs a numeric start time in seconds, or parseLong throws; the
                // value is shifted by the configured offset before it goes into the calendar.
                cal.setTimeInMillis(local.secondsToLocalMillis(Long.parseLong(presentation.getStartUNIX())));

                // Only rows that have a date add a footer day. A date that does not parse with the
                // US full-date pattern is skipped silently, so that row adds no footer day.
                if (TextChecks.isNotEmptyText(presentation.getDate())) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
                    try {
                        dateHeaders.add(simpleDateFormat.parse(presentation.getDate()));
                    } catch (Exception e) {
                    }
                    dateMap.put(presentation.getDate(), dateFormatIter.format(cal.getTime()));
                }
            }

            // The footer range runs from the first to the last parsed date in cached order;
            // datesBetween swaps the ends if they are reversed.
            if (dateHeaders.size() > 0) {

                LinkedHashMap<String, String> datesForFooter = buildDateMap(
                        dateHeaders.get(0),
                        dateHeaders.get(dateHeaders.size() - 1));

                // Update the RadioGroup on the bottom of the screen
                FilterFooter.Builder footerBuilder = new FilterFooter.Builder(this)
                        .setStyle(getConfigInfo().getHomeScreenVersion())
                        .setPrimaryColor(getConfigInfo().getNavFgColor())
                        .setSecondaryColor(getConfigInfo().getNavBgColor())
                        .setOnCheckedChangeListener(checkedChangeListener)
                        .setLines(StringUtils.countLines(getDateFormatPattern()) + 1)
                        .setOptions(datesForFooter);

                // Today is preselected only when the text from DateFormats.fullDateFormat equals
                // one of the footer keys, which use the "EEEE, MMMM d, yyyy" US pattern.
                String todaysDateLocal = DateFormats.fullDateFormat.format(Calendar.getInstance().getTime());
                if (TextChecks.isNotEmptyText(todaysDateLocal) && datesForFooter.keySet().contains(todaysDateLocal)) {
                    final SimpleDateFormat sdf = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US);
                    // selectedDate is written with the same pattern as the footer keys and the
                    // presentation dates, so the equality checks in filterItems can match it.
                    selectedDate = sdf.format(new Date());
                    footerBuilder.setSelectedValue(todaysDateLocal);
                } else {
                    // Set up filtering to use the first date in the event
                    footerBuilder.setSelectedValue(
                            (String) datesForFooter.keySet().toArray()[0]
                    );

                    // The map cannot be empty here, because buildDateMap always adds the end day,
                    // so index 0 exists.
                    selectedDate = (String) datesForFooter.keySet().toArray()[0];
                }

                footerBuilder.build().populate(filterFooter, filterRadioGroup);

                // Called only after selectedDate has been assigned, so any filtering it starts
                // uses the chosen day.
                applyFilter(filterSequence);
            }

            // Narrow the list to the date of the first presentation.
            if (presentations.size() > 0) {
                // This narrows to the date of the first row, not to the footer's selection. The
                // rows passed in were filtered while selectedDate was still empty, so they cover
                // every day.
                filteredPresentations = filterByDate(presentations, presentations.get(0).getDate());
            } else {
                filteredPresentations = presentations;
            }

        } else {
            filteredPresentations = presentations;
        }
        // A new adapter is built on every display, so any adapter state from before is dropped.
        adapter = listBuilder.setItems(filteredPresentations).create(this);
        getRecyclerView().setAdapter(adapter);

        SectionHeaderBuilder<PresentationData> headerBuilder;
        // Header text comes from the super-session label when the event uses super sessions, and
        // from the session time range otherwise.
        if (getConfigInfo().hasSuperSessions()) {
            headerBuilder = new SectionHeaderBuilder<>(
                    filteredPresentations, new SuperSessionLabelProvider(this));
        } else {
            headerBuilder = new SectionHeaderBuilder<>(
                    filteredPresentations, new SessionTimeRangeFormatter(this));
        }
        headerDecoration.setSections(headerBuilder.buildHeaders());

    }

    /**
     * Keeps rows whose date equals the given one, in their original order. The capacity of size/5
     * is only a starting size. date must not be null, because equals is called on it.
     */
    private static List<PresentationData> filterByDate(List<PresentationData> presentations, String date) {
        List<PresentationData> filtered = new ArrayList<>(presentations.size() / 5);
        for (int i = 0; i < presentations.size(); i++) {
            PresentationData presentation = presentations.get(i);
            if (date.equals(presentation.getDate()))
                filtered.add(presentation);
        }
        return filtered;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {

        // The position indexes filteredPresentations, which is the same list the current adapter
        // was built from.
        PresentationData uiDataForPresentation = filteredPresentations.get(position);

        // A row without an id opens a presentation search for its session (searchOption 9), and
        // passes the session ID, date and title in the shared arguments bundle; any other row
        // opens that presentation directly.
        if (uiDataForPresentation.getId() == null) {
            arguments.putInt("searchOption", 9);
            arguments.putString("sessionId", uiDataForPresentation.getSessionID());
            arguments.putString("date", uiDataForPresentation.getDate());            
            arguments.putString("sessionName", uiDataForPresentation.getTitle());            

            Navigator.openPresentationSearch(this, arguments);
        } else {
            Navigator.openPresentation(this, uiDataForPresentation.getId());
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceData());
        actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

        setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(),
                                imageLoader, getTracker())
                  .createBannerView("Presentations"));
    }
    
    /**
     * Chooses the pattern by screen size, the same way onCreate does, so the footer labels and the
     * line count in displayItems agree.
     */
    private String getDateFormatPattern() {
        PresentationSettings presSet = getConfigInfo().getEventJson().getPresentationSettings();
        return AppUtils.isLargeScreen(this) ? presSet.getPresentationDayButtonFormat() : presSet.getPresentationDayButtonPhoneFormat();
    } 

    /**
     * Maps each day in the range to a label. The key is the US full date, in the same format as
     * the presentation dates and selectedDate; the value is the display text in the default
     * locale.
     */
    private LinkedHashMap<String, String> buildDateMap(Date startDate,
            Date endDate) {

        final SimpleDateFormat dateNoyearFormat = new SimpleDateFormat("M d");
        final SimpleDateFormat monthFormat = new SimpleDateFormat(
                "EEEE, MMMM d, yyyy", Locale.US);
        final LinkedHashMap<String, String> datesForFooter = new LinkedHashMap<String, String>();

        final SimpleDateFormat dateFormat = new SimpleDateFormat(
                getDateFormatPattern(), Locale.getDefault());
        List<Date> dates = datesBetween(startDate, endDate);

        for (Date d : dates) {
            String rawDate = monthFormat.format(d);
            String displayDate = dateFormat.format(d);

            // Days are dropped when their display text is already present. For example, with a
            // weekday-only pattern over eight days, the eighth day has the same text as the first
            // and is skipped; only the final put can add the end day back.
            if (!datesForFooter.containsValue(dateFormat.format(d))) {
                datesForFooter.put(rawDate, displayDate);
            }
        }
        // Always include the last day.
        datesForFooter.put(monthFormat.format(endDate), dateFormat.format(endDate));

        return datesForFooter;

    }

    /**
     * Returns the days from the earlier date up to, but not including, the later one, where the
     * later date is reached at the same time of day. With start and end three days apart at
     * midnight, the list has two entries; when both are equal, the do-while still returns the
     * start alone.
     */
    private static List<Date> datesBetween(Date startDate, Date endDate) {
        Date dateTemp;
        // The ends are swapped when given in reverse, so the range never runs backward.
        if (startDate.after(endDate)) {
            dateTemp = startDate;
            startDate = endDate;
            endDate = dateTemp;
        }

        List<Date> dateList = new ArrayList<Date>();
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(startDate);

        do {
            Date result = calendar.getTime();
            dateList.add(result);

            calendar.add(Calendar.DATE, 1);
        } while (calendar.getTime().before(endDate));

        Collections.sort(dateList);
        return dateList;
    }

    @Override
    public final boolean isBookmarkEnabled() {
        return true;
    }

    @Override
    public final boolean isFilterEnabled() {
        return true;
    }


    /**
     * Holds a day in the key format ("EEEE, MMMM d, yyyy", US), which filterItems compares to
     * PresentationData.getDate; empty means no date filter unless bookmarks are on.
     */
    volatile String selectedDate = "";
    private SectionDecoration headerDecoration = null;
    /**
     * Set to false after the first displayItems call that finds cached rows, so the footer is not
     * built again on later calls.
     */
    private boolean firstLoad = true;

    private void configureListAdapter() {

        headerDecoration = new SectionDecoration(
                getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.top_filter_recycler_search;
    }
}
