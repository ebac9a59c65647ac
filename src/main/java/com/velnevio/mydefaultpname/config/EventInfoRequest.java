/*
 * Downloads the event info for one conference and parses the XML response with EventInfoHandler.
 * The request key is a URL built from the event ID, client ID, account ID and access level. After
 * a download, the conference field is replaced with a freshly loaded ConferenceData for the same
 * event, so later reads use the newly stored values.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Retrieves the event info from the server.
 */
public final class EventInfoRequest extends ConferenceDownloader {

   public EventInfoRequest(ConferenceData conferenceData) {
      super(conferenceData);
   }

   @Override
   protected final DefaultHandler getXmlHandler() {
      return new EventInfoHandler(EventScribeApplication.getInstance(), conference);
   }

   /**
    * The five %s slots are filled in order: server base address, event ID, client ID, account ID,
    * account access level.
    */
   private String urlFormat =
         "%s/app/events/EventInfo2018-01.asp"
               + "?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android";

   @Override
   protected final void onDownloaded() {
      // reload the conference data after the download
      conference = ConferenceData.forEvent(conference.getEventID());
   }

   @Override
   protected final String getEventKey() {
      // Requires account details to be present. If getAccountDetails() returns null, building this
      // key throws NullPointerException.
      return String.format(urlFormat, new Object[] {
            "https://www.conference-server.example",
            conference.getEventID(),
            conference.getClientID(),
            conference.getAccountDetails().getAccountID(),
            conference.getAccountDetails().getAccountAccessLevel()
      });
   }

   @Override
   public final boolean isEnabled() {
      // This request is enabled unconditionally, for every conference.
      return true;
   }
}
