/*
 * Lists an event's super sessions in a recycler, split by day through a radio-button footer and
 * narrowed by name with a text filter. onCreate builds the two header decorations, the row binders
 * and the adapter builder. filterItems loads every session of the event once into allSessions and
 * then filters by selectedDate and by name. On its first call only, displayItems builds the day
 * footer from allSessions and picks the starting day; every call then binds a fresh adapter and
 * section headers. selectedDate is shared with the footer's checked-change listener, and a row
 * click adds the session to the intent's bundle before opening the presentation search.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.SearchCriteria;
import com.velnevio.mydefaultpname.recycler.NoOpViewBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.recycler.SectionProvider;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.DateFormats;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SuperSessionBrowseByDateWithFilterActivity extends BaseRecyclerActivity<SessionData> {

	private SearchCriteria sessionLoader;
	private Bundle bundle;
	private SessionDao sessionDao;

	private List<SessionData> sessions;
	private PresentationSettings presentationSettings;

    private RecyclerViewAdapter adapter = null;

	/**
	 * Both footer views are assigned by the generated view binding, not in this class.
	 */
	@BindView(R.id.filter_footer) RelativeLayout filterFooter = null;
	@BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;

	private ViewBinder<SessionData, TextView> titleBinder;
    private ViewBinder<SessionData, ImageView> imageBinder;
    private ViewBinder<SessionData, TextView> startBinder;
	private RecyclerAdapterBuilder<SessionData> listBuilder;

	private ImageOptions imageOptions = new ImageOptions.Builder().setCacheOnDisk(true).setResetViewBeforeLoading().build();
	private SectionDecoration headerDecoration = null;
	private SectionDecoration navHeaderDecoration = null;

    /**
     * Lets displayItems run the footer setup once, on its first call.
     */
    private boolean firstLoad = true;
    /**
     * Holds a date key in the form returned by SessionData.getDate. It is written by displayItems
     * and the footer listener and read by filterItems, and volatile makes a write visible to reads
     * on other threads.
     */
    volatile String selectedDate;
    private String pendingDate = null;
    private boolean enabled = true;
	private RadioGroup.OnCheckedChangeListener checkedListener = new FilterCheckedChangeListener(this);

	/**
	 * The bundle travels as the "bundle" extra. onCreate reads it back into the search criteria,
	 * and onItemClick adds keys to it.
	 */
	public static Intent newIntent(Context context, Bundle dateBundle) {
		Intent intent = new Intent(context, SuperSessionBrowseByDateWithFilterActivity.class);
		intent.putExtra("bundle", dateBundle);
		return intent;
	}

	@Override
	public final boolean isBookmarkEnabled() {
		return false;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The toast only warns; the screen still loads with whatever data is stored.
        if (!getAccountDetails().isEventInfoDownloaded()) {
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }

        presentationSettings = getConfig().getEventJson().getPresentationSettings();

        setLayoutManager(new LinearLayoutManager(this));

        int headerSize = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
        // The day headers stick to the top, and the nav-coloured headers scroll away; both are
        // offset by the header height.
        headerDecoration = new SectionDecoration.SectionDecorationBuilder(headerSize)
                .setSticky(true).setHeaderOffset(headerSize).build();
        navHeaderDecoration = new SectionDecoration.SectionDecorationBuilder(headerSize)
                .setSticky(false).setTextColor(Color.parseColor(getConfig().getNavFgColor()))
                .setBackgroundColor(Color.parseColor(getConfig().getNavBgColor()))
                .setHeaderOffset(headerSize).build();

        // The nav decoration is added first so the sticky day header, added after it, is drawn
        // over it.
        getRecyclerView().addItemDecoration(navHeaderDecoration);
        getRecyclerView().addItemDecoration(headerDecoration);

        sessionDao = new SessionDao(getApplicationContext(), getConference());

        titleBinder = new SessionNameBinder(presentationSettings.getNumSuperSessionLines());

        // Session times appear as row subtext unless the display mode is 0 or 2; mode 2 shows them
        // as nav section headers in displayItems instead.
        if (0 != presentationSettings.getSuperSessionTimeDisplayMode() &&
                2 != getConfig().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode()) {
            startBinder = new SessionTimeBinder();
        } else {
            startBinder = new NoOpViewBinder<>();
        }

        imageBinder = new SessionImageBinder2(imageLoader, imageOptions);

        // This builder is kept and reused: each displayItems call gives it a new item list and
        // creates a new adapter.
        listBuilder = new RecyclerAdapterBuilder<SessionData>().setTextBinder(titleBinder)
                .setItemClickListener(this).setSubtextBinder(startBinder)
                .setThumbnailBinder(imageBinder).setLayoutResId(R.layout.super_session_recycler_row);

        bundle = getIntent().getBundleExtra("bundle");
        sessionLoader = new SearchCriteria(bundle);
        sessionLoader.readArguments();
    }

	// All sessions of the event, loaded once on the first filter call
	private volatile List<SessionData> allSessions;

	@Override
	public final List<SessionData> filterItems(CharSequence filter) {
		if (allSessions == null) {
			QueryOptions q = new QueryOptions();
			q.setOption("appEventID", getConference().getEventID());
			q.setAlias("date", "");
			q.addItem("ssOrder").addItem("sessionTimeStartUnixTime").addItem("sessionName");
			allSessions = sessionDao.find(q);
		}

		List<SessionData> dateFiltered = new ArrayList<>(allSessions.size());
		// With no selected date, every session passes the date step.
		if (TextChecks.isNotEmptyText((CharSequence) selectedDate)) {
			for (int i = 0; i < allSessions.size(); i++) {
				SessionData session = allSessions.get(i);
				if (TextChecks.isNotEmptyText((CharSequence) selectedDate) && selectedDate.equals(session.getDate())) {
					dateFiltered.add(session);
				}
			}
		} else {
			dateFiltered.addAll(allSessions);
		}

		List<SessionData> result;
		// Matching is a case-insensitive substring test on the session name, so "key" matches
		// "Keynote".
		if (TextChecks.isNotEmptyText(filter)) {
			result = new ArrayList<>(dateFiltered.size());
			for (int i = 0; i < dateFiltered.size(); i++) {
				SessionData session = dateFiltered.get(i);
				if (session.getSessionName().toLowerCase().contains(filter.toString().toLowerCase())) {
					result.add(session);
				}
			}
		} else {
			result = dateFiltered;
		}
		return result;
	}

	@Override
	public final void displayItems(List<SessionData> children) {
		sessions = children;

		// Setup the filter menu when called the first time
		if (firstLoad) {
			firstLoad = false;
			List<SessionData> allSessions = this.allSessions;
			LinkedHashMap<String, String> options = new LinkedHashMap<>();
			PresentationSettings presSettings = getConfig().getEventJson().getPresentationSettings();
			// Integer.parseInt throws NumberFormatException if the configured offset is not an
			// integer.
			UtcOffsetConverter converter = new UtcOffsetConverter(Integer.parseInt(getConfig().getUto()));
			// Large screens label day buttons with the day-button format, and other screens use
			// the phone format.
			SimpleDateFormat df = AppUtils.isLargeScreen(this)
                    ? new SimpleDateFormat(presSettings.getPresentationDayButtonFormat(), Locale.getDefault())
			        : new SimpleDateFormat(presSettings.getPresentationDayButtonPhoneFormat(), Locale.getDefault());

			Calendar cal = Calendar.getInstance();
			// Each dated session maps its date key to a label formatted from its start time. The
			// LinkedHashMap keeps a day at the position of its first session, while a later
			// session of the same day replaces the label. Sessions with an empty date are skipped,
			// and a start time that is not a whole number makes Long.parseLong throw.
			for (int i = 0; i < allSessions.size(); i++) {
				SessionData sd = allSessions.get(i);
				long sessionStartTime = Long.parseLong(sd.getSessionTimeStartUnixTime());
				cal.setTimeInMillis(converter.secondsToLocalMillis(sessionStartTime));
				if (TextChecks.isNotEmptyText((CharSequence) sd.getDate())) {
					options.put(sd.getDate(), df.format(cal.getTime()));
				}
			}

			FilterFooter.Builder footerBuilder = new FilterFooter.Builder(this).setStyle(getConfig().getHomeScreenVersion())
					.setPrimaryColor(getConfig().getNavFgColor())
					.setSecondaryColor(getConfig().getNavBgColor())
					.setOnCheckedChangeListener(checkedListener).setOptions(options);

			String today = DateFormats.fullDateFormat.format(Calendar.getInstance().getTime());
			// When today's formatted date is one of the keys, the footer selects today, and
			// selectedDate is built from the current time in a US-locale long date pattern.
			if (TextChecks.isNotEmptyText((CharSequence) today) && options.keySet().contains(today)) {
				selectedDate = new SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.US).format(new Date());
				footerBuilder.setSelectedValue(today);
			} else {
				// Otherwise the first day key is chosen. At least one dated session is needed,
				// because indexing an empty key array throws ArrayIndexOutOfBoundsException.
				footerBuilder.setSelectedValue((String) options.keySet().toArray()[0]);
				selectedDate = (String) options.keySet().toArray()[0];
			}

			footerBuilder.build().populate(filterFooter, filterRadioGroup);

			// The list passed in may cover more than the day just chosen, so it is narrowed to
			// selectedDate here. The first row's date is used only if the selection is still
			// empty.
			if (children.size() > 0) {
				if (!TextChecks.isNotEmptyText((CharSequence) selectedDate)) {
					SessionData sd = children.get(0);
					selectedDate = sd.getDate();
				}
				sessions = filterByDate(children, selectedDate);
			} else {
				sessions = children;
			}
		} else {
			// After the first call, the list is shown as given, already filtered by day and name.
			sessions = children;
		}

		// A new adapter over the current list is created on every call, and onItemClick indexes
		// into that same list.
		adapter = listBuilder.setItems(sessions).create(this);
		getRecyclerView().setAdapter(adapter);

		SectionHeaderBuilder headerBuilder = new
				SectionHeaderBuilder<>(sessions, new SessionLabelProvider(this));
		// Sticky headers are rebuilt from each session's ss label by SessionLabelProvider.
		headerDecoration.setSections(headerBuilder.buildHeaders());

		// In any mode other than 2, the nav decoration's sections are left as they were.
		if (2 == getConfig().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode()) {
			SectionProvider sectionProvider = new SessionSectionProvider(sessions);
			navHeaderDecoration.setSections(sectionProvider.buildHeaders());
		}
	}

	/**
	 * Keeps sessions whose date equals selectedDate, in their original order. The initial capacity
	 * of a fifth of the input, 4 for 20 sessions, is only a starting size, and the list grows as
	 * needed.
	 */
	private static List<SessionData> filterByDate(List<SessionData> sessions, String selectedDate) {
		List<SessionData> filtered = new ArrayList<>(sessions.size() / 5);
		for (int i = 0; i < sessions.size(); i++) {
			SessionData session = sessions.get(i);
			if (selectedDate.equals(session.getDate())) {
				filtered.add(session);
			}
		}
		return filtered;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
		// The position is an index into sessions, which is the list the current adapter was given.
		final SessionData p = sessions.get(position);

		// The activity's bundle is changed in place, so each click overwrites the previous
		// session's keys and keeps the search criteria already in it.
		bundle.putInt("searchOption", 9);
		bundle.putString("sessionId", p.getSessionID());
		bundle.putString("sessionName", p.getSessionName());

		Navigator.openPresentationSearch(this, bundle);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConference());
		actionBar.setTitle(getConfig().getLabelSearchByDay());

		BannerViewFactory bvv = new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker());
		setBanner(bvv.createBannerView("Presentations"));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.top_filter_recycler_search;
	}

    @Override
    public final boolean isFilterEnabled() {
        return true;
    }
}
