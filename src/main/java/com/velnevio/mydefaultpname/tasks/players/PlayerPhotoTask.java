/*
 * Network task that loads the stored players of the current event and downloads each player's
 * photo through the inherited downloadImage.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

/**
 * Downloads the photos of the players of an event
 */
public final class PlayerPhotoTask extends NetworkTask {

	public PlayerPhotoTask(NetworkCallback networkCallback,
			ConferenceData account) {
		super(networkCallback, account);
	}

	@Override
	public void runTask() {
		PlayerRepository repo = new PlayerRepository(EventScribeApplication.getInstance());
		QueryOptions options = new QueryOptions();
		// Filters stored players by the conference's event ID, so only this event's photos are
		// fetched. With no stored players, nothing is downloaded.
		options.setOption("appEventID", conference.getEventID());
		for (PlayerData pd: repo.find(options)) {
			downloadImage(pd.getPhotoUri());
		}
	}

}
