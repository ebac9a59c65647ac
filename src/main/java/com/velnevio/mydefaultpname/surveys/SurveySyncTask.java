/*
 * Gives the ConferenceDownloader base its survey settings: whether this download runs, which
 * server query it requests, and which SAX handler parses the reply.
 */
package com.velnevio.mydefaultpname.surveys;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloader for Surveys
 *
 */
public final class SurveySyncTask extends ConferenceDownloader {

	public SurveySyncTask(ConferenceData data) {
		super(data);
	}

	@Override
	public boolean isEnabled() {
		// Enabled only when the conference configuration reports that it has surveys.
		return this.conference.getConfigInfo().hasSurveys();
	}

	@Override
	protected String getEventKey() {
		// The five placeholders are filled in order with the server URL, event ID, client ID,
		// account ID and account access level.
		return String.format("%s/app/surveys/surveyDocking2014-01.asp?eventID=%s&clientID=%s&AccountID=%s&aal=%s&source=android", 
				getServerUrl(), getAccountEventId(),
				getAccountClientId(), conference.getAccountDetails().getAccountID(),
				conference.getAccountDetails().getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new SurveyXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
