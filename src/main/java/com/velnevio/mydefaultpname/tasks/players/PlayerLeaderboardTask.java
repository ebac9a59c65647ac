/*
 * Configures a ConferenceDownloader for the leaderboard feed. The feed URL comes from the event's
 * config, the task counts as enabled only when that URL is non-empty, and PlayerXmlHandler parses
 * the response.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.TextChecks;

import org.xml.sax.helpers.DefaultHandler;

public final class PlayerLeaderboardTask extends ConferenceDownloader {

	public PlayerLeaderboardTask(ConferenceData conference) {
		super(conference);
	}

	@Override
	public boolean isEnabled() {
		return TextChecks.isNotEmptyText(getLeaderboardUrl());
	}

	@Override
	protected String getEventKey() {
		// The configured URL is used unchanged as the request key, with no parameters added.
		return getLeaderboardUrl();
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new PlayerXmlHandler(EventScribeApplication.getInstance(), conference);
	}
	
	private String getLeaderboardUrl() {
		return conference.getConfigInfo().getLeaderboardURL();
	}

}
