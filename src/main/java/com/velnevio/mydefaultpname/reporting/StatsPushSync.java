/*
 * Uploads one statistics record: the sync data's post string is split on @@@ into fixed positions,
 * each mapped to a named form field, and the map is posted through UploadClient, whose result is
 * returned.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.util.HashMap;

public final class StatsPushSync implements SyncHandler {

    @Override
    public boolean upload(final SyncData syncData, final String logSuffix) {
        // At least 24 fields are needed, or indexing throws ArrayIndexOutOfBoundsException; split
        // drops trailing empty strings, so empty last fields shorten the array.
        final String[] parts = syncData.getPostData().split("@@@");
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("eventID", parts[0]);
        params.put("clientID", parts[1]);
        params.put("AccountID", parts[2]);
        params.put("AccountFirstName", parts[3]);
        params.put("AccountLastName", parts[4]);
        params.put("AccountEmail", parts[5]);
        params.put("LogData", parts[6]);
        params.put("numSlideViews", parts[7]);
        params.put("numActiveSeconds", parts[8]);
        params.put("numPresViews", parts[9]);
        params.put("numSlideDownloads", parts[10]);
        params.put("osVer", parts[11]);
        params.put("numNotes", parts[12]);
        params.put("os", parts[13]);
        params.put("deviceType", parts[14]);
        params.put("manufacturer", parts[15]);
        params.put("numAnnotations", parts[16]);
        params.put("deviceTypeVer ", parts[17]);
        params.put("AccountAppExhibitorViews", parts[18]);
        params.put("AccountAppPosterDownloads", parts[19]);
        params.put("AccountAppPosterBookmarks", parts[20]);
        params.put("AccountAppPosterNotes", parts[21]);
        params.put("AccountAppPosterViews", parts[22]);
        params.put("CrashCount", parts[23]);

        // The 25th field is optional, so records with 24 fields are also accepted.
        if (parts.length > 24) {
            params.put("numMainScreenAdClicks", parts[24]);
        }

        // The version query value is a fixed string, formatted into the URL.
        final String url = String.format("https://www.stats-server.example/app/stats/LogPush2014-01.asp?OS=Android&version=%s&source=android",
                "992ae560");

        return UploadClient.upload(url, params);
    }

}
