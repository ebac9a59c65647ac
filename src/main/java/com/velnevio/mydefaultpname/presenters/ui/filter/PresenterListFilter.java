package com.velnevio.mydefaultpname.presenters.ui.filter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.account.AccessControl;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterRowBuilder;
import com.velnevio.mydefaultpname.presenters.PresenterFilterFactory;
import com.velnevio.mydefaultpname.recycler.RecyclerCallback;
import com.velnevio.mydefaultpname.recycler.RecyclerDelegate;
import com.velnevio.mydefaultpname.recycler.RecyclerItem;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionHeaderBuilder;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter that filters on presenter name.
 *
 */
public final class PresenterListFilter
		implements RecyclerDelegate<PresenterData> {
	private final PresenterRowBuilder presenterManager;
	/** The eventId. */
	protected String eventId = null;

	/** The callback. See {@link com.velnevio.mydefaultpname.recycler.RecyclerCallback}*/
	private RecyclerCallback callback = null;

	/** The query that can be passed in. */
	private QueryOptions query = new QueryOptions();

	/** The list of presenters. */
	private List<PresenterData> items = null;
	private final AccessControl accountDetails;

	/**
	 * Instantiates a new name filter.
	 *
	 * @param eventId the event identifier
	 * @param accountDetails the access control manager
	 */
	PresenterListFilter(PresenterRowBuilder presenterManager, String eventId,
						AccessControl accountDetails) {
		this.eventId = eventId;
		this.presenterManager = presenterManager;
		this.accountDetails = accountDetails;
	}

	/**
	 * Create adapter.
	 *
	 * @param context The context for the adapter.
	 * @param items The list of items for the adapter.
	 * @param listener The listener from the fragment that will open the activities.
	 * @return the adapter
	 */
	@Override
	public RecyclerViewAdapter<PresenterData> createAdapter(Context context,
															  List<PresenterData> items,
															  AdapterView.OnItemClickListener listener) {
		this.items = items;
		return presenterManager.buildPresenterRows()
				.setItems(this.items)
				.setItemClickListener(listener)
				.create(context);
	}

	/**
	 * Builds the presenter list for an event, sorted by last name ignoring case, and filtered by
	 * the search text.
	 */
	@Override
	public List<PresenterData> filter(CharSequence text, BaseDao presenterDao,
									  boolean bookmarkSort) {


		PresenterFilterFactory filterFactory =
				new PresenterFilterFactory(accountDetails.getFilterSettings());

		ListFilter<PresenterData> filter =
				filterFactory.createFilter(text);

		List<PresenterData> tempVal = new ArrayList<>();
		// The query persists across calls, so the sort item and the options set by applyParams
		// carry over from one call to the next.
		query.setOption("appEventID", eventId)
				.addItem(String.format("%s COLLATE NOCASE", "presenterLastName"));
		query.setAlias("presenterLastName", "");
		// Bookmark sorting is a toggle on the shared query, so the option must be removed
		// explicitly when it is off.
		if (bookmarkSort) {
			query.setOption("bookmarked", "1");
		} else {
			query.getOptions().remove("bookmarked");
		}
		PresenterDao dao = (PresenterDao) presenterDao;
		// Both the items field and the later position lookups rely on this first result being set
		// before any extra results are added.
		items = filter.filter(dao.find(query), text);

		// A notes search or an ARS search runs a second query and appends its matches after the
		// name matches, so the same presenter may appear twice.
		if (text != null && TextChecks.isSearchNote(text.toString())) {
			query.setAlias("notes", "");
			tempVal = filter.filter(dao.find(query), text);
			query.getAliases().remove("notes");
		} else if (text != null && TextChecks.isArsSearchTerm(text.toString(),accountDetails)) {
			// The flag is taken off the shared query again, as the notes alias above is, so later
			// searches are not limited to ARS speakers.
			query.setFlag("isARSSpeaker");
			tempVal = filter.filter(dao.find(query), text);
			query.getFlags().remove("isARSSpeaker");
		}

		// The returned list is longer than items whenever extra matches were found, but setLayout
		// and getDaos index only items.
		List<PresenterData> searchResults = new ArrayList<>(items.size() + tempVal.size());
		searchResults.addAll(items);
		searchResults.addAll(tempVal);
		return searchResults;
	}

	@Override
	public boolean hasItems() {
		return true;
	}

	@Override
	public boolean isCollapsed() {
		return true;
	}

	/**
	 * Opens the details of the selected presenter.
	 *
	 * @param position The position of the presenter item in the items list.
	 */
	@Override
	public void setLayout(Context context, int position) {
		// The position must fall inside items, which holds only the name matches from the last
		// filter or createAdapter call.
		Navigator.openPresenterDetails(context, items.get(position).getId());
	}

	@Override
	public void setCallback(RecyclerCallback callback) {
		this.callback = callback;
	}

	@Override
	public void applyParams(QueryOptions newQuery) {
		query = newQuery;
	}

	@Override
	public void refresh() {
		// Reset clears any options from applyParams, so the next filter call starts from the event
		// and sort settings alone.
		query.reset();
		callback = null;
	}

	/*
		return list of headers to display over the list while scrolling.
			 */
	@Override
	public List<SectionDecoration.Section> getSections()
	{
		return new SectionHeaderBuilder<>(items, new PresenterSectionNamer(this)).buildHeaders();
	}

	/*
	  	Return the first position of each initial letter in the list
	 */
	@Override
	public List<RecyclerItem> getDaos() {
		List<RecyclerItem> daos = new ArrayList<>();
		String firstLetter;
		String lastLetter = "";
		for (int i = 0; i < items.size(); i++) {
			// Presenters with an empty last name get no letter group of their own.
			String lastName = items.get(i).getLn();
			if (TextUtils.isEmpty(lastName)) {
				continue;
			}
			firstLetter = lastName.substring(0, 1).toUpperCase();
			// Items are sorted by last name, so a change of initial marks the start of a new
			// letter group; for "Adams", "Allen", "Baker" this gives A at 0 and B at 2.
			if (!lastLetter.equalsIgnoreCase(firstLetter)) {
				daos.add(new RecyclerItem(firstLetter, i));
			}
			lastLetter = firstLetter;
		}
		return daos;
	}

}
