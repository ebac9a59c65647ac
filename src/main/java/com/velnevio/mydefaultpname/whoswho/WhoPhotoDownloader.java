package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.List;

/**
 * Queues the photos of all who items of the event for download.
 */
public final class WhoPhotoDownloader extends NetworkTask {

	public WhoPhotoDownloader(NetworkCallback callback, ConferenceData conference) {
		super(callback, conference);
	}

	@Override
	public void runTask() {

		//Get the who photos and add it to the image queue
		WhoDataHelper dataHelper = new WhoDataHelper(EventScribeApplication.getInstance());
		QueryOptions options = new QueryOptions();
		// Only photos of this conference are queued; rows with an empty photo name are skipped.
		options.setOption("appEventID", conference.getEventID());
		List<WhoData> dataList = dataHelper.find(options);
		for (WhoData data : dataList) {
			if (TextChecks.isNotEmptyText(data.getWhoPhoto())) {
				this.downloadImage("http://www.event-media.example/Uploads/photos/" +  data.getWhoPhoto());
			}
		}
	}
}
