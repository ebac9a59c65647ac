/*
 * Configures the exhibitor notes download for one conference. The download is enabled only when
 * the conference has exhibitors and its getINetKa setting is not yes. It builds the request URL
 * from the server, the event and the account, and passes the response to ExhibitorNotesXmlHandler
 * for parsing and saving.
 */
package com.velnevio.mydefaultpname.booths.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads and parses the exhibitor notes data.
 *
 */
public final class ExhibitorNotesDownloader extends ConferenceDownloader {

    public ExhibitorNotesDownloader(ConferenceData conference) {
        super(conference);
    }

    @Override
    public final boolean isEnabled() {
        return conference.getConfigInfo().hasExhibitors()
               && !TextChecks.isYes(conference.getConfigInfo().getINetKa());
    }

    @Override
    protected final String getEventKey() {
        // TimeStamp is always sent as 0, and version and source are constant, so only the server
        // URL, the event ID and the account ID change between requests.
        return String
            .format("%s/app/exhibitors/ExNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&version=%s&source=android",
                getServerUrl(),
                getAccountEventId(),
                conference.getAccountDetails().getAccountID(),
                "0",
                "992ae560");
    }

    @Override
    protected final DefaultHandler getXmlHandler() {
        return new ExhibitorNotesXmlHandler(EventScribeApplication.getInstance(), conference);
    }


}
