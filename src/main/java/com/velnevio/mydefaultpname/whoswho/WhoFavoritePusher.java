/*
 * Sends one queued who bookmark change to the server as a request URL whose query string is filled
 * from the SyncData post data.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

/**
 * Class to directly save favorite push requests to the server.
 *
 */
public final class WhoFavoritePusher implements SyncHandler {

	@Override
	public boolean upload(final SyncData data, final String baseUrl) {
		// Parts 0 to 5 must exist, as WhoBookmarkToggle writes them. Fewer parts throw
		// ArrayIndexOutOfBoundsException.
		String[] dataToPush = data.getPostData().split("@@@");
		String saveFavoriteLink = String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&whoID=%s&date=%s&isScheduled=%s&source=android", baseUrl,
				dataToPush[0], dataToPush[1], dataToPush[2], dataToPush[3],
				dataToPush[4], dataToPush[5]);
		// The result of sendRequest is passed back as the upload outcome.
		return HttpUtils.sendRequest(saveFavoriteLink,"JDoe");
	}	
}
