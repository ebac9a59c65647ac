/*
 * Conference downloader for document data. It builds the documents endpoint URL from the server
 * URL and the conference's event and client IDs, parses the response with DocumentXmlHandler, and
 * is enabled only when the conference config reports document data.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class DocumentLoader extends ConferenceDownloader {

    public DocumentLoader(final ConferenceData conference) {
        super(conference);
    }

    @Override
    protected String getEventKey() {
        // Example: server S, event 5 and client 7 give
        // S/app/documents/dockingDocuments2018-01.asp?EventID=5&ClientID=7&source=android.
        return String.format(
                "%s/app/documents/dockingDocuments2018-01.asp?EventID=%s&ClientID=%s&source=android",
                getServerUrl(),
                conference.getEventID(),
                conference.getClientID()
        );
    }

    @Override
    protected DefaultHandler getXmlHandler() {
        return new DocumentXmlHandler(EventScribeApplication.getInstance(), conference);
    }

    @Override
    public boolean isEnabled() {
        return conference.getConfigInfo().hasDocumentData();
    }

}
