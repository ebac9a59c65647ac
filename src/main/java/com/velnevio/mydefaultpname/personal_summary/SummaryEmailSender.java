/*
 * Queues a request for the server to email the account its personal summary. It packs account key,
 * event ID and client ID into a SyncData of type "PersonalSummary" and saves it for the event and
 * client. It then shows a toast and asks Navigator to run that same record's sync now, with
 * success and error messages.
 */
package com.velnevio.mydefaultpname.personal_summary;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;

public final class SummaryEmailSender {

	public static void sendSummaryEmail(Context context, ConferenceData conference) {
		SyncDataDao dao = new SyncDataDao(context, conference);

		SyncData data = new SyncData();
		data.setDataId("No ID for personal summary");
		data.setDataType("PersonalSummary");

		AccountDetails account = conference.getAccountDetails();
		List<String> postData = new ArrayList<String>();
		postData.add(account.getAccountKey());
		postData.add(account.getAccountEventID());
		postData.add(account.getAccountClientID());
		// Joined as key@@@eventID@@@clientID. SummaryEmailHandler splits on the same separator and
		// reads the parts by position, so this order must stay fixed.
		data.setPostData(TextUtils.join("@@@", postData));

		dao.saveDataForEvent(data, conference.getEventID(),
				conference.getClientID());

		Toast.makeText(context, "Contacting Server...", Toast.LENGTH_SHORT)
				.show();

		Navigator.startSyncNow(context, data,
				context.getString(R.string.email_summary_success),
				context.getString(R.string.email_summary_error));
	}
}
