package com.velnevio.mydefaultpname.maps;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the event's venue maps (download type 11) into the map table, where the map screens
 * read them: a label and an image URL each.
 */
public final class MapDownloader extends ConferenceDownloader {

	/**
	 * Filled in order with the server URL, the event id and the client id.
	 */
	private String urlTemplate = "%s/app/maps/mapDocking2018-01.asp?EventID=%s&ClientID=%s&source=android";

	public MapDownloader(ConferenceData conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		// Always runs; it does not depend on any event setting.
		return true;
	}

	@Override
	protected String getEventKey() {
		return String.format(urlTemplate, getServerUrl(), getAccountEventId(), getAccountClientId());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new MapXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
