/*
 * Builds the activity-feed download for one conference and hands its XML response to a
 * FeedXmlHandler. The URL carries the event, account, channel, record count, a day filter, and
 * either "Updates" or "Pull" depending on the update-only flag. The request is enabled only when
 * the event's feed settings say so.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.xml.sax.helpers.DefaultHandler;

public final class FeedDownloadRequest extends ConferenceDownloader {

	private final String channel;
	private final int recordCount;
	private String dayFilter;
	private final boolean updateOnly;

	public FeedDownloadRequest(ConferenceData conferenceData, String inputChannel, int inputRecordCount, String inputDayFilter, boolean inputUpdateOnly) {
		super(conferenceData);
		channel = inputChannel;
		recordCount = inputRecordCount;
		dayFilter = inputDayFilter;
		updateOnly = inputUpdateOnly;
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new FeedXmlHandler(EventScribeApplication.getInstance(), conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfigInfo().getEventJson().getFeedSettings().isEnabled();
	}

	@Override
	protected String getEventKey() {
		// With no day filter given, today's date is formatted as month/day/year without leading
		// zeros. It is stored in the field, so later calls reuse that same day.
		if(dayFilter == null) {
			dayFilter = new SimpleDateFormat("M/d/yyyy", Locale.US).format(Calendar.getInstance().getTime());
		}

		final String updateType = updateOnly ? "Updates" : "Pull";

		return String.format("%s/app/activityfeed/ActivityDocking2018-01.asp?eventID=%s&AccountID=%s&OS=android&channel=%s&recordCount=%s&dayFilter=%s&updateType=%s", conference.getAppInfo().getServerUrl(), conference.getEventID(), conference.getAccountDetails().getAccountID(), channel, recordCount, dayFilter, updateType);
	}

}
