/*
 * Preloads images for one event. The logo of each stored task whose appEventID matches the
 * conference goes to downloadImage, followed by the default task logo from the event JSON when one
 * is set.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * Preloads task images for events.
 */
public final class TaskImagePreloader extends NetworkTask {

	public TaskImagePreloader(NetworkCallback callback, ConferenceData conference) {
		super(callback, conference);
	}
	
	/**
	 * Pre-downloads the task logos and the default task logo
	 */
	@Override
	public void runTask() {
		// Preload task images
		TaskRepository taskRepo = new TaskRepository(
				EventScribeApplication.getInstance());
		// Restricting the query to this conference's event keeps other events' task logos from
		// being fetched.
		QueryOptions qo = new QueryOptions();
		qo.setOption("appEventID", conference.getEventID());
		for (TaskData task : taskRepo.find(qo)) {
			downloadImage(task.getLogo());
		}
        
		//preloads default task logo
        EventJson eventJson = conference.getConfigInfo().getEventJson();
        // Events with no JSON config, or with an empty default logo, skip the fallback download.
        if (eventJson != null) {
	        String defaultLogo = eventJson.getTaskLogoUri();
	        if (TextChecks.isNotEmptyText(defaultLogo)) {
	        	downloadImage(defaultLogo);
	        }
        }
	}
}
