package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

/**
 * Sends the account's request for an exhibitor's information, as queued by
 * SendExhibitorInfoActivity.
 */
public final class ExhibitorInfoSender implements SyncHandler {

	/**
	 * URL format string for the exhibitor info request.
	 */
	static final String URL_FORMAT_STRING = "%s/app/exhibitors/"
			+ "SendExhibitorInfo.asp"
			+ "?accountKey=%s"
			+ "&EventID=%s"
			+ "&CompanyID=%s"
			+ "&body=%s"
			+ "&source=android";

	@Override
	public boolean upload(SyncData data, String baseUrl) {
		// Post data holds four fields joined by "@@@": account key, event id, company id and the
		// body, which SendExhibitorInfoActivity has already URL-encoded.
		String[] postData = data.getPostData().split("@@@");
		// An empty body leaves no fourth field after the split.
		String body = postData.length > 3 ? postData[3] : "";
		// Needs at least three fields; fewer throw ArrayIndexOutOfBoundsException. Example:
		// "K@@@E@@@C@@@hi" sends accountKey=K, EventID=E, CompanyID=C, body=hi. The body goes in
		// unchanged because it is already encoded.
		String webPacket = String.format(URL_FORMAT_STRING, baseUrl, postData[0], postData[1], postData[2], body);
		return HttpUtils.sendRequest(webPacket, "REPLACE_WITH_ACCESS_KEY");
	}

}
