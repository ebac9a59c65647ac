/*
 * Loads poster rows for one event through PosterDao, optionally narrowed by search text or
 * bookmarks. A subclass supplies only the query key. The builder collects the data source, event
 * ID and search text, and the constructor copies them once, so later changes to the builder leave
 * a built query unchanged. One QueryOptions instance is reused for every fetch.
 */
package com.velnevio.mydefaultpname.posters.query;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

public abstract class PosterQuery implements ListLoader<PosterData> {
	private PosterDao dataSource;
	private String appEventId;
	private boolean bookmarkedOnly;
	private CharSequence searchText;
	private QueryOptions query = new QueryOptions();

	protected PosterQuery(PosterQueryBuilder builder) {
		this.dataSource = builder.dataSource;
		this.appEventId = builder.appEventId;
		this.bookmarkedOnly = builder.bookmarkedOnly;
		this.searchText = builder.searchText;
	}

	@Override
	public final List<PosterData> fetch() {
		// Required because the options object is shared across fetches. Without the reset, a
		// previous search term or bookmark filter would carry into this query.
		query.reset();
		query.setOption("appEventID", appEventId);
		query.addExtraItems("posterID", "bookmarked", "posterNumber", "posterNumberNumeric", 
				"posterTitle", "posterTitleSorting", "posterHasAudio", "posterPresenterFirstName", "posterPresenterLastname", 
				"posterStartTime", "posterDate", "posterExists", "posterHarvesterPID");
		// Only non-empty text adds a search, and the same string is then set on every searchable
		// column. Otherwise the query returns every listed column of every poster in the event.
		if (TextChecks.isNotEmptyText(searchText)) {
			String search = searchText.toString();
			query.setValue("posterTitleSorting", search)
				.setValue("posterNumber", search)
				.setValue("posterPresenterName", search)
				.setValue("posterKeywords", search)
				.setValue("posterPresenterFirstName", search)
				.setValue("posterPresenterLastname", search)
				.setValue("posterTrack", search)
				.setValue("topic", search)
				.setValue("posterAbstract", search)
				.setValue("posterKeywords", search);
		}
		// Adds the bookmark filter on top of the event filter when the query was built with
		// bookmarkedOnly.
		if (bookmarkedOnly) {
			query.setOption("bookmarked", "1");
		}
		query.setKey(getQueryKey());
		return dataSource.find(query);
	}

	protected abstract String getQueryKey();

	/**
	 * Setters return the builder so calls can be chained. Any field left unset is passed to the
	 * query as null, or as false for bookmarkedOnly.
	 */
	public static final class PosterQueryBuilder {
		private PosterDao dataSource;
		private String appEventId;
		private boolean bookmarkedOnly = false;
		private CharSequence searchText;

		public final PosterQueryBuilder setSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}
		public final PosterQueryBuilder setDataSource(PosterDao dataSourceDao) {
			dataSource = dataSourceDao;
			return this;
		}
		public final PosterQueryBuilder setAppEventId(String appEventId) {
			this.appEventId = appEventId;
			return this;
		}
	}
}
