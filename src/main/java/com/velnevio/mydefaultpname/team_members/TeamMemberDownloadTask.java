/*
 * Downloads and parses a conference's team-member data through ConferenceDownloader. The
 * team-member zip name from the config serves as the event key, and TeamMemberXmlHandler parses
 * the XML. isEnabled allows the download only for accounts with a team-member role and only while
 * that zip has not been marked done. onDownloaded sets that mark, so the same zip is not fetched
 * twice.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.velnevio.mydefaultpname.utils.TextChecks;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads and parses team member data.
 */
public final class TeamMemberDownloadTask extends ConferenceDownloader {

	/**
	 * Creates a task with the specified conference.
	 * @param conf
	 */
	public TeamMemberDownloadTask(final ConferenceData conf) {
		super(conf);
	}

	@Override
	protected String getEventKey() {
		return getTeamMemberZip();
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new TeamMemberXmlHandler(EventScribeApplication.getInstance(), conference);
	}

	private String getTeamMemberZip() {
		return conference.getConfigInfo().getTeamMemberZip();
	}

	@Override
	public boolean isEnabled() {
		// Both conditions are required: the account must hold one of the event's team-member
		// roles, and a zip name must be configured.
		if (conference.getAccountDetails().hasTeamMemberAccess(conference.getConfigInfo().getEventJson().getBoostSettings().getTeamMemberRoles()) &&
				TextChecks.isNotEmptyText(conference.getConfigInfo().getTeamMemberZip())) {
			// The zip name itself is the preference key; once onDownloaded stores "1" under it,
			// this returns false until the config names a different zip.
			return !UserPrefs.getString(this.getTeamMemberZip()).equals("1");
		}
		return false;
	}


	@Override
	protected void onDownloaded() {
		if (TextChecks.isNotEmptyText(this.getTeamMemberZip())) {
			UserPrefs.putString(this.getTeamMemberZip(), "1");
		}

		// The per-event flag is written even when no zip name is set, with the event ID appended
		// as a suffix.
		UserPrefs.putStringWithSuffix("teamMembersDownloaded", "1", conference.getEventID());
	}
}
