/*
 * Network task that reads the sponsors stored for the conference's event from the local database
 * and downloads each sponsor's image from its URL.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public final class SponsorDownloadTask extends NetworkTask {

    public SponsorDownloadTask(final NetworkCallback networkCallback,
            final ConferenceData conferenceData) {
        super(networkCallback, conferenceData);
    }

    @Override
    public final void runTask() {
        // check db
        SponsorDao dao = new SponsorDao(EventScribeApplication.getInstance());
        QueryOptions opts = new QueryOptions();
        // The query filters on appEventID, so only sponsors saved under this conference's event ID
        // come back.
        opts.putExtra("appEventID", conference.getEventID());
        List<SponsorData> results = dao.find(opts);

        // process results
        for (SponsorData result : results) {
            // One download call per sponsor, in query order; an empty result downloads nothing.
            downloadImage(result.getSpURL());
        }
    }
}
