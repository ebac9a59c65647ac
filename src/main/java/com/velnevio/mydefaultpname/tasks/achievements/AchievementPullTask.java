/*
 * Supplies a ConferenceDownloader with what it needs for the achievement feed: the task counts as
 * enabled only when the event's config has tasks, the request URL is built for the signed-in
 * account, and an AchievementsXmlHandler parses the response.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class AchievementPullTask extends ConferenceDownloader {

	public AchievementPullTask(ConferenceData conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		return conference.getConfigInfo().hasTasks();
	}

	@Override
	protected String getEventKey() {
		// Event, client, account ID and access level are inserted as query parameters as they
		// stand, with no URL encoding, and source=android is always appended.
		return String.format("%s/app/Tasks/achievementsPull2014-01.asp?eventID=%s&clientID=%s&AccountID=%s&aal=%s&source=android",
				getServerUrl(), getAccountEventId(), 
				getAccountClientId(), conference.getAccountDetails().getAccountID(), conference.getAccountDetails().getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new AchievementsXmlHandler(EventScribeApplication.getInstance(), conference);
	}

}
