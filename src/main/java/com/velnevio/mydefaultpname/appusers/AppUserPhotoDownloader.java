/*
 * A background network task that loads every stored App User of the conference's event. It hands
 * each one's photo reference to the base task's downloadImage. The callback is passed straight to
 * NetworkTask.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * Downloads the photos for the App Users
 *
 */
public final class AppUserPhotoDownloader extends NetworkTask {

	/**
	 * Returns a new instance of this downloader
	 */
	public AppUserPhotoDownloader(NetworkCallback callback, ConferenceData conference) {
		super(callback, conference);
	}

	/**
	 * Queues up the downloads
	 */
	@Override
	public void runTask() {
		AppUserDao dao = new AppUserDao(EventScribeApplication.getInstance());
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		// The query filters only on appEventID, so users of other events are never fetched.
		List<AppUser> data = dao.find(options);
		for (AppUser appUser : data) {
			// Photos are not filtered here, so every user of the event yields one downloadImage
			// call, even when the photo is empty.
			downloadImage(appUser.getPhoto());
		}
	}
	
}
