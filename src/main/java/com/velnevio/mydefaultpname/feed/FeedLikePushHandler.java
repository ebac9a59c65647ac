package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

public final class FeedLikePushHandler implements SyncHandler {

    @Override
    public boolean upload(SyncData syncData, String serverUrl) {
        // Post data is "@@@"-separated; field 5 is sent as likeChoice and field 4 as date, out of
        // order.
        final String[] params = syncData.getPostData().split("@@@");

        // At least six fields are required, or the index lookups throw.
        final String url = String.format("%s/app/activityfeed/likePush2017-01.asp?EventID=%s&ClientID=%s&likeAccountID=%s&activityID=%s&likeChoice=%s&date=%s&source=android", serverUrl, params[0], params[1], params[2], params[3], params[5], params[4]);

        return HttpUtils.sendRequest(url, "SYNC_KEY_PLACEHOLDER");
    }

}
