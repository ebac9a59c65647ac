/*
 * Queues a GDPR consent record for upload to the server sync. submit first builds and saves a sync
 * record for the GDPR data, keyed to its event and client. It then inserts six named parameters,
 * each pointing at that same record, into the parameter DAO. Automatic sync for the event starts
 * only after every parameter has been inserted.
 */
package com.velnevio.mydefaultpname.gdpr;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

public final class GdprSubmitter {

    private final Context context;
    private final AccountDetails accountDetails;
    private final SyncDataDao syncManager;
    private SyncParamDao syncQueue;

    /**
     * Instantiates a new GDPR submitter
     *
     * @param context        a Context
     * @param accountDetails Details
     * @param syncManager    the sync data DAO
     * @param syncQueue      the sync parameter DAO
     */
    public GdprSubmitter(Context context,
                         AccountDetails accountDetails,
                         SyncDataDao syncManager,
                         SyncParamDao syncQueue) {
        this.context = context;
        this.accountDetails = accountDetails;
        this.syncManager = syncManager;
        this.syncQueue = syncQueue;
    }

    /** Submits GDPR data to sync */
    public final void submit(GdprData data, String signature) {
        // A new record is made on every call, identified by the GDPR data's id and typed "Gdpr",
        // so two submissions of the same data create two records.
        SyncData dataPoint = new SyncData();
        dataPoint.setDataId(data.getId());
        dataPoint.setDataType("Gdpr");
        dataPoint.setPostData("POST_DATA_WITH_RESPONSE");

        syncManager.saveDataForEvent(dataPoint, data.getAppEventID(), data.getAppClientID());

        // Capacity 6 matches the six parameters added below; all of them take the same dataPoint,
        // which ties them to the record saved above.
        List<SyncParam> params = new ArrayList<>(6);

        params.add(new SyncParam(dataPoint, "eventID", data.getAppEventID()));
        params.add(new SyncParam(dataPoint, "clientID", data.getAppClientID()));
        params.add(new SyncParam(dataPoint, "signature", signature));
        params.add(new SyncParam(dataPoint, "accountID", accountDetails.getAccountID()));
        params.add(new SyncParam(dataPoint, "tcID", data.getId()));
        params.add(new SyncParam(dataPoint, "privacyText", data.getFullText()));

        for (int i = 0; i < params.size(); i++) {
            SyncParam syncParams = params.get(i);
            syncQueue.insert(syncParams);
        }
        // Called last, once the record and all its parameters are stored, so the sync started for
        // this event can see the complete set.
        Navigator.startAutoSync(context, data.getAppEventID());
    }
}
