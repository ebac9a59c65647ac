/*
 * Lists the distinct presenter organizations for an event and, when one is picked, hands the host
 * a presenter filter limited to that organization. search fills the organizations list that
 * createAdapter shows, so a search must run before the adapter is built.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.activities.Menu2;
import com.velnevio.mydefaultpname.adapters.AlphabeticSectionAdapter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;

import java.util.List;

public final class OrganizationFilter extends PosterFilter {

    private List<String> organizations = null;

    @Override
    public final ListAdapter createAdapter(Context context) {	
        // Uses the list from the last search; it is null before the first search.
        adapter = new AlphabeticSectionAdapter(context, R.layout.menu_list_row, organizations);

        return adapter;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public final List search(CharSequence search, BaseDao dao, boolean bookmarked) {
        // Starts from empty options on every search, so earlier labels do not carry over.
        params.reset();
        params.setOption("appEventID", key);
        // A null search leaves the organization label unset, while an empty string still sets it.
        if (search != null) {
            params.setLabel("posterPresenterOrganization", search.toString());
        }
        // The DAO must be a PosterSpeakerDao, or the cast throws ClassCastException.
        organizations = ((PosterSpeakerDao) dao).listOrganizations(params);
        return organizations;
    }

    @Override
    public final void onItemSelected(Context context, int position) {
    	// Each adapter item is an organization name string.
    	String organizationName = (String) adapter.getItem(position);
    	String filterKey = "0";

    	Menu2 filter = PosterFilterFactory.create(filterKey, key);
    	// A fresh QueryOptions is built here, so unlike the city, state and country filters, the
    	// new filter does not share this filter's params.
    	QueryOptions organizationOptions = new QueryOptions();
    	organizationOptions.setOption("posterPresenterOrganization", organizationName);
    	// The new filter's search later adds the event and bookmark options to this object.
    	filter.setParams(organizationOptions);
    	// Needs an attached host; after release it is null and this throws NullPointerException.
    	host.setFilter(filter);
    }

    @Override
    public final boolean isRoot() {
        // Not root, so back press in the activity does not step back from this list.
        return false;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

}
