/*
 * Uploads one queued like to the server. It splits the record's "@@@"-separated post data, places
 * the fields in the like-push URL, and sends that URL through HttpUtils.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.network.HttpUtils;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

public final class FeedLikePushHandler implements SyncHandler {

    @Override
    public boolean upload(SyncData syncData, String serverUrl) {
        final String[] params = syncData.getPostData().split("@@@");

        // Fields are read by position and each one is URL-encoded. The sixth field fills
        // likeChoice and the fifth fills date, so the URL order differs from the stored order.
        // Post data with fewer than six fields throws ArrayIndexOutOfBoundsException.
        final String url = String.format("%s/app/activityfeed/likePush2017-01.asp?EventID=%s&ClientID=%s&likeAccountID=%s&activityID=%s&likeChoice=%s&date=%s&source=android", serverUrl, encode(params[0]), encode(params[1]), encode(params[2]), encode(params[3]), encode(params[5]), encode(params[4]));

        return HttpUtils.sendRequest(url, "SYNC_KEY_PLACEHOLDER");
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
