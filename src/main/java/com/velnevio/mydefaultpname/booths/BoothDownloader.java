package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the booth data set of an event (type 5): the booths, their staff and the expo
 * schedule.
 */
public final class BoothDownloader extends ConferenceDownloader {

	public BoothDownloader(ConferenceData conference) {
		super(conference);
	}

	@Override
	public final boolean isEnabled() {
		// Nothing is downloaded unless the event's configuration has exhibitors.
		return conference.getConfigInfo().hasExhibitors();
	}

	@Override
	protected final String getEventKey() {
		// The feed URL carries the event, client and account ids of this conference.
		return String.format("%s/app/exhibitors/exhibitorDocking.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getServerUrl(), conference.getEventID(), conference.getClientID(),
				conference.getAccountDetails().getAccountID());
	}

	@Override
	protected final void onDownloaded() {
		// The booth screens tell the user that the data is still coming until this is set.
		updateAccount(conference, () -> conference.getAccountDetails().setExhibitorsDownloaded(true));
	}

	@Override
	protected final DefaultHandler getXmlHandler() {
		// The handler gets the application context rather than a screen's.
		return new BoothXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
