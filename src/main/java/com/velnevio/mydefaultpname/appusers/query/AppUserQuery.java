package com.velnevio.mydefaultpname.appusers.query;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.interfaces.ListLoader;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

/**
 * Loads the app users of one event whose name, organization or position contains the search
 * text, ordered by last and first name.
 */
public final class AppUserQuery implements ListLoader<AppUser> {
	private final CharSequence searchText;
	private final String appEventId;
	private final AppUserDao dataSource;

	public AppUserQuery(AppUserQueryParams.Builder builder) {
		this.searchText = builder.searchText;
		this.appEventId = builder.appEventId;
		this.dataSource = builder.dataSource;
	}

	@Override
	public final List<AppUser> fetch() {
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", appEventId);
		// The same text is set on every searchable column, so a match in any one is enough. Null
		// or empty text returns every app user of the event.
		if (TextChecks.isNotEmptyText(searchText)) {
			String text = searchText.toString();
			options.setValue("firstName", text)
				.setValue("lastName", text)
				.setValue("organization", text)
				.setValue("position", text);
		}
		options.setKey("lastName, firstName COLLATE NOCASE");
		return dataSource.find(options);
	}
}
