package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a booth's bookmark flag to the outbound sync queue, as a BoothSyncable record whose params
 * are the form fields BoothSyncHandler posts.
 */
public final class BoothBookmarkSync {
	private final SyncDataDao dataStore;
	private final SyncParamDao paramWriter;
	private final AccountDetails account;

	/**
	 * dd stores the sync records and pd stores their parameters.
	 */
	public BoothBookmarkSync(SyncDataDao dd, SyncParamDao pd, AccountDetails account) {
		this.dataStore = dd;
		this.paramWriter = pd;
		this.account = account;
	}

	/**
	 * Queues one sync record keyed by the booth ID, carrying the booth's current bookmark flag.
	 */
	public final void sync(BoothData booth) {
		SyncData data = new SyncData();
		data.setDataId(booth.getBoothID());
		data.setDataType(SyncData.BOOTH_SYNCABLE);
		// The record is saved before its parameters, since each of them refers back to it.
		dataStore.saveData(data);

		// Capacity 5 matches the five fields added below.
		List<SyncParam> paramCollection = new ArrayList<SyncParam>(5);
		paramCollection.add(new SyncParam(data, "accountID", account.getAccountID()));
		paramCollection.add(new SyncParam(data, "eventID", booth.getAppEventID()));
		paramCollection.add(new SyncParam(data, "clientID", booth.getAppClientID()));
		paramCollection.add(new SyncParam(data, "boothID", booth.getBoothID()));
		// The flag is read when sync runs, so call it after the booth's bookmark has been changed.
		paramCollection.add(new SyncParam(data, "bookmarked", booth.getBookmarked()));

		// Each param is inserted on its own, after the record it refers to has been saved.
		for (int i = 0; i < paramCollection.size(); i++) {
			this.paramWriter.insert(paramCollection.get(i));
		}
	}
}
