/*
 * Fetches ahead of time the remote images tied to one event's presentations. runTask queries every
 * presentation row whose appEventID matches the inherited conference and wraps each row in a
 * Presentation. It then passes that presentation's thumbnail URL and each badge URL to the
 * inherited downloadImage.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.dao.QueryOptions;

import java.util.List;

/**
 * Downloads all remote images related to the presentations.
 */
public final class PresentationImagePreloader extends NetworkTask {

	public PresentationImagePreloader(NetworkCallback networkcallback,
		ConferenceData conferenceData) {
		super(networkcallback, conferenceData);
	}

	@Override
	public final void runTask() {
		// Query all presentations in this event
		PresentationDao presentationDao = new PresentationDao(
				EventScribeApplication.getInstance(),
				conference);
		QueryOptions q = new QueryOptions();
		q.setOption("appEventID", conference.getEventID());
		List<PresentationData> presentations = presentationDao.find(q);
				
		for (PresentationData pData : presentations) {
			
			Presentation p = new Presentation(pData, conference);

			// Pre-load the thumbnail
			if (p.bmpExists()) {
				// Passed only when bmpExists is true, so a presentation without a thumbnail makes
				// no request.
				downloadImage(p.getThumbnailURL());
			}

			// Pre-load any badges
			if (p.hasBadges()) {
				List<Badge> badges = p.getBadges();
				// One download per badge, in list order.
				for (int k = 0; k < badges.size(); k++) {
					Badge badge = badges.get(k);
					downloadImage(badge.getBadgeUrl());
				}
			}

		
		}		
	}

	
}
