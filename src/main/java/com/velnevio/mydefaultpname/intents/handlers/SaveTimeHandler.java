package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Handler for saving the time spent in an activity to the database.
 *
 */
public final class SaveTimeHandler implements IntentHandler {
	
	/**
	 * Reference to {@link Context} passed in.
	 */
	private Context context = null;
	
	/**
	 * Create an instance of this {@link IntentHandler}.
	 * 
	 * @param context A reference to a {@link Context}.
	 */
	public SaveTimeHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void handle(Intent handlerIntent) {
		final String activityName =
				handlerIntent.getStringExtra("activityName");
		final long elapsedTime =
				handlerIntent.getLongExtra("elapseTime", 0L);
		
		final DatabaseHelper databaseHelper =
				DatabaseHelper.getInstance(this.context);
		final Dao timeDao =
				databaseHelper.daoFor(TimeSaver.class);
		
		final TimeSaver timeSaver = new TimeSaver();
		timeSaver.setActivityName(activityName);
		timeSaver.setElapsedTime(elapsedTime);
		timeSaver.setAppClientID(handlerIntent.getStringExtra("clientId"));
		timeSaver.setAppEventID(handlerIntent.getStringExtra("eventId"));
			
		// A failed insert is dropped and the time is lost, but the helper is still closed below.
		try {
			timeDao.create(timeSaver);
		} catch (SQLException e) {
		}

		// Closing here means every handle call opens and releases its own database helper.
		databaseHelper.close();
	}
	
	@Override
	public final void clear() {
		this.context = null;
	}

}
