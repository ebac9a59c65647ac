package com.velnevio.mydefaultpname.whoswho.query;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataHelper;

import java.util.List;

/**
 * Loads the who's who entries of one event whose name, organization, position or specialty
 * contains the search text, ordered by last and first name.
 */
public final class WhoQueryParams implements ListLoader<WhoData> {
	private final String eventId;
	private final CharSequence searchText;
	private final WhoDataHelper dataSource;

	private WhoQueryParams(Builder builder) {
		// Values are taken once here; setting the builder again later does not change a built
		// query.
		this.eventId = builder.eventId;
		this.searchText = builder.searchText;
		this.dataSource = builder.dataSource;
	}

	@Override
	public final List<WhoData> fetch() {
		QueryOptions options = new QueryOptions();
		// The event id is set whether or not there is search text.
		options.setOption("appEventID", eventId);
		// The same text is set on every searchable column, so a match in any one is enough. Null
		// or empty text returns every entry of the event.
		if (TextChecks.isNotEmptyText(searchText)) {
			// The text is read when fetch runs, so a CharSequence that keeps changing, such as an
			// Editable, is searched with its value at that moment.
			String text = searchText.toString();
			options.setValue("firstName", text)
				.setValue("lastName", text)
				.setValue("organization", text)
				.setValue("position", text)
				.setValue("specialty", text);
		}
		options.setKey("lastName, firstName COLLATE NOCASE");
		return dataSource.find(options);
	}

	public static final class Builder {
		private String eventId;
		private CharSequence searchText;
		private WhoDataHelper dataSource;

		public final Builder setSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}

		public final Builder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}

		public final Builder setDataSource(WhoDataHelper dataSource) {
			this.dataSource = dataSource;
			return this;
		}

		/**
		 * Nothing is checked; an unset data source only fails when fetch calls find.
		 */
		public final WhoQueryParams build() {
			return new WhoQueryParams(this);
		}
	}
}
