/*
 * Queues a feed post or comment for upload by writing sync records instead of calling the server.
 * uploadComment first saves one SyncData, typed "FeedComment" and keyed by the item's GUID,
 * against the item's event and client. Then, if a photo path is given, it adds one SyncFile tied
 * to that record, and last it adds seven SyncParam rows that carry the item's fields. Both the
 * new-comment and new-feed screens call it and then start auto sync.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the mechanics of syncing a comment to the server
 */
public final class FeedCommentSyncer {

    private final SyncDataDao dataSync;
    private final SyncParamDao paramSync;
    private final SyncFileDao fileSync;

    public FeedCommentSyncer(final SyncDataDao dataSyncDao, final SyncParamDao paramSyncDao, final SyncFileDao fileSyncDao) {
        this.dataSync = dataSyncDao;
        this.paramSync = paramSyncDao;
        this.fileSync = fileSyncDao;
    }

    /**
     * Stores a comment and its optional photo as sync records.
     *
     * @param feedData   The comment data object
     * @param photoPath  A path to an optional photo object
     */
    public final void uploadComment(FeedData feedData, final String photoPath) {
        List<SyncParam> params;

        SyncData sData = new SyncData();
        sData.setDataId(feedData.getGuid());
        sData.setDataType("FeedComment");
        // The record is saved before the dependent rows are inserted, and each SyncParam and the
        // SyncFile take sData as their owner.
        dataSync.saveDataForEvent(sData, feedData.getAppEventID(), feedData.getAppClientID());
        // The capacity of 35 only presizes the list; exactly seven params are added below.
        params = new ArrayList<>(35);

        params.add(new SyncParam(sData, "eventID", feedData.getAppEventID()));
        params.add(new SyncParam(sData, "clientID", feedData.getAppClientID()));
        params.add(new SyncParam(sData, "commentGUID", feedData.getGuid()));
        params.add(new SyncParam(sData, "accountID", feedData.getAccountId()));
        params.add(new SyncParam(sData, "comment", feedData.getCommentText()));
        params.add(new SyncParam(sData, "activityDate", feedData.getDate()));
        params.add(new SyncParam(sData, "channel", feedData.getChannel()));

        // A null or empty path adds no file row; FeedNewCommentActivity always passes null, so its
        // comments never carry a photo.
        if (TextChecks.isNotEmptyText((CharSequence) photoPath)) {
            SyncFile sFile = new SyncFile(sData, "zzz", photoPath, 1000000, 1200);
            fileSync.insert(sFile);
        }

        // Params are inserted one at a time in the order they were added, after any file row.
        for (int i = 0; i < params.size(); i++) {
            SyncParam sPara = params.get(i);
            paramSync.insert(sPara);
        }
    }
}
