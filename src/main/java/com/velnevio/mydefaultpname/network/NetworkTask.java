package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageManagerRegistry;

/**
 * Follow-up work for a feed download, such as caching the images or files the feed points to.
 * It wraps the feed's callback: the wrapped download runs first, and runTask only after it
 * succeeded.
 */
public abstract class NetworkTask implements NetworkCallback {

	private final NetworkCallback callback;
	protected final ConferenceData conference;

	public NetworkTask(NetworkCallback callback, ConferenceData conference) {
		this.callback = callback;
		this.conference = conference;
	}

	@Override
	public boolean isEnabled() {
		// The enabled state comes from the wrapped callback alone, so a wrapper never runs on its
		// own.
		return callback.isEnabled();
	}

	@Override
	public final boolean download() {
		boolean downloaded = callback.download();
		if (downloaded) {
			// Skipped after a failed download. runTask returns nothing, so the result returned is
			// always the wrapped download's.
			runTask();
		}
		return downloaded;
	}

	/**
	 * Queues the follow-up downloads; runs on the thread that ran the feed download.
	 */
	public abstract void runTask();

	/**
	 * Hands the URL to the image loader, which fetches it in the background into its caches.
	 */
	protected final void downloadImage(String url) {
		// Manager 0 is used for every preload.
		ImageManagerRegistry.getManager(0).preload(url);
	}
}
