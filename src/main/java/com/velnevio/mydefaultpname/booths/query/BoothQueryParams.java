package com.velnevio.mydefaultpname.booths.query;

import com.velnevio.mydefaultpname.booths.BoothDao;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

/**
 * Loads the booths of one event whose company name or booth number contains the search text,
 * ordered by company name.
 */
public final class BoothQueryParams implements ListLoader<BoothData> {
	private final String eventId;
	private final CharSequence searchText;
	private final BoothDao dataSource;

	private BoothQueryParams(Builder builder) {
		this.eventId = builder.eventId;
		this.searchText = builder.searchText;
		this.dataSource = builder.dataSource;
	}

	@Override
	public final List<BoothData> fetch() {
		QueryOptions options = new QueryOptions();
		// The event filter is set in every case, with or without search text.
		options.setOption("appEventID", eventId);
		// The same text is set for both name and booth number, so a search can match either
		// field. Null or empty text returns every booth of the event.
		if (TextChecks.isNotEmptyText(searchText)) {
			String text = searchText.toString();
			options.setValue("companyName", text)
				.setValue("companyBoothNumber", text);
		}
		// The key is an ordering expression, so the collation goes in the same string:
		// "companyName COLLATE NOCASE" sorts "acme" beside "Acme" instead of putting all capitals
		// first.
		options.setKey(String.format("%s COLLATE NOCASE", "companyName"));
		return dataSource.find(options);
	}

	/**
	 * Unset fields stay null and build() checks nothing; a missing data source shows up only when
	 * fetch calls find.
	 */
	public static final class Builder {
		private String eventId;
		private CharSequence searchText;
		private BoothDao dataSource;

		public final Builder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}

		public final Builder setSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}

		public final Builder setDataSource(BoothDao dataSource) {
			this.dataSource = dataSource;
			return this;
		}

		public final BoothQueryParams build() {
			return new BoothQueryParams(this);
		}
	}
}
