package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.Menu2;
import com.velnevio.mydefaultpname.adapters.AlphabeticSectionAdapter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;

import java.util.List;

/**
 * Lists the distinct presenter countries for an event and, when one is picked, hands the host a
 * presenter filter limited to that country. search fills the countries list that createAdapter
 * shows, so a search has to run before the adapter is built.
 */
public final class CountryFilter extends PosterFilter {
	private List<String> countries = null;

	@Override
	public final ListAdapter createAdapter(Context context) {
		// Shows the result of the last search; it is null if no search has run.
		adapter = new AlphabeticSectionAdapter(context, R.layout.menu_list_row, countries);
		return adapter;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final List search(CharSequence search, BaseDao dao, boolean bookmarked) {
		// Clears earlier options, including those on a params object already passed to a presenter
		// filter.
		params.reset();
		params.setOption("appEventID", key);
		// Only a null search skips the label; an empty string still sets it.
		if (search != null) {
			params.setLabel("country", search.toString());
		}

		countries = ((PosterSpeakerDao) dao).listCountries(params);
		return countries;
	}

	@Override
	public final void onItemSelected(Context context, int position) {
		// Each adapter item is a country name string.
		String countryName = (String) adapter.getItem(position);
		String filterKey = "0";

		// Key "0" yields a PosterFilter carrying this filter's event key.
		Menu2 filter = PosterFilterFactory.create(filterKey, key);
		params.reset();
		params.setOption("country", countryName);
		// The new filter gets this same object, not a copy, so the two share options until this
		// filter searches again.
		filter.setParams(params);
		// The host must be attached; after release it is null and this throws
		// NullPointerException.
		host.setFilter(filter);
	}

	@Override
	public final boolean isRoot() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
}
