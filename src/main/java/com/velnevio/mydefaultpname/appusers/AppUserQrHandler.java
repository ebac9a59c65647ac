/*
 * Handles a scanned QR code for an App User. It base64-decodes the text after the last "appuser="
 * and uses the first pipe-separated field as the account ID. If that user is found in the current
 * event, it is marked shared and bookmarked, a sync request is queued and triggered, the row is
 * saved, and the details screen opens. Otherwise an unknown-scan message is posted on EventBus.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.accesscba.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.bus.StringHolder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanHandler;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppUtils;

public final class AppUserQrHandler implements ScanHandler {

	public AppUserQrHandler() {}
	
	@Override
	public void handle(Context context, String data, ConferenceData conference) {

		// If "appuser=" is absent, lastIndexOf gives -1 and the substring starts at index 7, so
		// the first seven characters of the data are dropped.
		String encoded = data.substring((data.lastIndexOf("appuser=") + 8));
		String[] splitPieces = AppUtils.decodeBase64(encoded).split("\\|");
		String accountID = splitPieces.length > 0 ? splitPieces[0] : "-1";

		// "-1" marks a missing ID, so an account ID that is literally "-1" also takes the unknown
		// path.
		if(accountID.equals("-1")) {
			org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(context.getString(R.string.qr_scan_unknown)));
			return;
		}

		AppUserDao appUserDao = new AppUserDao(context);
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		options.setOption("accountID", accountID);
		AppUser user = appUserDao.findFirst(options);
		
		  // The three flags are set before the sync request is built, so the queued request sees
		  // the new values. The local row is written after auto-sync has been triggered.
		  if (null != user) {
			  user.setSharedByPermission("1");
			  user.setShareStatus("1");
			  user.setBookmarked("1");
			  
			  SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), conference);
			  new AppUserSyncRequest(syncDao, user, conference.getClientID()).submit();		
			  Navigator.autoSyncEvent(EventScribeApplication.getInstance(), conference);
		
			  appUserDao.update(user);
			  Navigator.openAppUserDetails(context, user);
		  } else {
		  	org.greenrobot.eventbus.EventBus.getDefault().post(new StringHolder(context.getString(R.string.qr_scan_unknown)));
		  }
	}
}
