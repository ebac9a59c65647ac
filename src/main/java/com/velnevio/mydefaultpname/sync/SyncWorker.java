package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.util.List;

/*  Worker for syncing unsynced data.
 */

public final class SyncWorker {

	private ConferenceData appConfig;
	private SyncDataDao syncStore;
	
	public SyncWorker(ConferenceData appInfo, SyncDataDao dbHelper) {
		this.appConfig = appInfo;
		this.syncStore = dbHelper;
	}
	
	/*
	 * Syncs all unsynced data objects
	 */
	public final boolean syncUnsynced() {
		boolean allSynced = true;
		
		QueryOptions options = new QueryOptions();
		// Only records whose synced column is "0" are fetched; a successful sync flips it to "1"
		// so the next run skips them.
		options.setOption("synced", "0");
		
		List<SyncData> unsyncedData = syncStore.find(options);
		
		for (SyncData du : unsyncedData) {
			
			// Only sync with a live app info and config, and skip traffic kill points while kill traffic is enabled
			boolean canSync = appConfig != null && appConfig.getAppInfo() != null &&
						 (appConfig != null && appConfig.getConfigInfo() != null &&
					   (!appConfig.getConfigInfo().killTraffic() || !du.isSyncKilledDueToTraffic()));
			
			// Records skipped here leave allSynced true and stay unsynced for a later run.
			if (canSync) {
				// Found something that isn't synced
				boolean success = SyncHandlerRegistry.getInstance().getHandler(du.getDataType()).upload(du, appConfig.getAppInfo().getServerUrl());
				// A failure leaves the record at "0", so it is retried on the next call; no
				// attempt count is kept.
				if (success) {
					// Update local event
					du.setSynced("1");
					syncStore.update(du);
				} else {
					// Something failed, know that not all events synced successfully
					allSynced = false;
				}
			}
		}
		
		// True also when nothing was pending or every pending record was skipped.
		return allSynced;
	}
	
}
