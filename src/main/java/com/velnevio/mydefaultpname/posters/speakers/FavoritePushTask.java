/*
 * Turns one queued sync record into a favorite-push request by splitting its post data into six
 * fields, placing them in the query string of a URL under the given base url, and sending it with
 * HttpUtils.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

public final class FavoritePushTask implements SyncHandler {

	/* (non-Javadoc)
	 * @see com.velnevio.mydefaultpname.sync.SyncHandler#upload(com.velnevio.mydefaultpname.sync.SyncData, java.lang.String)
	 */
	@Override
	public final boolean upload(SyncData data, String url) {
		// Post data needs at least six "@@@"-separated fields, in the order the format below
		// consumes them; fewer throws ArrayIndexOutOfBoundsException.
		String[] params = data.getPostData().split("@@@");
		String favoritePushUrl = String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&posterpresenterID=%s&date=%s&isScheduled=%s&source=android",
				url, params[0], params[1], params[2], params[3], params[4], params[5]);

		// The result is whatever HttpUtils.sendRequest reports, passed straight back to the sync
		// caller.
		return HttpUtils.sendRequest(favoritePushUrl, "Ravenholt");
	}
}
