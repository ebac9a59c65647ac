/*
 * Lists the distinct presenter states for an event and, when one is picked, hands the host a
 * presenter filter limited to that state. search fills the states list that createAdapter shows,
 * so a search must run before the adapter is built.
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

public final class StateFilter extends PosterFilter {

	private List<String> states = null;

	@Override
	public final ListAdapter createAdapter(Context context) {
		// Uses the states from the last search; before any search the list is null.
		adapter = new AlphabeticSectionAdapter(context, R.layout.menu_list_row, states);
		return adapter;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public final List search(CharSequence search, BaseDao dao, boolean bookmarked) {
		// The reset also clears a params object shared with a presenter filter created earlier by
		// onItemSelected.
		params.reset();
		params.setOption("appEventID", key);
		// Only a null search omits the label; an empty string still sets the state label to "".
		if (search != null) {
			params.setLabel("posterPresenterState", search.toString());
		}

		states = ((PosterSpeakerDao) dao).listStates(params);
		return states;
	}

	@Override
	public final void onItemSelected(Context context, int position) {
		// Each adapter item is a state name string.
		String stateName = (String) adapter.getItem(position);
		String filterKey = "0";

		// Key "0" gives a PosterFilter for the same event key.
		Menu2 filter = PosterFilterFactory.create(filterKey, key);
		params.reset();
		params.setOption("posterPresenterState", stateName);
		// Passes this same QueryOptions object, so the new filter shares it until this filter's
		// next search resets it.
		filter.setParams(params);
		// Needs an attached host; after release it is null and this throws NullPointerException.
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
