/*
 * Uploads one queued poster-notes change to the server. It splits the sync record's post data on
 * the @@@ separator into nine fields, maps them in fixed order to named form parameters, and posts
 * them to the notes push endpoint on the given server. It returns the upload client's result.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.util.HashMap;

public final class PosterNotesPusher implements SyncHandler {
	private static final String PUSH_VERSION = "992ae560";
	private static final String PUSH_URL_FORMAT = "%s/app/posters/PosterNotesPushWIthImage2013-01.asp?version=%s&source=android";
	
	@Override
	public final boolean upload(SyncData data, String serverUrl) {
		// Keep trailing empty fields so empty notes still yield all nine values
		String[] postData = data.getPostData().split("@@@", -1);
		// Position is the contract: index 0 is the account ID and index 8 the notes text. Post
		// data with fewer than nine pieces throws ArrayIndexOutOfBoundsException here.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("AccountID", postData[0]);
		params.put("AccountFirstName", postData[1]);
		params.put("AccountLastName", postData[2]);
		params.put("AccountKey", postData[3]);
		params.put("AccountEmail", postData[4]);
		params.put("ClientID", postData[5]);
		params.put("EventID", postData[6]);
		params.put("PosterID", postData[7]);
		params.put("PosterNotes", postData[8]);
		return UploadClient.upload(
				String.format(PUSH_URL_FORMAT, serverUrl, PUSH_VERSION), 
				params);
	}
}
