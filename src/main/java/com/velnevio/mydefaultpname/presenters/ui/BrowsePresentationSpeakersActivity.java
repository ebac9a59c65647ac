/*
 * Shows the event's speakers in a recycler list whose content comes from a swappable
 * RecyclerDelegate. onCreate builds the DAO, row builder and PresenterFilterFactory, and starts
 * with the delegate for tag "0". When speaker filters are configured, a footer of radio options
 * swaps in the delegate for the chosen tag. A delegate can hand over to another through
 * onDelegateSelected, and back press returns to the previous one while the current reports
 * collapsed. loadItems, filterItems and displayItems each read the current delegate, so every list
 * operation follows the latest swap.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterRowBuilder;
import com.velnevio.mydefaultpname.presenters.ui.filter.PresenterFilterFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerCallback;
import com.velnevio.mydefaultpname.recycler.RecyclerDelegate;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

/**
 * Activity that lists the presentation speakers.
 */
public class BrowsePresentationSpeakersActivity<T> extends BaseRecyclerActivity<T>
		implements RadioGroup.OnCheckedChangeListener, RecyclerCallback {

	/**
	 * Created in onCreate for the current conference; every delegate's filter call receives it.
	 */
	PresenterDao presenterRepository = null;
	private LabelProvider labels = null;
	/**
	 * The delegate every list operation reads; it is replaced by footer choices, delegate
	 * hand-overs and back presses.
	 */
	private RecyclerDelegate<T> currentRecyclerData = null;
	/**
	 * Where back press returns to; set in onDelegateSelected and cleared when the footer selects
	 * tag "0".
	 */
	private RecyclerDelegate<T> previousRecyclerData = null;

	/**
	 * Caches in memory and on disk; passed through the row builder to the photo binder and the
	 * bookmark listener.
	 */
	private ImageOptions displayOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setResetViewBeforeLoading()
			.build();

	PresenterFilterFactory presenterController = null;

	private SectionDecoration headerDecoration = null;

	/**
	 * Bundle key for the chosen footer tag, which survives recreation so the footer reselects it.
	 */
	private final String selectedFooterKey = "selectedFooter";
	private String selectedFooterTag = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so it is ready should the base class call setupActionBar,
		// which reads it.
		labels = new LabelProvider(getConfig().getLabels());

		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			selectedFooterTag = savedInstanceState
					.getString(selectedFooterKey);
		}

		// setup db
		presenterRepository = new PresenterDao(getApplicationContext(),
				getConference());

		AccessControl accessControl = new AccessControl(getAccount().getRole(),
				getConfig().getEventJson().getBoostSettings());
		PresenterRowBuilder presenterRowBuilder = new PresenterRowBuilder(getConfig(), accessControl, imageLoader, displayOptions, presenterRepository, getConference());
		presenterController = new PresenterFilterFactory(presenterRowBuilder, accessControl);

		// The first list is tag "0"'s delegate; onCheckedChanged treats the same tag as the root
		// by clearing back history.
		currentRecyclerData = presenterController.createFilter("0", getConference().getEventID());

		if (!getAccount().isEventInfoDownloaded()) {
			
			Toast.makeText(this,
					"Event Information is still being downloaded.  Please be patient.",
					Toast.LENGTH_LONG).show();
		}

		// The footer is shown only when speaker filters are configured, with options from the
		// speaker filter map and the restored tag preselected.
		if (TextChecks.isNotEmptyText((CharSequence) getConfig().getSpeakerFilters())) {
			new FilterFooter.Builder(this)
					.setStyle(getConfig().getHomeScreenVersion())
					.setPrimaryColor(getConfig().getNavFgColor())
					.setSecondaryColor(getConfig().getNavBgColor())
					.setOnCheckedChangeListener(this)
					.setAnchor((View)findViewById(R.id.holder))
					.setContainer((ViewGroup)findViewById(R.id.default_search_layout))
					.setOptions(getConfig().getSpeakerFilterMap())
					.setSelectedValue(selectedFooterTag)
					.build()
					.show();
		}

		setLayoutManager(new LinearLayoutManager(this));

		headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(selectedFooterKey, selectedFooterTag);
	}

	@Override
	public void onResume() {
		super.onResume();
		setSideIndexReady(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		currentRecyclerData.refresh();
	}

	@Override
	public void onBackPressed() {
		// Return to the previous list before leaving the screen.
		if (previousRecyclerData != null && currentRecyclerData.isCollapsed()) {
			currentRecyclerData = previousRecyclerData;
			// The callback must be reattached because onDelegateSelected cleared it on the delegate
			// being restored.
			currentRecyclerData.setCallback(this);
			// Re-runs filtering with the current text so the restored delegate's items replace the
			// shown ones.
			applyFilter(filterSequence);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		currentRecyclerData.setLayout(this, position);
	}

	@Override
	public final List<T> filterItems(CharSequence filter) {
		return currentRecyclerData.filter(filter, presenterRepository, bookmarkFilterOn);
	}

	@Override
	public final boolean isBookmarkEnabled() {
		// The same hasItems check decides showBookmark or hideBookmark whenever the delegate
		// changes.
		return currentRecyclerData.hasItems();
	}

	@Override
	public final void displayItems(List<T> filteredData) {
		// Sections are set before the new adapter so header drawing matches the items being shown.
		headerDecoration.setSections(currentRecyclerData.getSections());
		getRecyclerView().setAdapter(currentRecyclerData.createAdapter(this, filteredData, this));
		setSideIndexReady(true);
	}

	@Override
	protected final boolean hasSideIndex() {
		return true;
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConference());
		actionBar.setTitle(labels.getLabel(3));

		BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(),
				getBannerDao(), imageLoader, getTracker());
		setBanner(bannerViewFactory.createBannerView("People"));
	}

	@Override
	public final void onDelegateSelected(RecyclerDelegate recyclerData) {
		// The outgoing delegate's callback is cleared before it becomes previous, so only the
		// current delegate reports to this activity.
		currentRecyclerData.setCallback(null);
		previousRecyclerData = currentRecyclerData;
		currentRecyclerData = recyclerData;
		currentRecyclerData.setCallback(this);
		if (currentRecyclerData.hasItems()) {
			showBookmark();
		} else {
			hideBookmark();
		}
		applyFilter(filterSequence);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		currentRecyclerData.refresh();

		// Each footer option must carry a String tag; a null tag throws NullPointerException at
		// the equals check below.
		String checkedTag = (String) group.findViewById(checkedId).getTag();

		currentRecyclerData = presenterController.createFilter(checkedTag, getConference().getEventID());
		selectedFooterTag = checkedTag;
		// Choosing "0" drops back history so back press then leaves the screen; other tags keep
		// whatever previous delegate was set.
		if (checkedTag.equals("0")) {
			previousRecyclerData = null;
		}
		currentRecyclerData.setCallback(this);
		if (currentRecyclerData.hasItems()) {
			showBookmark();
		} else {
			hideBookmark();
		}
		applyFilter(filterSequence);
	}

	@Override
	public final boolean isFilterEnabled() {
		return true;
	}

	@Override
	protected final List<RecyclerItem> loadItems() {
		// Items come from the current delegate, so loading follows any delegate swap.
		return currentRecyclerData.getDaos();
	}
}
