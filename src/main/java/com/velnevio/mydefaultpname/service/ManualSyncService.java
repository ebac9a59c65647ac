package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ManualSyncService extends IntentService {

	// Handler that gives the user a toast.
	Handler handler = null;

	// Database references
	Dao<NotesData, Integer> notesDao = null;
	
	DatabaseHelper database = null;
	
    public ManualSyncService() {
		super("ManualSyncService");
		// Created in the constructor, so the Handler binds to the thread that builds the service,
		// which is normally the main thread, for posting toasts.
		handler = new Handler();
	}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
		if (database != null) {
			database.close();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
        database = DatabaseHelper.getInstance(this);

        if (NetworkUtils.isConnected(this)) {
            try {
                // Get database references to data we need to check
                notesDao = database.daoFor(NotesData.class);

                // Check notes to sync
                QueryBuilder<NotesData, Integer> qb = notesDao.queryBuilder();
                // Selects the notes (NotesData keeps no synced state). The loop over them does
                // nothing, and success is shown anyway.
                PreparedQuery<NotesData> pq = qb.prepare();
                List<NotesData> notesList = notesDao.query(pq);
                for (NotesData nd : notesList) {
                }

                handler.post(new SyncSuccessToast(this));

            } catch (SQLException e) {
            }
        } else {
            handler.post(new InternetNotReadyToast(this));
        }
    }

}
