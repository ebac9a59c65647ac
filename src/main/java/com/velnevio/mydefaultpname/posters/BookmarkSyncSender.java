/*
 * Sends one queued bookmark change: it splits the stored post data and fills the values into the
 * bookmark request URL under the given base URL.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.network.HttpUtils;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;

public final class BookmarkSyncSender implements SyncHandler {

    @Override
    public final boolean upload(SyncData syncData, String baseUrl) {
        // post data holds the query values joined by "@@@"
        String[] postValue = syncData.getPostData().split("@@@");

        // Needs at least nine parts, in query order; fewer throw ArrayIndexOutOfBoundsException,
        // and since split drops trailing empty strings, an empty final value also leaves too few.
        String getURL = String.format("%s/app/posters/PosterBookmark2015-01.asp?EventID=%s&ClientID=%s&AccountID=%s&posterid=%s&AccountKey=%s&posterBookmark=%s&AccountFirstName=%s&AccountLastName=%s&AccountEmail=%s&source=android", baseUrl, postValue[0], postValue[1], postValue[2], postValue[3], postValue[4], postValue[5], postValue[6], postValue[7], postValue[8]);
        return HttpUtils.sendRequest(getURL, "YOUR_REQUEST_KEY");
    }
}
