/*
 * Tells the shared ConferenceDownloader machinery where to fetch the consent form and how to parse
 * it. The request address combines the server URL with the conference's event and client IDs, and
 * GdprFormXmlHandler parses the response.
 */
package com.velnevio.mydefaultpname.gdpr;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the privacy policy details from the server.
 */
public final class GdprFormRetriever extends ConferenceDownloader {

    public GdprFormRetriever(ConferenceData conference) {
        super(conference);
    }

    @Override
    protected final String getEventKey() {
        return String.format(
            "%s/app/privacy/getConsentForm2018-01.asp?EventID=%s&ClientID=%s&source=android",
            getServerUrl(),
            conference.getEventID(),
            conference.getClientID());
    }

    @Override
    protected final DefaultHandler getXmlHandler() {
        return new GdprFormXmlHandler(EventScribeApplication.getInstance(), conference);
    }

    @Override
    public final boolean isEnabled() {
        // Always enabled, so this download is never skipped by that check.
        return true;
    }

}
