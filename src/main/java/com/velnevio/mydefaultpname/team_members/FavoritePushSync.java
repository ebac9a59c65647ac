/*
 * Uploads a queued team member bookmark as a favourites push request and returns the boolean
 * HttpUtils.sendRequest gives back.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

/**
 * Sends a team member bookmark through the favourites push, as the presenter favourites do.
 */
public final class FavoritePushSync implements SyncHandler {

	@Override
	public boolean upload(SyncData sync, String baseUrl) {
		// There are six fields, in the order onBookmarkChanged writes them: event, account,
		// account key, member, seconds and bookmarked flag. Fewer than six makes the indexing
		// throw.
		String[] args = sync.getPostData().split("@@@");
		String url = String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&teamMemberID=%s&date=%s&isScheduled=%s&source=android", baseUrl, args[0], args[1], args[2], args[3], args[4], args[5]);
		return HttpUtils.sendRequest(url, "SYNC_KEY_PLACEHOLDER");
	}

}
