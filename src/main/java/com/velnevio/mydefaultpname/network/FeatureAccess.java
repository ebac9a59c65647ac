package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.bus.DownloadFailedEvent;
import com.velnevio.mydefaultpname.bus.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.ItemTypeNames;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs the download for one type code for an event, on the calling thread.
 */
public final class FeatureAccess {

	private final ConferenceData conference;

	public FeatureAccess(ConferenceData conference) {
		this.conference = conference;
	}

	/**
	 * Downloads the type if the event wants it. Returns false only when a download ran and failed;
	 * a type with nothing to download, or one its callback does not want now, counts as done. A
	 * download that ran posts DownloadSucceededEvent or DownloadFailedEvent with the type.
	 */
	public final boolean retrieve(int type) {
		NetworkCallback callback = NetworkClient.download(type, conference);
		// Null means the type has no download of its own, and a disabled callback is not wanted
		// now. Neither counts as a failure.
		if (callback == null || !callback.isEnabled()) {
			return true;
		}

		// Runs on the calling thread, so this call blocks until the download and any wrapped
		// follow-up step return.
		boolean downloaded = callback.download();
		String status = "success";
		if (downloaded) {
			EventBus.getDefault().post(new DownloadSucceededEvent(type));
		} else {
			status = "failed";
			EventBus.getDefault().post(new DownloadFailedEvent(type));
		}
		// Logged for both outcomes, after the event has been posted.
		ReportingLogger.logTimestamped(String.format("%s downloaded status - %s",
				ItemTypeNames.getTypeName(type), status));
		return downloaded;
	}
}
