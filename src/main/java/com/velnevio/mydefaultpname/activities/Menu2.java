package com.velnevio.mydefaultpname.activities;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.List;

/**
 * A list filter shown by a {@link FilterHost}: it runs the search, builds the adapter for the last
 * results and handles a tap on a row.
 */
public interface Menu2 {

	/**
	 * Builds the adapter from the results of the last search.
	 */
	ListAdapter createAdapter(Context context);

	/**
	 * Call before createAdapter, which builds from these results.
	 */
	@SuppressWarnings("rawtypes")
	List search(CharSequence search, BaseDao dao, boolean bookmarked);

	String getFilterKey();

	void onItemSelected(Context context, int position);

	/**
	 * The host receives the next filter when a grouping row is tapped.
	 */
	void setHost(FilterHost host);

	/**
	 * Clears the query params and the host.
	 */
	void release();

	/**
	 * Whether this filter lists the items themselves rather than groups of them.
	 */
	boolean isRoot();

	/**
	 * The event id the filter queries.
	 */
	void setKey(String key);

	void setParams(QueryOptions params);

	boolean hasBookmarkFilter();
}
