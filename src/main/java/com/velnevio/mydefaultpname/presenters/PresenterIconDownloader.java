/*
 * Runs as a network task that walks the presenters stored for the conference's event and downloads
 * the icon image of each one that has an icon.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

/**
 * PresenterIconDownloader downloads all the photos for the given conference.
 * 
 */
public final class PresenterIconDownloader extends NetworkTask {

	/**
	 * Create a PresenterIconDownloader
	 */
	public PresenterIconDownloader(NetworkCallback callback, ConferenceData ec) {
		super(callback, ec);
	}

	@Override
	public void runTask() {
		PresenterDao presDao = new PresenterDao(EventScribeApplication.getInstance(), PresenterIconDownloader.this.conference);
		QueryOptions qo = new QueryOptions();
		qo.setOption("appEventID", conference.getEventID());

		// Downloads happen one after another inside runTask, in the order find returns the
		// presenters.
		for (final PresenterData presenterData : presDao.find(qo)) {
			final Presenter presenter = new Presenter(presenterData, conference);

			// Presenters without an icon are skipped, so no request is made for them.
			if (presenter.hasIcon()) {
				PresenterIconDownloader.this.downloadImage(presenter.getIconURL());
			}
		}

	}

}
