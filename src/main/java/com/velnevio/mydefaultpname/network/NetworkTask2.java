package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Base for downloads that fetch JSON through Retrofit rather than an XML feed.
 */
public abstract class NetworkTask2 implements NetworkCallback {

	/**
	 * Subclasses supply isEnabled and download themselves. This base only holds the event.
	 */
	protected final ConferenceData conferenceData;

	public NetworkTask2(ConferenceData conferenceData) {
		this.conferenceData = conferenceData;
	}
}
