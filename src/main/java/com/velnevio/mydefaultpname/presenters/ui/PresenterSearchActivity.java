/*
 * Lists presenters sorted by last name, optionally limited to those scheduled on presentations
 * matching the scheduleCode2 and scheduleCodeApp extras. filterItems queries the DAO and then
 * applies the VIP and text filters. displayItems stores the result in presenters, binds the
 * recycler adapter and sets the letter section headers, and loadItems builds the side index from
 * the same list. presenters is null until displayItems runs, so onItemClick and loadItems depend
 * on that order. A tap opens a presentation search for the chosen presenter and forwards the
 * schedule codes.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterFilterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterRowBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Displays a searchable list of presenters, optionally limited to the
 * presentations matching the given schedule codes.
 * 
 */
public class PresenterSearchActivity extends BaseRecyclerActivity<PresenterData> {

	private RecyclerViewAdapter<PresenterData> adapter = null;
	private PresenterDao presenterDao = null;
	private ImageOptions imageOptions = new ImageOptions.Builder()
	.setCacheInMemory(true)
	.setCacheOnDisk(true)
	.setResetViewBeforeLoading()
	.build();

	/**
	 * These are the raw extras, and each may hold several codes separated by "@@@". scheduleCode3
	 * is only forwarded on tap and takes no part in the query.
	 */
	private String scheduleCode2 = null;
	private String scheduleCode3 = null;
	private String scheduleCodeApp = null;
	private PresenterRowBuilder adapterFactory = null;
	/**
	 * Set by displayItems, then indexed by onItemClick and loadItems.
	 */
	private List<PresenterData> presenters = null;
	private SectionDecoration headerDecoration = null;
	private AccessControl accessChecker = null;;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		presenterDao = new PresenterDao(getApplicationContext(), getConference());
		scheduleCode2 = getIntent().getStringExtra("scheduleCode2");
		scheduleCode3 = getIntent().getStringExtra("scheduleCode3");
		scheduleCodeApp = getIntent().getStringExtra("scheduleCodeApp");
		adapterFactory = new PresenterRowBuilder(getConfigInfo(),
				new AccessControl(getAccount().getRole(), getConfigInfo().getEventJson().getBoostSettings()), imageLoader, imageOptions, presenterDao, getConference());
		setLayoutManager(new LinearLayoutManager(this));

