/*
 * Loads every stored team member of the conference's event and downloads each non-empty photo URL
 * through NetworkTask.downloadImage. The downloads run one after another in the order the query
 * returns them.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Downloads TeamMember photos.
 */
public final class TeamMemberPhotoTask extends NetworkTask {

	/**
	 * Creates a photo download task for the specified conference.
	 * @param callback
	 * @param conf
	 */
	public TeamMemberPhotoTask(final NetworkCallback callback, final ConferenceData conf) {
		super(callback, conf);
	}

	@Override
	public void runTask() {
		TeamMemberDao dao = new TeamMemberDao(EventScribeApplication.getInstance());

		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());

		for(TeamMember teamMember : dao.find(options)) {
			// Members with no photo are skipped; a URL shared by several members is requested once
			// for each of them.
			if(TextChecks.isNotEmptyText(teamMember.getPhoto())) {
				downloadImage(teamMember.getPhoto());				
			}
		}

	}

}
