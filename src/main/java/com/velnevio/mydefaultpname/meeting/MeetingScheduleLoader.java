/*
 * Downloader for a conference's user schedule. It builds the request URL from the server address
 * and the conference's account IDs, and it parses the response with a MeetingScheduleXmlHandler.
 * The downloader always reports itself as enabled.
 */
package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class MeetingScheduleLoader extends ConferenceDownloader {

    public MeetingScheduleLoader(ConferenceData conferenceData) {
        super(conferenceData);
    }

    @Override
    protected final DefaultHandler getXmlHandler() {
        return new MeetingScheduleXmlHandler(EventScribeApplication.getInstance(), conference);
    }

    @Override
    protected final String getEventKey() {
        // The placeholders receive the server URL, the account event ID, the client ID, the
        // account ID and a fixed version value, in that order, before the fixed source parameter.
        return String.format("%s/app/userSchedules/UserScheduleDocking2016-01.asp?EventID=%s&ClientID=%s&AccountID=%s&version=%s&source=android",
                getServerUrl(),
                conference.getAccountDetails().getAccountEventID(),
                conference.getAccountDetails().getAccountClientID(),
                conference.getAccountDetails().getAccountID(),
                "992ae560");
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
