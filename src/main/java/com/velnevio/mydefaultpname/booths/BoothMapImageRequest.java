package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

public final class BoothMapImageRequest extends NetworkTask {
	
	/**
	 * Public constructor.
	 * 
	 * @param callback
	 *            the callback
	 * @param settings
	 *            the conference settings
	 */
	public BoothMapImageRequest(NetworkCallback callback, ConferenceData settings) {
		super(callback, settings);
	}

	/**
	 * Requests the exhibit map image.
	 */
	@Override
	public final void runTask() {
		// Fetches whatever exhibit map image URL the event configuration holds.
		downloadImage(conference.getConfigInfo().getExMapImage());
	}
	
}
