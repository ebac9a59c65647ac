/*
 * Builds the attendee feed URL from the conference's server and account details, and hands the
 * response to a new AttendeeXmlParser. The download runs only when the event's configuration has
 * attendees.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the attendee XML (download type 4) and stores it through AttendeeXmlParser.
 */
public final class AttendeeDownloader extends ConferenceDownloader {

	/**
	 * The four placeholders take, in order, the server URL, the account event id, the account id
	 * and the account access level.
	 */
	private String urlTemplate = "%s/app/attendees/attendees2016-01.asp?EventID=%s&AccountID=%s&aal=%s&source=android";

	public AttendeeDownloader(ConferenceData conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfigInfo().hasAttendees();
	}

	@Override
	protected String getEventKey() {
		// The "key" returned here is the full request URL built from the template.
		return String.format(urlTemplate, getServerUrl(), getAccountEventId(),
				conference.getAccountDetails().getAccountID(),
				conference.getAccountDetails().getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		// A new parser is created on each call, so one download's parse state never carries over
		// into the next.
		return new AttendeeXmlParser(EventScribeApplication.getInstance(), conference);
	}
}
