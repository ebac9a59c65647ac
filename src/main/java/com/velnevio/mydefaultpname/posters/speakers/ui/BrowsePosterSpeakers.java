/*
 * Lists poster presenters for the current event and lets the user narrow the list through an
 * optional footer of filter options. The activity holds one current Menu2 filter and the filter it
 * replaced, and routes searching, adapter creation and row clicks to the current one. A category
 * filter, such as the organization list, hands a new presenter filter back through setFilter, and
 * back press returns from that to the category list. The footer's checked value is saved in the
 * instance-state bundle and preselected again when the activity is recreated.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.FilterHost;
import com.velnevio.mydefaultpname.activities.Menu2;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.delimited.LabelProvider;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;
import com.velnevio.mydefaultpname.posters.speakers.ui.filters.PosterFilterFactory;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.dao.Dao;

import java.util.List;

public class BrowsePosterSpeakers extends BaseSearchActivity implements FilterHost, 
		RadioGroup.OnCheckedChangeListener {

	ListAdapter listAdapter = null;

	Dao<PosterData, String> posterDao = null;	

	LinearLayout footerLayout = null;
	private LabelProvider labels = null;
	private PosterSpeakerDao repository = null;

	/**
	 * Answers every search, adapter and click call; it is replaced by setFilter, onCheckedChanged
	 * and back press.
	 */
	private Menu2 currentFilter = null;
	/**
	 * The filter replaced by the last setFilter call, kept so back press can return to it; cleared
	 * when the footer selects "0".
	 */
	private Menu2 previousFilter = null;

	private final String footerKey = "selectedFooter";
	/**
	 * The footer key last chosen, null until a choice is made or restored.
	 */
	private String selectedFooter = null;

	@Override
	public void onCreate(Bundle bundle) {
		// Set before super.onCreate, so the filter exists before any base-class setup runs; "0"
		// gives the plain presenter filter.
		currentFilter = PosterFilterFactory.create("0", getConferenceData().getEventID());
		super.onCreate(bundle);
		
		if (bundle != null) {
			// Restores the saved footer choice on recreation; on first launch it stays null.
			selectedFooter = bundle.getString(footerKey);
		}
		
		// Built here because every search passes this DAO to the current filter.
		repository = new PosterSpeakerDao(getApplicationContext(), getConferenceData());

		// Only warns; the screen still loads with whatever data is present.
		if (!getAccountDetails().isPostersDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}

		// The footer is built only when presenter filters are configured, and it preselects the
		// restored footer value.
		if (TextChecks.isNotEmptyText(getConfigInfo().getPosterPresenterFilters())) {
			new FilterFooter.Builder(this)
			.setStyle(getConfigInfo().getHomeScreenVersion())
			.setPrimaryColor(getConfigInfo().getNavFgColor())
			.setSecondaryColor(getConfigInfo().getNavBgColor())
			.setOnCheckedChangeListener(this)
			.setAnchor((View)findViewById(R.id.holder))
			.setContainer((ViewGroup)findViewById(R.id.default_search_layout))
			.setOptions(getConfigInfo().getPosterPresenterFilterMap())
			.setSelectedValue(selectedFooter)
			.build()
			.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Re-enabled on every resume.
		setSideIndexEnabled(true);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Saved so that onCreate can preselect the same footer option.
		outState.putString(footerKey, selectedFooter);
	}
	
	@Override
	public void onBackPressed() {
		// Back only steps out of a root filter that replaced another. For example, after picking
		// an organization, the current filter is a PosterFilter and the previous one is the
		// OrganizationFilter, so back shows the organization list again. The previous filter's
		// host was cleared in setFilter, so it is reattached before searching.
		if (currentFilter.isRoot() && previousFilter != null) {
			currentFilter = previousFilter;
			currentFilter.setHost(this);
			startFilter(filterText);
			return ;	
		}

		super.onBackPressed();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Releasing clears the filter's params and detaches this activity from it.
		currentFilter.release();
	}
	
	@Override
	public void onItemClick(AdapterView<?> l, View view, int position, long id) {
		currentFilter.onItemSelected(this, position);
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return currentFilter.hasBookmarkFilter();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final List filterItems(CharSequence search) {
		// The filter runs its own query with the presenter DAO and the inherited bookmark-filter
		// state.
		return currentFilter.search(search, repository, bookmarkFilterEnabled);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final void displayItems(List items) {
		// The items argument is not used; the adapter is built from the results the filter stored
		// during its search.
		setListAdapter(currentFilter.createAdapter(this));
	}

	@Override
	protected final void setupActionBar() {
		labels = new LabelProvider(getConfigInfo().getLabels());
		
		// Labels are built first because the title reads label 4 from them.
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle(labels.getLabel(4));

		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker()).createBannerView("People"));
	}
	
	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasSessionInfoBar() {
		return false;
	}

	@Override
	protected final boolean hasSideIndex() {
		return true;
	}

	@Override
	public final void setFilter(Menu2 menu) {
		// Detaches the old filter without releasing it, so its state stays available for back
		// navigation.
		currentFilter.setHost(null);
		
		previousFilter = currentFilter;
		currentFilter = menu;

		currentFilter.setHost(this);

		// The bookmark toggle is shown only for filters that support it.
		if (currentFilter.hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		clearSearchIfBlank();
		// Reruns the search with the current text so the new filter fills its results before
		// displayItems asks for an adapter.
		startFilter(filterText);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Unlike setFilter, the old filter is released here and is not kept as previousFilter.
		currentFilter.release();

		// The checked button's tag must be a factory key ("0", "1", "2", "4" or "8"); any other
		// tag makes the factory return null, and the setHost call below then throws
		// NullPointerException.
		String value = (String)group.findViewById(checkedId).getTag();
		currentFilter = PosterFilterFactory.create(value, getConferenceData().getEventID());

		if ("0".equals(value)) {
			// Clear out root filter's memory.
			previousFilter = null;
		}
		
		// Remembered so onSaveInstanceState can store it.
		selectedFooter = value;
		currentFilter.setHost(this);

		if (currentFilter.hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		clearSearchIfBlank();
		startFilter(filterText);
	}
}
