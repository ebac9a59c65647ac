package com.velnevio.mydefaultpname.presentations;

import android.content.Context;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

/**
 * Simple synchronization helper.
 */

public final class PresentationSyncHelper {

    private final SyncDataDao syncManager;
    private Context context;

    /**
     * The context is kept for starting syncs and is exposed through getContext.
     */
    public PresentationSyncHelper(Context context, SyncDataDao syncManager) {
        super();
        this.context = context;
        this.syncManager = syncManager;
    }

    /**
     * Synchronizes the presentation with the server. Uses the sync manager
     * to store the data and hands it to the Navigator to start the sync.
     * @param presentation the item to be synced. The data must be pre-formatted
     *                     in that the getSyncPostData() method needs to return
     *                     the exact format that the server is expecting.
     */
    public void syncPresentation(Presentation presentation) {
        SyncData syncData = new SyncData();
        syncData.setDataId(presentation.getId());
        syncData.setDataType("PresentationData");
        syncData.setPostData(presentation.getSyncPostData());
        syncManager.saveData(syncData);
        Navigator.startSync(context, syncData);
    }

    public Context getContext() {
        return context;
    }
}
