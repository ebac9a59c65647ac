/*
 * Sends one queued favorite to the planner endpoint and returns whatever HttpUtils reports for
 * that request.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

/**
 * Pushes the user's favorites to the server
 *
 */
public final class AppUserFavPush implements SyncHandler {

	@Override
	public boolean upload(SyncData data, String information) {
		// The post data must hold at least six "@@@"-separated fields, in the order the URL uses
		// them. With fewer fields, array indexing throws.
		String[] array = data.getPostData().split("@@@");
		String url = String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&appUserID=%s&date=%s&isScheduled=%s&source=android",
				information, array[0], array[1], array[2], array[3], array[4], array[5]);	
		return HttpUtils.sendRequest(url, "YOUR_SECRET_HERE");
	}
	
}
