/*
 * Records how long a screen was in use. The constructor stores stop minus start, so 1000 and 4500
 * give 3500 in the callers' unit. run, at background thread priority, inserts one TimeSaver row
 * with the activity name and IDs through DatabaseHelper.getInstance.
 */
package com.velnevio.mydefaultpname.tracking;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.j256.ormlite.dao.Dao;

public final class TimeSaveTask implements Runnable {

	String appClientId;
	String appEventId;
	String activityName;
	long elapsedTime;

	Context context;

	public TimeSaveTask(String activityName, long startTime, long stopTime,
			Context context, String appEventId, String appClientId) {
		this.activityName = activityName;
		elapsedTime = stopTime - startTime;
		this.context = context;
		this.appEventId = appEventId;
		this.appClientId = appClientId;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

		// Any exception is caught and dropped, so a failed save leaves no row and never reaches
		// the thread running the task.
		try {
			DatabaseHelper helper = DatabaseHelper.getInstance(context);
			Dao<TimeSaver, Integer> dao = helper.daoFor(TimeSaver.class);
			TimeSaver saver = new TimeSaver();
			saver.setActivityName(activityName);
			saver.setElapsedTime(elapsedTime);
			saver.setAppClientID(appClientId);
			saver.setAppEventID(appEventId);
			dao.create(saver);
			helper.close();
		} catch (Exception e) {
		}

	}
}
