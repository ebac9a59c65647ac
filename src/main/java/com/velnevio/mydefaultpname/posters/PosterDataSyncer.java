/*
 * Queues a poster for upload: it builds a "PosterData" SyncData keyed by poster ID, stores it
 * through the sync DAO, then starts a sync for it.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class PosterDataSyncer {

    private final Context context;
    private final AccountDetails account;
    private final SyncDataDao syncManager;

    public final void syncPosterData(PosterData poster) {
        SyncData data = new SyncData();
        data.setDataId(poster.getPosterID());
        data.setDataType("PosterData");
        // The payload is taken from the poster as it is now, so callers must change the poster
        // before calling.
        data.setPostData(poster.getSyncPostData(account));
        syncManager.saveData(data);
        Navigator.startSync(context, data);
    }
}
