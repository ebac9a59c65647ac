/*
 * Downloads the poster notes for the conference's account and parses the response with
 * PosterNotesHandler. The request URL is built from the server URL, event ID, account ID and
 * access level. The download is enabled only when the conference config reports posters.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class PosterNotesTask extends ConferenceDownloader {
	private String urlFormat = "%s/app/posters/PosterNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=0&aal=%s&source=android";
	
	public PosterNotesTask(ConferenceData conference) {
		super(conference);
	}
	
	@Override protected final DefaultHandler getXmlHandler() {
		return new PosterNotesHandler(EventScribeApplication.getInstance(), conference);
	}
	
	@Override protected final String getEventKey() {
		// Arguments must follow the four %s slots in order: server URL, EventID, AccountID, then
		// the access level sent as aal.
		return String.format(
			urlFormat,
			getServerUrl(),
			getAccountEventId(),
			conference.getAccountDetails().getAccountID(),
			conference.getAccountDetails().getAccountAccessLevel());
	}

	@Override public final boolean isEnabled() {
		return conference.getConfigInfo().hasPosters();
	}
}
