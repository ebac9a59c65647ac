package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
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
		return conference.getConfigInfo().hasExhibitors();
	}

	@Override
	protected final String getEventKey() {
		return String.format("%s/app/exhibitors/exhibitorDocking.asp?EventID=%s&ClientID=%s&AccountID=%s&source=android",
				getServerUrl2(), conference.getEventID(), conference.getClientID(),
				conference.getAccountDetails().getAccountID());
	}

	@Override
	protected final void onDownloaded() {
		// The booth screens tell the user that the data is still coming until this is set.
		AccountDetails account = conference.getAccountDetails();
		AccountDetailsDao dao = new AccountDetailsDao(EventScribeApplication.getInstance());
		dao.refresh2(account);
		account.setExhibitorsDownloaded(true);
		dao.update2(account);
		// The screens read the app's cached copy of the loaded event's account.
		dao.refresh2(EventScribeApplication.getAccountDetails());
	}

	@Override
	protected final DefaultHandler getXmlHandler() {
		return new BoothXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
