/*
 * Sets up the conference download of speaker XML, which PresenterXmlHandler parses into the
 * presenter table. The source is the event's speaker zip setting when present, otherwise a URL
 * built from the server address and account parameters. After a download, the zip value is saved
 * in user preferences under a key per event, and isEnabled compares against it to skip a source
 * already fetched.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class SpeakerDownloader extends ConferenceDownloader {



	/**
	 * Initial format for building the download URL.
	 */
	private String speakerUrlFormat = "%s/app/schedules/Speaker2016-01.asp?"
			+ "EventID=%s"
			+ "&ClientID=%s"
			+ "&PLT=%s"
			+ "&UTO=%s"
			+ "&AccountID=%s"
			+ "&aal=%s"
			+ "&aucmp3=%s"
			+ "&source=android";
			

	/**
	 * Create a SpeakerDownloader that will download information for the given
	 * EventConfig.
	 * 
	 * @param ec
	 *            event configuration to download the speakers for.
	 */
	public SpeakerDownloader(ConferenceData ec) {
		super(ec);
	}

	@Override
	public boolean isEnabled() {
		// True only when the event has presentations and either no speaker zip is set or the set
		// value differs from the stored one. Example: stored "a" and set "a" gives false; set "b"
		// gives true.
		return (!TextChecks.isNotEmptyText(getSpeakerZip2()) || !UserPrefs
				.getString("speakerZip"
						+ conference.getAccountDetails()
								.getAppEventID())
				.equals(getSpeakerZip2()))
				&& conference.getConfigInfo()
						.hasPresentations();
	}

	@Override
	protected String getEventKey() {
		if (TextChecks.isNotEmptyText(getSpeakerZip2())) {
			return getSpeakerZip2();
		} else {
			// Fills the format's eight placeholders in order. PLT is fixed at "1", and only the
			// last four values go through encodeParam.
			return String.format(speakerUrlFormat, getServerUrl(),
					getAccountEventId(), getAccountClientId(), "1",
					encodeParam(conference.getConfigInfo()
							.getUto()),
					encodeParam(conference.getAccountDetails()
							.getAccountID()),
					encodeParam(conference
							.getAccountDetails()
							.getAccountAccessLevel()),
					encodeParam(conference
							.getAccountDetails()
							.getAccountUCodesMp3()));
		}
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new PresenterXmlHandler(EventScribeApplication.getInstance(), conference);
	}

	private String getSpeakerZip2() {
		return conference.getConfigInfo()
				.getSpeakerZip();
	}

	@Override
	protected void onDownloaded() {
		// Nothing is stored when the zip setting is empty, so URL-based downloads stay enabled
		// whenever the event has presentations.
		if (TextChecks.isNotEmptyText(getSpeakerZip2())) {
			UserPrefs.putString("speakerZip"
					+ conference.getAccountDetails()
							.getAppEventID(),
					getSpeakerZip2());
		}
	}

}
