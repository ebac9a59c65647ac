package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

/**
 * Sends exhibitor tracking updates to the server.
 */
public final class ExhibitorTrackingSync implements SyncHandler {

	/**
	 * URL format string for updating exhibitor tracking.
	 */
	static final String URL_FORMAT_STRING = "%s/app/exhibitors/"
			+ "ExhibitorTrackingUpdate.asp"
			+ "?EventId=%s"
			+ "&ClientID=%s"
			+ "&CompanyID=%s"
			+"&accountKey=%s"
			+ "&AccountID=%s"
			+ "&source=android";

	/**
	 * Method to send booth tracking data to the server.
	 * 
	 * @param data
	 *            the data
	 * @param baseUrl
	 *            the server base URL
	 */
	@Override
	public boolean upload(SyncData data, String baseUrl) {
		// Post data holds at least five fields joined by "@@@": event id, client id, company id,
		// account key and account id, in the order of the URL placeholders; fewer fields throw
		// ArrayIndexOutOfBoundsException.
		String[] postData = data.getPostData().split("@@@");
		// Fields are inserted as they are, with no URL encoding.
		String webPacket = String.format(URL_FORMAT_STRING, baseUrl, postData[0], postData[1], postData[2], postData[3], postData[4]);
		return HttpUtils.sendRequest(webPacket, "REPLACE_WITH_ACCESS_KEY");
	}

}
