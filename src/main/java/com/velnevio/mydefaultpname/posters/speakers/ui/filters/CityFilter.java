/*
 * Lists the distinct presenter cities for an event and, when one is picked, hands the host a
 * presenter filter limited to that city. search fills the cities list that createAdapter shows, so
 * a search must run before the adapter is built.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.Menu2;
import com.velnevio.mydefaultpname.adapters.AlphabeticSectionAdapter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;

import java.util.List;

public final class CityFilter extends PosterFilter {
	private List<String> cities = null;

	@Override
	public final ListAdapter createAdapter(Context context) {
		// Uses the city list from the last search; before any search it is null.
		adapter = new AlphabeticSectionAdapter(context, R.layout.menu_list_row, cities);

		return adapter;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final List search(CharSequence search, BaseDao dao, boolean bookmarked) {
		// The reset also clears options on a QueryOptions object this filter passed on in
		// onItemSelected.
		params.reset();
		params.setOption("appEventID", key);
		// A null search adds no label, while an empty one still sets the city label to "".
		if (search != null) {
			params.setLabel("posterPresenterCity", search.toString());
		}

		cities = ((PosterSpeakerDao) dao).listCities(params);
		return cities;
	}

	@Override
	public final void onItemSelected(Context context, int position) {
		// Reads from the adapter built by createAdapter; each item is a city name string.
		String cityName = (String) adapter.getItem(position);
		String filterKey = "0";

		// Key "0" makes the factory return a PosterFilter for the same event key.
		Menu2 filter = PosterFilterFactory.create(filterKey, key);
		params.reset();
		params.setOption("posterPresenterCity", cityName);
		// Hands over this same QueryOptions object, so the new filter shares it until this
		// filter's next search resets it.
		filter.setParams(params);

		// Needs a host; after release the host is null and this throws NullPointerException.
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
