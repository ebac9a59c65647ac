/*
 * Sends a stored personal-summary email request to the server. upload splits the record's post
 * data on "@@@" into key, event ID and client ID, in SummaryEmailSender's order, and returns the
 * result of HttpUtils.responseEquals against "1".
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.net.Uri;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

public final class SummaryEmailHandler implements SyncHandler {

	@Override
	public boolean upload(SyncData data, String activity) {
		String[] accountDetails = data.getPostData().split("@@@");
		String url = String
				.format("http://www.app-host.example/app/notes/SummaryLauncherEmail.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s&source=android",
						Uri.encode(accountDetails[0]), Uri.encode(accountDetails[1]),
						Uri.encode(accountDetails[2]));
		return HttpUtils.responseEquals(url, "1");
	}

}
