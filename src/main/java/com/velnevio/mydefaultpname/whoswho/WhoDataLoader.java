/*
 * Plugs the who's-who feed into ConferenceDownloader. It names the feed URL from the event config
 * as the download key, hands parsing to WhoXmlHandler, and after a download remembers that URL for
 * the event. isEnabled compares the remembered URL with the current one, so a feed is fetched
 * again only when its URL changes.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/** Downloads and parses the who file for a given event. */
public final class WhoDataLoader extends ConferenceDownloader {

	public WhoDataLoader(ConferenceData conference) {
		super(conference);
	}

	@Override
	protected String getEventKey() {
		return getWhoUrl();
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new WhoXmlHandler(EventScribeApplication.getInstance(), conference);
	}

	private String getWhoUrl() {
		return conference.getConfigInfo().getWhosWhoURL();
	}

	@Override
	public boolean isEnabled() {
		// True only when the mode is yes, a URL is set, and that URL differs from the stored one.
		// For example, when the stored and current URL are both "a.zip", this gives false.
		return TextChecks.isYes(conference.getConfigInfo().getWhosWhoMode()) &&
				TextChecks.isNotEmptyText(conference.getConfigInfo().getWhosWhoURL()) &&
				!UserPrefs.getString("whosWhoZip" + conference.getAccountDetails().getAppEventID()).equals(getWhoUrl());
	}

	@Override
	protected void onDownloaded() {
		// Save the filename in order to allow for data refresh
		if (TextChecks.isNotEmptyText(getWhoUrl())) {
			// Keyed by "whosWhoZip" plus the app event ID, the same key that isEnabled reads.
			UserPrefs.putString("whosWhoZip" + conference.getAccountDetails().getAppEventID(), getWhoUrl());
		}
	}
}
