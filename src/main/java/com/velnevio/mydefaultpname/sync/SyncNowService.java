/*
 * Foreground IntentService that uploads one SyncData per Intent and toasts an optional outcome
 * message. Intents are handled one at a time on the worker thread. onCreate builds the Handler on
 * the main thread so that MessageRunnable toasts run there. syncItem picks the handler by the
 * record's type and uploads to the conference's server URL; on success it marks the row synced and
 * saves it.
 */
package com.velnevio.mydefaultpname.sync;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

public class SyncNowService extends IntentService {

	public SyncNowService() {
		super("SyncNowService");
	}
	
	private Handler handler = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		handler = new Handler();
		// From Android O onward, the helper-built notification is used; older versions get an
		// empty Notification.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			startForeground(1, FileUtils.createSyncNotification(getApplicationContext()));
		} else {
			startForeground(1, new Notification());
		}
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		boolean success = syncItem((SyncData) intent.getSerializableExtra("syncable"));
		// The Intent can carry both texts. For example, a failed upload with an empty errorMessage
		// shows no toast.
		String key = success ? "successMessage" : "errorMessage";
		String toToast = intent.getStringExtra(key);
		if (TextChecks.isNotEmptyText(toToast)) {
			handler.post(new MessageRunnable(this, toToast));
		}
	}
	
	
	private synchronized boolean syncItem(SyncData item) {

		ConferenceData cd = ConferenceData.forEvent(item.getAppEventID());

		// If app or config info is missing, or killTraffic() is on for a notes type, the attempt
		// ends without touching the row, so it stays unsynced.
		if (cd.getAppInfo() == null ||
				cd.getConfigInfo() == null ||
				(cd.getConfigInfo().killTraffic() && item.isSyncKilledDueToTraffic())) {
			return false;
		}
		
		SyncHandler handler = SyncHandlerRegistry.getInstance().getHandler(item.getDataType());
		// A null conference is acceptable here because update is given the item directly and does
		// not use the conference.
		SyncDataDao dao = new SyncDataDao(getApplicationContext(), null);
		String serverUrl = cd.getAppInfo().getServerUrl();
		if (handler.upload(item, serverUrl)) {
			ReportingLogger.logEvent("Synced data: " + item.getDataType() + " " + item.getPostData(), item.getAppEventID());
			// The row is marked and saved only after a successful upload. On failure it keeps "0",
			// so findUnsynced still returns it.
			item.setSynced("1");
			dao.update(item);
			return true;
		} else {
			ReportingLogger.logEvent("Sync failed for: " + item.getDataType() + " " + item.getPostData(), item.getAppEventID());
			return false;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
	   return null;
	}
    
}
