/*
 * Loads the stored feed entries of one event and one account, newest first, and attaches the users
 * who commented on each one. The first query filters by event and account, and also by channel
 * when the channel is not empty. For each entry, the comma-separated comment accounts become its
 * comment ID list. A second query fetches the users with those IDs, and they are keyed by account
 * ID in a map. The same FeedData objects are returned, now holding comment IDs, the user map and
 * the comment text split on "@@@".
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

public final class FeedByAccountLoader implements Supplier {

	private final FeedDataStore store;
	private final AppUserDao appUserStore;
	private final String eventId;
	private final String channel;
	private final String accountId;

	public FeedByAccountLoader(FeedDataStore inputStore,
			AppUserDao inputAppUserStore, String inputEventId,
			String inputChannel, String inputAccountId) {
		store = inputStore;
		appUserStore = inputAppUserStore;
		eventId = inputEventId;
		channel = inputChannel;
		accountId = inputAccountId;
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

		options.setOption("accountId", accountId);

		options.addItem("timeMills desc");
		list = store.find(options);

		options = new QueryOptions();
		final int listSize = list.size();
		for(int i = 0; i < listSize; i++) {
			final FeedData feed = list.get(i);
			// A single options object is reused for every entry, so it is reset here to drop the
			// previous entry's account list.
			options.reset();

			final List<String> ids = Arrays.asList(feed.getCommentAccounts().split(","));
			feed.setCommentIds(ids);

			options.setList("accountID", ids);
			final List<AppUser> appUsers = appUserStore.find(options);
			final Map<String, AppUser> map = new HashMap<String, AppUser>(appUsers.size());

			for(int userIndex = 0; userIndex < appUsers.size(); userIndex++) {
				map.put(appUsers.get(userIndex).getAccountID(), appUsers.get(userIndex));
			}
			feed.setAppUsersMap(map);
			feed.setComments(feed.getCommentText().split("@@@"));
		}

		return list;
	}

}
