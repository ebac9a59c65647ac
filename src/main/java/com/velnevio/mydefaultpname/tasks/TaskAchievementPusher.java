/*
 * Turns one queued task result into a form upload to the achievement endpoint under the given base
 * URL, and returns the upload client's success flag.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncHandler;
import com.velnevio.mydefaultpname.utils.UploadClient;

import java.util.HashMap;

public final class TaskAchievementPusher implements SyncHandler {

	@Override
	public boolean upload(SyncData data, String urlBase) {
		// Fields are positional: account, event, client, task, answer, status. Fewer than six
		// throws, and any extras are ignored.
		String[] itemDetails = data.getPostData().split("@@@");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("accountID", itemDetails[0]);
		params.put("eventID", itemDetails[1]);
		params.put("clientID", itemDetails[2]);
		params.put("taskID", itemDetails[3]);
		params.put("answer", itemDetails[4]);
		params.put("status", itemDetails[5]);
        return UploadClient.upload(urlBase + "/app/tasks/AchievementPush2014-01.asp?source=android", params);
	}
}
