/*
 * Loads the stored feed entries of one event, newest first, narrowed to one channel only when the
 * channel text is not empty, and attaches the users who commented on each one. Each entry's
 * comma-separated comment accounts become its comment ID list and drive a second query. The users
 * that query returns are keyed by account ID in the entry's map, and the comment text is split on
 * "@@@" into separate comments.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.supply.Supplier;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedCommentLoader implements Supplier {

	private final FeedDataStore store;
	private final AppUserDao appUserStore;
	private final String eventId;
	private final String channel;

	public FeedCommentLoader(FeedDataStore inputStore, AppUserDao inputAppUserStore, String inputEventId, String inputChannel) {
		store = inputStore;
		appUserStore = inputAppUserStore;
		eventId = inputEventId;
		channel = inputChannel;
	}

	@Override
	public final Object get() {
		QueryOptions options;

		List<FeedData> list;
		options = new QueryOptions();
		options.setOption("appEventID", eventId);
		if(TextChecks.isNotEmptyText(channel)) {
            options.setOption("channel", channel);
        }
		options.addItem("timeMills desc");
		list = store.find(options);

		options = new QueryOptions();
		final int listSize = list.size();
		for(int i = 0; i < listSize; i++) {
			final FeedData feed = list.get(i);
			options.reset();

			// An empty comment accounts string still splits into a one-element list holding "", so
			// the user query is then run with that single empty ID.
			final List<String> ids = Arrays.asList(feed.getCommentAccounts().split(","));
			feed.setCommentIds(ids);

			options.setList("accountID", ids);
			final List<AppUser> appUsers = appUserStore.find(options);
			final Map<String, AppUser> map = new HashMap<String, AppUser>(appUsers.size());

			// every returned user is mapped
			for(int userIndex = 0; userIndex < appUsers.size(); userIndex++) {
				map.put(appUsers.get(userIndex).getAccountID(), appUsers.get(userIndex));
			}
			feed.setAppUsersMap(map);
			feed.setComments(feed.getCommentText().split("@@@"));
		}

		return list;
	}

	
}
