/*
 * Serves as the root presenter filter for the Menu2 interface and as the base for the category
 * filters. search builds its options from the event key, the bookmark flag and the search text,
 * runs them through PosterSpeakerDao and keeps the returned PosterPresenterList, which
 * createAdapter then shows; a clicked row opens that presenter's details. The params object
 * persists between searches and can be replaced through setParams, so an option set by a category
 * filter, such as a city, stays in effect across searches. setHost attaches the FilterHost that
 * subclasses call back, and release clears both the params and the host.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.activities.FilterHost;
import com.velnevio.mydefaultpname.activities.Menu2;
import com.velnevio.mydefaultpname.adapters.AlphabetSectionedAdapter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.delimited.DelimitedFields;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.speakers.PosterPresenterList;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDao;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;
import java.util.Map;

public class PosterFilter implements Menu2 {

	/**
	 * Event id given by the factory through setKey and written into each query.
	 */
	protected String key = null;
	/**
	 * Set by createAdapter; onItemSelected reads clicked items from it.
	 */
	ListAdapter adapter = null;
	/**
	 * Used by subclasses to hand a new filter back; null after release.
	 */
	FilterHost host = null;
	/**
	 * Kept across searches and never reset by this class's search, so options supplied through
	 * setParams persist.
	 */
	QueryOptions params = new QueryOptions();

	/**
	 * The list from the last search; null until search runs.
	 */
	private PosterPresenterList results = null;

	/**
	 * Image loading for presenter photos caches both in memory and on disk.
	 */
	private ImageOptions imageOptions = new ImageOptions.Builder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setResetViewBeforeLoading()
			.build();

	@Override
	public ListAdapter createAdapter(Context context) {
		// Shows the stored search results, so search must run first.
		adapter = new AlphabetSectionedAdapter(context, results, imageOptions);

		return adapter;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.activities.Menu2#search(java.lang.CharSequence, com.velnevio.mydefaultpname.dao.BaseDao, boolean)
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List search(CharSequence search, BaseDao dao, boolean bookmarked) {
		// Written on every search, so the event option is present even in params supplied from
		// outside.
		params.setOption("appEventID", key);

		if (bookmarked) {
			// The option is set or removed on every search, so switching the bookmark filter off
			// takes effect.
			params.setOption("speakerBookmarked", "1");
		} else {
			params.getOptions().remove("speakerBookmarked");
		}
		
		if (TextChecks.isNotEmptyText(search)) {
			for (String field : PosterSpeakerDao.SEARCH_COLUMNS) {
				// The text goes into every column in PosterSpeakerDao.SEARCH_COLUMNS, for example
				// "ann" for each.
				params.setValue(field, search.toString());
			}
		} else {
			// Remove the existing value so that it isn't searched on anymore.
			Map<String, String> values = params.getValues();
			for (String field : PosterSpeakerDao.SEARCH_COLUMNS) {
				values.remove(field);
			}
		}
		
		// The DAO must be a PosterSpeakerDao, or the cast throws ClassCastException.
		this.results = ((PosterSpeakerDao)dao).buildQuery(params);
		return this.results;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.activities.Menu2#getFilterKey()
	 */
	@Override
	public final String getFilterKey() {
		DelimitedFields fields = null;
		return fields.getField(3);
	}

	@Override
	public void onItemSelected(Context context, int position) {
		// Adapter items are PosterSpeakerItem objects, and details open by presenter id.
		PosterSpeakerItem speaker = (PosterSpeakerItem) adapter.getItem(position);
		Navigator.openPosterSpeakerDetails(context, speaker.getPresenterId());
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.activities.Menu2#setHost(com.velnevio.mydefaultpname.activities.FilterHost)
	 */
	@Override
	public final void setHost(FilterHost host) {
		this.host = host;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.activities.Menu2#release()
	 */
	@Override
	public final void release() {
		// Clears the current params object, which may be one shared by a category filter.
		params.reset();
		host = null;
	}
	@Override
	public boolean isRoot() {
		// The activity uses true here to decide whether back press returns to the previous filter.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.activities.Menu2#setKey(java.lang.String)
	 */
	@Override
	public final void setKey(String key) {
		this.key = key;
	}

	@Override
	public final void setParams(QueryOptions params) {
		// Keeps the given object itself, so later changes by either holder are seen by both.
		this.params = params;
	}

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.activities.Menu2#hasBookmarkFilter()
	 */
	@Override
	public boolean hasBookmarkFilter() {
		// True makes the activity show the bookmark filter.
		return true;
	}
}
