package com.velnevio.mydefaultpname.appusers;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the bookmark state of an app user for the favorites push (AppUserFavPush), saved for the
 * user's event under the given client.
 */
public final class AppUserSyncRequest {

	private final SyncDataDao syncDao;
	private final AppUser user;
	private final String clientId;

	public AppUserSyncRequest(SyncDataDao syncDao, AppUser user, String clientId) {
		this.syncDao = syncDao;
		this.user = user;
		this.clientId = clientId;
	}

	public final void submit() {
		// The logged-in account's details must be loaded; their id and key go into the push.
		AccountDetails account = EventScribeApplication.getAccountDetails();
		SyncData data = new SyncData();
		// The queued entry is keyed by the app user's account id with type APP_USER.
		data.setDataId(user.getAccountID());
		data.setDataType(SyncData.APP_USER);
		// Six fields in the order AppUserFavPush reads them: event, account, account key, app
		// user, Unix seconds and the bookmark flag.
		List<String> params = new ArrayList<String>();
		params.add(user.getAppEventID());
		params.add(account.getAccountID());
		params.add(account.getAccountKey());
		params.add(user.getAccountID());
		// Milliseconds to whole seconds: 1700000000123 becomes "1700000000".
		params.add("" + System.currentTimeMillis() / 1000L);
		params.add(user.getBookmarked());
		// No field may contain "@@@", or the push would read the fields out of place.
		data.setPostData(TextUtils.join("@@@", params));
		syncDao.saveDataForEvent(data, user.getAppEventID(), clientId);
	}
}
