package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the account's messages (download type 14) into the message table, where the alerts
 * screen reads them. Alerts are on when the event has app users or notifications.
 */
public final class MessageDownloader extends ConferenceDownloader {

	/**
	 * Filled with the server URL, the event id and the account id. Unlike the map download, this
	 * uses the account and not the client.
	 */
	private String urlTemplate = "%s/app/messages/MessageDocking2016-01.asp?EventID=%s&AccountID=%s&source=android";

	public MessageDownloader(ConferenceData conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		// Skipped unless the event has app users or notifications.
		return conference.getConfigInfo().hasAppUsers() || conference.getConfigInfo().hasNotifications();
	}

	@Override
	protected String getEventKey() {
		return String.format(urlTemplate, getServerUrl(), getAccountEventId(),
				conference.getAccountDetails().getAccountID());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new MessageXmlHandler(EventScribeApplication.getInstance(), conference);
	}
}
