/*
 * Screen showing the user's personal schedule, which is a merged, sorted list of bookmarked
 * presentations and user meetings, with a day-filter footer and a text filter. filterItems loads
 * both sources once into cachedItems, builds dayToLabel from them, and then applies the text,
 * bookmark and day filters; displayItems binds the result to a new adapter and builds the footer
 * only on its first call. A fresh start, or a swipe after the refresh interval, requests download
 * type 26, and that download's success event refreshes the list through MeetingRefreshTask.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationCellFactory;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationFavoriteFactory;
import com.velnevio.mydefaultpname.presentations.PresentationFilter;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSyncHelper;
import com.velnevio.mydefaultpname.presentations.PresentationTitleFormatter;
import com.velnevio.mydefaultpname.presentations.locators.LocatorFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.sessions.SessionTitleFormatter;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Displays the user's personal schedule
 */
public class MyScheduleSearchActivity extends BaseRecyclerActivity<MeetingListItem>
		implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * A swipe that comes within 20 seconds of refreshTime only stops the spinner.
	 */
	private static final long
			refreshIntervalMillis = TimeUnit.SECONDS.toMillis(20L);

	/**
	 * Shared by every instance. Images are cached in memory and on disk, and the target view is
	 * reset before each load.
	 */
	protected static ImageOptions
			imageOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setResetViewBeforeLoading()
			.build();

	private LabelProvider labels;

	/**
	 * Items last passed to displayItems; onItemClick indexes into this list by position.
	 */
	private List<MeetingListItem> listItems;

	/**
	 * A flag indicating our first time to start
	 * - Day radio group is initialized
	 * - Today is checked in the radio group
	 */
	private volatile boolean
			initialDayCheck = true;

	/**
	 * Data sources for this activity
	 */

	private PresentationDao
			presentationDataSource;

	private MeetingDataManager
			meetingDao;

	private RecyclerViewAdapter
			adapter = null;

	/**
	 * Merged items for all days, sorted. When it is null, the next filterItems call reloads
	 * everything from the database.
	 */
	List<MeetingListItem>
			cachedItems = null;

	private EventJson
			eventJson;

	/**
	 * Raw presentations from the last load, kept so that text filtering can match on source data.
	 */
	private List<PresentationData>
			presentations = null;

	/**
	 * Set only in onCreate on a fresh start, and restored from saved state on recreation.
	 */
	private long
			refreshTime;

	/**
	 * Credit total of the list last filtered, recomputed on each filterItems call.
	 */
	Double
			cmeCredits = 0.0;

	SwipeRefreshLayout
			swipeRefresh = null;

	@BindView(R.id.filter_footer)
	RelativeLayout
			filterFooter = null;

	@BindView(R.id.footer_filter_group)
	RadioGroup
			filterRadioGroup = null;

	/**
	 * Day key chosen in the footer. When it is null, empty or "All", the day filter is skipped.
	 */
	private volatile String
			selectedDay = null;

	/**
	 * True until the first displayItems call, which is the only call that builds the footer.
	 */
	boolean
			firstLoad = true;

	/**
	 * Set when the event is in progress; the first displayItems call consumes it to preselect
	 * today.
	 */
	private String
			todayKey = null;

	private SectionDecoration
			headerDecoration = null;

	/**
	 * Raw meetings from the last load, used by the text filter.
	 */
	private List<MeetingData>
			meetings = null;

	private PresentationFilter
			presentationFilter = new PresentationFilter();

	private MeetingSearchFilter
			meetingFilter = new MeetingSearchFilter();

	/** Day keys mapped to their footer labels; accessed across multiple threads */
	private volatile Map<String, String>
			dayToLabel = new LinkedHashMap<>();

	public static Intent newIntent(Context context) {
		return new Intent(context, MyScheduleSearchActivity.class);
	}

	/**
	 * Sets up the data sources, the add-meeting button and swipe refresh. A download is started
	 * only when there is no saved state; on recreation, refreshTime comes from saved state
	 * instead.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		presentationDataSource = new PresentationDao(
				getApplicationContext(), getConference());

		meetingDao = new MeetingDataManager(getApplicationContext());

		labels = new LabelProvider(getConfig().getLabels());

		// Set up add user meeting button
		TextView view = (TextView) findViewById(R.id.add_meeting_tv);

		// Each colour is applied only when configured. Color.parseColor throws
		// IllegalArgumentException on a value it cannot parse.
		if (getConfig() != null && TextChecks.isNotEmptyText(getConfig().getNavBgColor())) {
			view.setBackground(new ColorDrawable(Color.parseColor(getConfig().getNavBgColor())));
		}
		if (getConfig() != null && TextChecks.isNotEmptyText(getConfig().getNavFgColor())) {
			view.setTextColor(Color.parseColor(getConfig().getNavFgColor()));
		}

        String displayString;
        // When label 47 is empty, the literal "Meeting" fills the format instead.
        if(TextUtils.isEmpty(labels.getLabel(47))) {
            displayString = String.format(getString(R.string.add_meeting_hyphens), "Meeting");
        } else {
            displayString = String.format(getString(R.string.add_meeting_hyphens), labels.getLabel(47));
        }
        view.setText(displayString);

		eventJson = getConfig().getEventJson();

		view.setOnClickListener(new AddMeetingClickListener(this));

		// Set the SwipeRefreshLayout so it can be used later
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);

		// fresh activity, start refreshing the data
		if (savedInstanceState == null) {
			// Type 26 is the value onEvent checks, so only this download's success triggers the
			// list refresh.
			Navigator.startRetrieveData(getConference().getEventID(), 26);
			refreshTime = System.currentTimeMillis();
		}

		setLayoutManager(new LinearLayoutManager(this));

		getRecyclerView().setLayoutManager(getLayoutManager());

		// Section headers have a fixed height taken from a dimension resource; displayItems
		// supplies their sections later.
		headerDecoration = new SectionDecoration(getResources()
				.getDimensionPixelSize(R.dimen.recycler_header_height));

		getRecyclerView().addItemDecoration(headerDecoration);
	}

	@Override
	protected void onResume() {
		// Cleared before super.onResume so that the next filterItems call reloads presentations
		// and meetings from the database.
		cachedItems = null;
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onRestoreInstanceState can keep the 20-second refresh gate across
		// recreation.
		outState.putLong("refreshTime", refreshTime);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			refreshTime = savedInstanceState.getLong("refreshTime");
		}
	}

	/**
	 * Builds the shown list in stages: it loads and caches all items if needed, picks today on the
	 * first call, filters by text or by bookmark state, keeps only the selected day, and then
	 * sorts. As a side effect it recomputes the credit total.
	 */
	@Override
	public final List<MeetingListItem> filterItems(CharSequence filter) {
		QueryOptions queryOptions = new QueryOptions();

		Calendar calendar = Calendar.getInstance();

		// Retrieve the lists and convert them to list items
		List<MeetingListItem> listItemsToFilter = new ArrayList<>();

		// Loading happens only after the cache was cleared, and the day map is filled during the
		// same pass.
		if(cachedItems == null) {
			queryOptions.setOption("appEventID", getAccountDetails().getAppEventID());

			HashMap<String, String> whereMap = new HashMap<>();
			whereMap.put("appEventID", getConfig().getAppEventID());

			// Load the presentations grouped by session
			try {
				// On SQLException the stack trace is printed, and presentations keeps its earlier
				// value.
				presentations = presentationDataSource.queryGroupedBySession(
						null, getConfig().getByDaySorting(), getConference(), whereMap).getPresentationDataList();
			} catch (SQLException e) {
				e.printStackTrace();
			}

			queryOptions.reset();
			queryOptions.setOption("appEventID", getAccountDetails().getAppEventID());

			meetings = meetingDao.find(queryOptions);

			// Presentations are added before meetings, and a single sort then interleaves them by
			// MeetingListItem's natural order.
			cachedItems = new ArrayList<>(meetings.size() + presentations.size());
			cachedItems.addAll(toListItems(presentations));
			cachedItems.addAll(meetingsToListItems(meetings, calendar));

			Collections.sort(cachedItems);

			// Put first so that "All" is the first footer option; a LinkedHashMap keeps the first
			// insertion order even when a key is put again.
			dayToLabel.put("All", "All");

            // Each sort key is parsed as Unix seconds and shifted by the configured UTC offset
            // before being formatted as the day-button text.
            UtcOffsetConverter utcOffsetConverter = new UtcOffsetConverter(
                    Integer.parseInt(getConfig().getUto()));

            SimpleDateFormat df = new SimpleDateFormat(getDateFormatPattern(), Locale.getDefault());
            for (int i = 0; i < cachedItems.size(); i++) {
                MeetingListItem item = cachedItems.get(i);
                calendar.setTimeInMillis(
                        utcOffsetConverter.secondsToLocalMillis(
                                Long.parseLong(item.getSortKey())));

                // Items of the same day write to one entry, so there is one option per distinct
                // day label, in the sorted order of first appearance.
                dayToLabel.put(item.getCmeLabel(), df.format(calendar.getTime()));
            }
        }

		// Runs only once. If the event is going on and today's key exists in the map, today
		// becomes selectedDay.
		if(initialDayCheck) {
			if(getAppInfo().isCurrentlyGoingOn(true)) {
				todayKey = DateFormats.dayDateFormat
						.format(Calendar.getInstance().getTime());

				if(dayToLabel.keySet().contains(todayKey)) {
					selectedDay = todayKey;
				}
			}
			initialDayCheck = false;
		}

		// With filter text, matching presentations are kept only if they are bookmarked, all
		// matching meetings are kept, and both are converted to fresh list items. The cache and
		// its placeholder checks are not used on this path.
		if(TextChecks.isNotEmptyText(filter)) {
			// Filter the presentations and meetings
			List<PresentationData>
					filteredPresentations = presentationFilter.filter(presentations, filter);

			List<PresentationData> bookmarkedPresentations = new ArrayList<>();
			for(PresentationData data : filteredPresentations) {
				if(data.isBookmarked()) {
					bookmarkedPresentations.add(data);
				}
			}

			List<MeetingData>
					filteredMeetings = meetingFilter.filter(meetings, filter);

			// Convert filtered presentations and meetings to display list items
			listItemsToFilter.addAll(toListItems(bookmarkedPresentations));
			listItemsToFilter.addAll(meetingsToListItems(filteredMeetings, calendar));
		} else {
			// Add the current meetings and filtered presentations to the list of items to be
			// displayed
			listItemsToFilter.addAll(filterBookmarked(cachedItems));
		}

		List<MeetingListItem> filteredListItems;

		// The comparison is exact on each item's day label, while "All" is recognised in any
		// letter case. For example, selecting a day label keeps only items created with that same
		// label.
		if (TextChecks.isNotEmptyText(selectedDay) && !selectedDay.equalsIgnoreCase("All")) {
			// The capacity is only a size guess.
			filteredListItems = new ArrayList<>(listItemsToFilter.size() / 3);

			for (int i = 0; i < listItemsToFilter.size(); i++) {
				MeetingListItem listItem = listItemsToFilter.get(i);

				if (selectedDay.equals(listItem.getCmeLabel())) {
					filteredListItems.add(listItem);
				}
			}
		} else {
			filteredListItems = listItemsToFilter;
		}

		// Sort the meetings and presentations together
		Collections.sort(filteredListItems);

		// Credits are summed over exactly the items that will be shown, after text and day
		// filtering.
		updateCmeCredits(filteredListItems);

		return filteredListItems;
	}

	/**
	 * Large screens use the tablet day-button format and other screens use the phone format.
	 * displayItems counts this pattern's lines to size the footer.
	 */
	private String getDateFormatPattern() {
		if (AppUtils.isLargeScreen(this)) {
			return eventJson.getPresentationSettings().getMyPlanDayButtonFormat();
		} else {
			return eventJson.getPresentationSettings().getMyPlanDayButtonPhoneFormat();
		}
	}

	/**
	 * Always keeps user meetings. It keeps favorite items only when their presentation is
	 * bookmarked, and placeholders only when their session has a bookmarked presentation. Input
	 * order is preserved.
	 */
	private List<MeetingListItem> filterBookmarked(List<MeetingListItem> listItems) {
		List<MeetingListItem> displayedItems = new ArrayList<>();

		// keep user meetings, bookmarked presentations and placeholders whose session has a bookmarked presentation
		for (int i = 0; i < listItems.size(); i++) {
			MeetingListItem potential = listItems.get(i);
			if (potential.isPlaceholder()) {
				// this is a placeholder, check if the session has a bookmarked presentation before displaying
				if (hasBookmarkedPresentation(potential)) {
					displayedItems.add(potential);
				}
			} else if (potential.isFavorite()) {
				// not a placeholder and is a user presentation, only show if it is bookmarked.
				if (potential.getPresentation().isBookmarked()) {
					displayedItems.add(potential);
				}
			} else {
				// not a placeholder or a user presentation, therefore it is a user meeting. Add it.
				displayedItems.add(potential);
			}
		}

		return displayedItems;
	}

	/**
	 * Runs one database query per placeholder, matching session ID, date, app client ID and app
	 * event ID. It returns false when nothing is bookmarked or the query fails.
	 */
	private boolean hasBookmarkedPresentation(MeetingListItem potential) {
		// this is a placeholder, check if the session has a bookmarked presentation before displaying
		HashMap<String, String> whereMap = new HashMap<>();
		whereMap.put("sessionID", potential.getPresentation().getSessionID());
		whereMap.put("presentationDate", potential.getPresentation().getDate());
		whereMap.put("appClientID", getConfig().getAppClientID());
		whereMap.put("appEventID", getConfig().getAppEventID());

		try {
			List<Presentation> sessions = presentationDataSource.queryPresentations("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE",
					"",
					whereMap);
			for (Presentation session : sessions) {
				if (session.isBookmarked()) {
					return true;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Leaves the credits bar untouched when the total-credits flag text is non-empty; otherwise it
	 * recomputes the total from zero.
	 */
	private void updateCmeCredits(List<MeetingListItem> filteredListItems) {
		TextView text = (TextView) findViewById(R.id.cme_credits);

		final PresentationSettings presentationSettings = getConfig().getEventJson().getPresentationSettings();

		if (TextChecks.isNotEmptyText(presentationSettings.getMyPlanTotalCreditsBarFlag())) {
			return;
		}

		new QueryOptions().setOption("appEventID", getAccountDetails().getAppEventID());
		cmeCredits = 0.0;

		for (MeetingListItem item : filteredListItems) {
			// Calculate the cme credits
			if (item.getCmeCredits() != null) {
				// Null credits count as nothing; for example, items with 1.5, null and 2.0 credits
				// give 3.5.
				cmeCredits += item.getCmeCredits();
			}
		}

		// A total of zero leaves the view's current text as it was. runOnUiThread lets this work
		// when filterItems runs off the main thread.
		if (cmeCredits > 0.0) {
			runOnUiThread(new CmeTextUpdater(this, text, presentationSettings));
		}
	}

	/**
	 * Turns presentations into favorite list items. The sort key is the start Unix time, the day
	 * label is the date without year, and the credit fields come from the presentation settings.
	 */
	private List<MeetingListItem> toListItems(List<PresentationData> presentations) {
		final PresentationSettings presentationSettings = getConfig()
				.getEventJson()
				.getPresentationSettings();

		List<MeetingListItem>
				listItems = new ArrayList<>(presentations.size());

		LocatorFactory
				locator = new LocatorFactory(
				getAccountDetails().getAccountEventID(),
				getAccountDetails().getAccountClientID());

		locator.create(getConfig().getSlideFmt());

		for (int i = 0; i < presentations.size(); i++) {
			PresentationData presentation = presentations.get(i);

			MeetingListItem.MeetingListItemBuilder builder
					= new MeetingListItem.MeetingListItemBuilder();

			// A null ID marks a session placeholder; filterBookmarked and onItemClick treat these
			// differently from real presentations.
			final boolean
					isPlaceholder = (presentation.getId() == null);

			builder.setLabel(presentation.getId())
					.markFavorite()
					.setPlaceholder(isPlaceholder)
					.setSortKey(presentation.getStartUNIX())
					.setSpeaker(String.format("%s, %s - %s",
							presentation.getDateNoYear(),
							presentation.getStart(),
							presentation.getEnd()))
					.setSortOrder(R.drawable.gemiconstaryellow)
					.setSubtitle(presentation.getTitle())
					.setPresentation(presentation)
					.setCmeLabel(presentation.getDateNoYear())
					.setCmeCredits(presentation.getCeHours())
					.setCmeTitle(presentationSettings.getCreditStartingText())
					.setCmeUrl(presentationSettings.getCreditEndingText())
					.setCmeHtmlTitle(presentationSettings.getCreditColor());


			// The description is built only when a room is set. It is label 6, ": " and the room,
			// followed by ": " and the authors when authors exist.
			if(TextChecks.isNotEmptyText(presentation.getRoom())) {
				StringBuilder descriptionBuilder = new StringBuilder();

				if (TextChecks.isNotEmptyText(presentation.getRoom())) {
					descriptionBuilder.append(labels.getLabel(6));
					descriptionBuilder.append(": ");
					descriptionBuilder.append(presentation.getRoom());
				}

				if (TextChecks.isNotEmptyText(presentation.getAuthorsDisplay())) {
					if (TextChecks.isNotEmptyText(presentation.getRoom())) {
						descriptionBuilder.append(": ");
					}
					// Html.fromHtml parses the authors' markup, and appending the result keeps
					// only its plain text.
					descriptionBuilder.append(Html.fromHtml(presentation.getAuthorsDisplay()));
				}

				if(descriptionBuilder.length() > 0) {
					builder.setDescription(descriptionBuilder.toString());
				}
			}

			// A thumbnail is shown only for presentations that have slides for this conference.
			if (presentation.hasSlides(getConference())) {
				builder.setImageUrl(
						presentation.getThumbnailUrl());
			}

			listItems.add(builder.build());
		}

		return listItems;
	}

	/**
	 * Turns user meetings into list items. The label is the meeting ID as text, the sort key is
	 * the start time through the configured UTC offset, and one Calendar instance is reused for
	 * every meeting's time span and day label.
	 */
	private List<MeetingListItem> meetingsToListItems(List<MeetingData> meetings, Calendar calendar) {
		List<MeetingListItem> listItems = new ArrayList<>(meetings.size());

		UtcOffsetConverter offsetConverter = new UtcOffsetConverter(Integer.parseInt(getConfig().getUto()));

		for (int i = 0; i < meetings.size(); i++) {
			final MeetingData meeting = meetings.get(i);

			MeetingListItem.MeetingListItemBuilder builder
					= new MeetingListItem.MeetingListItemBuilder();

			// Build the list item
			builder.setLabel("" + meeting.getId())
					.setSortOrder(R.drawable.user_meeting)
					.setSortKey(meeting.getStartUnix(offsetConverter))
					.setSpeaker(meeting.getDisplayTimeSpan(calendar))
					.setMeeting(meeting)
					.setCmeLabel(meeting.getDateNoYear(calendar))
					.setSubtitle(meeting.getTitle());

			// When a location is set, the description is label 6, ": " and the location.
			if(TextChecks.isNotEmptyText(meeting.getLocation())) {
				StringBuilder descriptionBuilder = new StringBuilder();

				if(TextChecks.isNotEmptyText(meeting.getLocation())) {
					descriptionBuilder.append(labels.getLabel(6));
					descriptionBuilder.append(": ");
					descriptionBuilder.append(meeting.getLocation());
				}

				if(descriptionBuilder.length() > 0) {
					builder.setDescription(descriptionBuilder.toString());
				}
			}

			listItems.add(builder.build());
		}

		return listItems;
	}

	/**
	 * Builds new binders and a new adapter on every call, and it stores the items so that clicks
	 * can look them up by position.
	 */
	@Override
	public final void displayItems(List<MeetingListItem> items) {
		listItems = items;

		MeetingTitleBinder titleBinder = new MeetingTitleBinder(
				new SessionTitleFormatter(getConfig().getSessionNumberFormat()),
				new PresentationTitleFormatter(getConfig().getPresNumberFormat(), getConfig().hasPresentationNumbers()));

		// Favorite-icon clicks go to a BookmarkClickListener built over the presentation DAO and a
		// sync helper.
		FavoriteIconBinder favoriteBinder = new FavoriteIconBinder(imageLoader,
				new BookmarkClickListener<>(
						new PresentationCellFactory(
								getConference(),
								new PresentationFavoriteFactory(
										presentationDataSource,
										new PresentationSyncHelper(
												getApplicationContext(),
												new SyncDataDao(getApplicationContext(), getConference())))),
						imageLoader,
						imageOptions,
						this));

		MeetingDescriptionBinder descriptionBinder = new MeetingDescriptionBinder();

		RecyclerAdapterBuilder<MeetingListItem> builder = new RecyclerAdapterBuilder<>();

		builder.setItems(items)
				.setTextBinder(titleBinder)
				.setItemClickListener(this)
				.setLayoutResId(R.layout.my_schedule_listable_row)
				.setSubtextBinder(descriptionBinder)
				.setIconBinder(new MeetingImageBinder(imageLoader, imageOptions))
				.setImageBinder(favoriteBinder);

		adapter = builder.create(this);

		RecyclerView recyclerView = getRecyclerView();

		recyclerView.setAdapter(adapter);

		// Sections are derived from the items in their given order, with titles from
		// MeetingTitleProvider.
		headerDecoration.setSections(new SectionHeaderBuilder<>(items, new MeetingTitleProvider(this)).buildHeaders());

		// The footer is built only once, from dayToLabel as it is at that moment; later reloads do
		// not rebuild its buttons.
		if(firstLoad) {
			firstLoad = false;

			// The footer gets one line more than the day format has.
			FilterFooter.Builder footerBuilder = new FilterFooter.Builder(this)
					.setStyle(getConfig().getHomeScreenVersion())
					.setPrimaryColor(getConfig().getNavFgColor())
					.setSecondaryColor(getConfig().getNavBgColor())
					.setOnCheckedChangeListener(this)
					.setLines(StringUtils.countLines(getDateFormatPattern()) + 1)
					.setOptions(dayToLabel);

			// Today is preselected only when it exists among the day keys, and todayKey is then
			// cleared. Otherwise the first entry, which is "All" once filterItems has loaded, is
			// selected and its key becomes selectedDay.
			if(TextChecks.isNotEmptyText(todayKey) && containsString(todayKey, dayToLabel.keySet())) {
				footerBuilder.setSelectedValue(todayKey);
				todayKey = null;
			} else {
				footerBuilder.setSelectedValue((String) dayToLabel.values().toArray()[0]);
				selectedDay = (String) dayToLabel.keySet().toArray()[0];
			}

			FilterFooter filterFooter = footerBuilder.build();

			filterFooter.populate(this.filterFooter, filterRadioGroup);
		}
	}

	/**
	 * Create the action bar
	 */
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConference());
		actionBar.setTitle(getConfig().getLabelMyPlan());

		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker()).createBannerView("Default"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes listItems, which is the list last given to displayItems.
		MeetingListItem listItem = listItems.get(position);

		// A placeholder opens a presentation search for its session, using search option 9 with
		// the session ID, date and title.
		if(listItem.isPlaceholder()) {
			PresentationData presentation = listItem.getPresentation();

			Bundle bundle = new Bundle();
			bundle.putInt("searchOption", 9);
			bundle.putString("sessionId", presentation.getSessionID());
			bundle.putString("date", presentation.getDate());
			bundle.putString("sessionName", presentation.getTitle());

			Navigator.openPresentationSearch(this, bundle);
		} else if(listItem.isFavorite()) {
			// A favorite item's label holds the presentation ID.
			Navigator.openPresentation(this, listItem.getLabel());
		} else {
			// Anything else is a user meeting, and its label holds the meeting ID.
			MeetingActivity.start(this, listItem.getLabel());
		}
	}

	@Override
	public final void onRefresh() {
		// Downloads only when more than 20 seconds have passed since refreshTime: a swipe 25
		// seconds later starts one, while a swipe 10 seconds later only stops the spinner.
		// refreshTime is not updated here.
		if(System.currentTimeMillis() - refreshTime > refreshIntervalMillis) {
			Navigator.startRetrieveData(getConference().getEventID(), 26);
		}
		else {
			swipeRefresh.setRefreshing(false);
		}
	}

	/**
	 * Priority 1 puts this subscriber ahead of default-priority subscribers in EventBus delivery.
	 */
	@Override
	@Subscribe(priority = 1)
	public void onEvent(DownloadSucceededEvent event) {
		// For type 26, the sticky event is removed so that it is not delivered again, and the
		// refresh runs on the UI thread; other types go to the base handler.
		if(event.getType() == 26) {
			EventBus.getDefault().removeStickyEvent(event);
			runOnUiThread(new MeetingRefreshTask(this));
		} else {
			super.onEvent(event);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each footer button's tag holds its day key. Choosing "All" clears selectedDay so that
		// filterItems skips the day filter.
		selectedDay = (String) group.findViewById(checkedId).getTag();

		if(selectedDay.equals("All")) {
			selectedDay = null;
		}

		// A day change drops any search text and reruns filtering.
		clearFilterText();
		applyFilter(filterSequence);
	}

	@Override
	protected final void showLoading() {
		super.showLoading();

		// The footer is hidden while loading and shown again by updateSideIndex.
		filterFooter.setVisibility(View.INVISIBLE);
	}

	@Override
	protected final void updateSideIndex() {
		super.updateSideIndex();

		filterFooter.setVisibility(View.VISIBLE);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.my_schedule_search;
	}

	@Override
	public final boolean isBookmarkEnabled() {
		return false;
	}

	@Override
	public final boolean isFilterEnabled() {
		return true;
	}
}
