/*
 * Loads the event's who's who entries that match the filter text through WhoQueryParams and, when
 * the bookmark filter is on, keeps only the bookmarked ones. filterItems stores that result in
 * entries. displayItems builds an adapter that shows each entry's name and organization and
 * reports taps to this activity. onItemClick looks the tapped position up in entries, so a
 * position points at the right entry only while the adapter shows the list filterItems last
 * returned.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velnevio.mydefaultpname.actionbar.menus.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataHelper;
import com.velnevio.mydefaultpname.whoswho.WhoListItem;
import com.velnevio.mydefaultpname.whoswho.query.WhoQueryParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable, bookmark-filterable list of the event's who's who entries; a tap opens the entry's
 * details.
 */
public class SearchWhoActivity extends BaseRecyclerActivity<WhoData> {

	private WhoDataHelper repository = null;

	/**
	 * The last filter result; onItemClick maps a row position back to its entry.
	 */
	private List<WhoData> entries = null;

	/**
	 * The repository is created here because filterItems reads it, so a filter must not run before
	 * onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		repository = new WhoDataHelper(getApplicationContext());
		setLayoutManager(new LinearLayoutManager(this));
	}

	/**
	 * Every call runs a fresh query and replaces entries.
	 */
	@Override
	public List<WhoData> filterItems(CharSequence filterText) {
		List<WhoData> found = new WhoQueryParams.Builder()
				.setEventId(getConferenceData().getEventID())
				.setSearchText(filterText)
				.setDataSource(repository)
				.build()
				.fetch();

		// Sized to the query result, the largest the filtered list can be.
		entries = new ArrayList<>(found.size());
		for (WhoData who : found) {
			// With the bookmark filter off every match is kept; with it on, an unbookmarked entry
			// is dropped, so row positions shift compared with the raw result.
			if (!bookmarkFilterOn || who.isBookmarked()) {
				entries.add(who);
			}
		}
		return entries;
	}

	@Override
	public void displayItems(List<WhoData> items) {
		getRecyclerView().setAdapter(new RecyclerAdapterBuilder<WhoData>()
				.setItems(items)
				.setTextBinder(new NameBinder(this))
				.setSubtextBinder(new OrganizationBinder())
				.setItemClickListener(this)
				.create(this));
	}

	@Override
	public boolean isFilterEnabled() {
		return true;
	}

	@Override
	public boolean isBookmarkEnabled() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The position indexes entries, the list filterItems last returned.
		Navigator.openWhoDetails(this, entries.get(position).getWhoID());
	}

	@Override
	protected void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceData());
		actionBar.setTitle("Who's Who");
		setBanner(new BannerViewFactory(getAppInfo(), getBannerDao(), imageLoader, getTracker())
				.createBannerView("Default"));
	}

	/**
	 * Shows the entry's name as its list item gives it.
	 */
	static final class NameBinder implements ViewBinder<WhoData, TextView> {
		/**
		 * The activity is kept so the name can be built with the conference data that is current
		 * at bind time.
		 */
		final SearchWhoActivity activity;

		NameBinder(SearchWhoActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void bind(WhoData item, TextView view, int position) {
			// The row shows the same title a WhoListItem gives, so the list and other screens
			// format names alike.
			view.setText(new WhoListItem(item, activity.getConferenceData(), 0).getTitle());
		}

		@Override
		public final void bound(TextView view) {
		}
	}

	static final class OrganizationBinder implements ViewBinder<WhoData, TextView> {
		@Override
		public final void bind(WhoData item, TextView view, int position) {
			view.setText(item.getWhoORG());
		}

		@Override
		public final void bound(TextView view) {
		}
	}
}
