/*
 * Queues a like on a feed entry for upload. It saves a SyncData record of type "FeedLike" that
 * holds the entry's guid and the post data the entry builds from the account details, then asks
 * the Navigator to start a sync for that record.
 */
package com.velnevio.mydefaultpname.feed;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

public final class FeedLikeSyncer {

    private final Context context;
    private final AccountDetails accountDetails;
    private final SyncDataDao syncManager;

    public FeedLikeSyncer(Context inputContext, AccountDetails inputAccountDetails, SyncDataDao inputSyncManager) {
        context = inputContext;
        accountDetails = inputAccountDetails;
        syncManager = inputSyncManager;
    }

    public final void queueLike(FeedData feed) {
        SyncData mData = new SyncData();
        mData.setDataId(feed.getGuid());
        mData.setDataType("FeedLike");
        mData.setPostData(feed.getSyncPostData(accountDetails));
        syncManager.saveData(mData);

        Navigator.startSync(context, mData);
    }

}
