/*
 * Uploads one favorite change by splitting the stored post data on "@@@" into five fields and
 * putting them, with the current time in seconds, into a URL built on the sync base URL. The
 * result of HttpUtils.sendRequest is returned as the upload outcome.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

public final class FavoritePushSyncer implements SyncHandler {

    @Override
    public boolean upload(SyncData syncData, String syncUrl) {
        // The post data must hold at least five "@@@"-separated fields in URL order; with fewer,
        // indexing throws ArrayIndexOutOfBoundsException.
        final String[] syncOpts = syncData.getPostData().split("@@@");
        // Whole seconds, e.g. 1700000123456 ms becomes 1700000123.
        final long date = System.currentTimeMillis() / 1000;
        final StringBuilder url = new StringBuilder();
        url.append("%s/app/planner/FavPush2016-02.asp?accountKey=%s&eventID=%s&accountID=%s");
        url.append("&presentationID=%s&isScheduled=%s&date=%s&source=android");
        return HttpUtils.sendRequest(String.format(url.toString(), syncUrl,
                syncOpts[0], syncOpts[1], syncOpts[2], syncOpts[3], syncOpts[4], date), "Thornbury");

    }
}
