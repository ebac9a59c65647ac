package com.velnevio.mydefaultpname.bus;

/**
 * Bus event posted when a download failed; the type is the download's type code, or a request
 * code such as -100 for the container refresh.
 */
public final class DownloadFailedEvent {

	private final int type;

	public DownloadFailedEvent(int type) {
		// Fixed at construction; one event reports one download or request.
		this.type = type;
	}

	public final int getType() {
		return type;
	}

}