		// The decoration draws letter headers of recycler_header_height; displayItems gives it its
		// sections.
		headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);

		accessChecker = new AccessControl(getAccount().getRole(), getConfigInfo().getEventJson().getBoostSettings());
	}

	/**
	 * position indexes presenters directly; the presentation search receives the presenter id,
	 * searchOption 8 and only the non-empty codes.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle extras = new Bundle();
		if (TextChecks.isNotEmptyText(scheduleCode2)) {
			extras.putString("scheduleCode2", scheduleCode2);
		}
		if (TextChecks.isNotEmptyText(scheduleCode3)) {
			extras.putString("scheduleCode3", scheduleCode3);
		}
		if (TextChecks.isNotEmptyText(scheduleCodeApp)) {
			extras.putString("scheduleCodeApp", scheduleCodeApp);
		}
		extras.putString("presenterId", presenters.get(position).getId());
		extras.putInt("searchOption", 8);

		Navigator.openPresentationSearch(this, extras);
	}

	@Override
	public final List<PresenterData> filterItems(CharSequence cs) {

		// The plain path filters by event and, optionally, by bookmark, and sorts by last name
		// case-insensitively.
		final QueryOptions options = new QueryOptions();
		options.setOption("appEventID", getConference().getEventID());
		if (bookmarkFilterOn) {
			options.setOption("bookmarked", "1");
		}

		options.setAlias("presenterLastName", null);
		options.setAlias("presenterLastName", "");
		options.addItem(String.format("%s COLLATE NOCASE", "presenterLastName"));

		List<PresenterData> results;

		// Without scheduleCode2 or scheduleCodeApp a single find is enough; otherwise a raw join
		// first finds the matching presenter IDs.
		if (!TextChecks.isNotEmptyText(scheduleCode2) && !TextChecks.isNotEmptyText(scheduleCodeApp)) {
			results = presenterDao.find(options);
		} else {
			String appEventId = getConference().getEventID();
			// Values are passed as bound query arguments
			List<String> queryArgs = new ArrayList<String>();
			// The event ID fills the first placeholder; later arguments are added in the same
			// order as their placeholders are appended.
			queryArgs.add(appEventId);
			// The join excludes presenters with an empty last name, and distinct makes each
			// presenter ID appear once.
			StringBuilder queryString = new StringBuilder().append(
					"SELECT distinct PresenterData.PresenterID FROM PresentationData, " +
							"ScheduleData, PresenterData WHERE PresenterData.PresenterID = ScheduleData.SchedulePresenterID " +
							"AND PresenterData.presenterLastName <> '' " +
							"AND ScheduleData.SchedulePresentationID = PresentationData.PresentationID " +
							"AND PresentationData.appEventId = ?");

			if (TextChecks.isNotEmptyText(scheduleCode2)) {
				String[] sc2List = scheduleCode2.split("@@@");
				// A single code uses equality, while several codes use IN with one placeholder
				// each; for example, "A@@@B@@@C" appends "in (?, ?, ?)" and the arguments A, B and
				// C.
				if (sc2List.length == 1) {
					queryString.append(" and PresentationData.scheduleCode2 = ?");
					queryArgs.add(scheduleCode2);
				} else {
					queryString.append(
							String.format(" and PresentationData.scheduleCode2 in (%s) ",
									TextUtils.join(", ", Collections.nCopies(sc2List.length, "?"))));
					queryArgs.addAll(Arrays.asList(sc2List));
				}
			}
			if (TextChecks.isNotEmptyText(scheduleCodeApp)) {
				String[] sca1List = scheduleCodeApp.split("@@@");
				if (sca1List.length == 1) {
					queryString.append(" and PresentationData.scheduleCodeApp = ?");
					queryArgs.add(scheduleCodeApp);
				} else {
					queryString.append(
							String.format(" and PresentationData.scheduleCodeApp in (%s) ",
									TextUtils.join(", ", Collections.nCopies(sca1List.length, "?"))));
					queryArgs.addAll(Arrays.asList(sca1List));
				}
			}

			// Each row is a String array whose first column holds the PresenterID.
			List<String[]> list = presenterDao.rawQuery(queryString.toString(), queryArgs.toArray(new String[0]));

			final List<String> presenterIds = new ArrayList<String>(list.size());
			for (int ii = 0; ii < list.size(); ii++) {
				String[] ret = list.get(ii);
				presenterIds.add(ret[0]);
			}

			// The second query loads the full records for those IDs, applies the bookmark filter
			// and sorts by last name.
			final QueryOptions query = new QueryOptions();
			query.setList("presenterID", presenterIds);
			if (bookmarkFilterOn) {
				query.setOption("bookmarked", "1");
			}
			query.setKey("PresenterLastName COLLATE NOCASE ");

			results = presenterDao.find(query); 
		}

		// VIP presenters are kept only when the account may see VIP, and the filter built by the
		// factory also applies the search text cs.
		boolean includeVip = accessChecker.canSeeVip();

		PresenterFilterFactory factory = new PresenterFilterFactory(includeVip);

		return factory.createFilter(cs).filter(results, cs);
	}

	@Override
	public final void displayItems(List<PresenterData> items) {
		// Stored for onItemClick and loadItems; the same list also feeds the section headers.
		presenters = items;
		RecyclerAdapterBuilder<PresenterData> builder = adapterFactory.buildPresenterRows();
		builder.setItems(presenters).setItemClickListener((AdapterView.OnItemClickListener) this);
		adapter = builder.create(this);
		getRecyclerView().setAdapter(adapter);
		// Marks the side index as ready to build now that presenters is set.
		setSideIndexReady(true);

		SectionHeaderBuilder<PresenterData> sectionHeaderBuilder = new SectionHeaderBuilder<PresenterData>(
				items, 
				new LastNameSectionTitleProvider(this));

		headerDecoration.setSections(sectionHeaderBuilder.buildHeaders());
	}

	/**
	 * Emits one entry for each run of names that share a first letter, compared
	 * case-insensitively, with the index of the run's first presenter. For "adams", "Baker",
	 * "brown" and "Cole" the entries are ("a", 0), ("B", 1) and ("C", 3). Empty last names are
	 * skipped without ending the current run.
	 */
	@Override
	protected final List<RecyclerItem> loadItems() {
		List<RecyclerItem> sections = new ArrayList<RecyclerItem>();
		String sectionTitle = "";
		for (int i = 0; i < presenters.size(); i++) {
			// Presenters with an empty last name get no section of their own.
			String lastName = presenters.get(i).getLn();
			if (TextUtils.isEmpty(lastName)) {
				continue;
			}
			String presenterLetter = lastName.substring(0, 1);
			if (!sectionTitle.equalsIgnoreCase(presenterLetter)) {
				sections.add(new RecyclerItem(presenterLetter, i));
				sectionTitle = presenterLetter;
			}
		}

		return sections;
	}

	@Override
	protected final void setupActionBar() {
		// The title comes from the configured search-by-speaker label, and the banner is the one
		// for "Presentations".
		actionBar = ActionBarFactory.create(16, getConference());
		actionBar.setTitle(getConfigInfo().getLabelSearchBySpeaker());  

		BannerViewFactory bannerViewFactory = new BannerViewFactory(
				getAppInfo(), getBannerDao(), imageLoader, getTracker());
		
		setBanner(bannerViewFactory.createBannerView("Presentations"));
	}

	@Override 
	protected final boolean hasSideIndex() {
		return true;
	}

	@Override
	public final boolean isFilterEnabled() {
		return true;
	}

	/**
	 * Enabling bookmarks lets bookmarkFilterOn restrict both query paths in filterItems.
	 */
	@Override
	public final boolean isBookmarkEnabled() {
		return true;
	}
}
