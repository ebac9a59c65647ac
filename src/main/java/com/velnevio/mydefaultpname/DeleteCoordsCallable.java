/*
 * Batch task that removes the stored coordinate rows previously loaded for a note, run before the
 * current set is inserted again.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.List;
import java.util.concurrent.Callable;

final class DeleteCoordsCallable implements Callable<Void> {
	final SlideAnnotationActivity.SaveNotesTask saveTask;
	final List<CoordsData> loadedCoords;
	final Dao<CoordsData, Integer> coordsData;

	DeleteCoordsCallable(SlideAnnotationActivity.SaveNotesTask saveTask,
			List<CoordsData> loadedCoords,
			Dao<CoordsData, Integer> coordsData) {
		this.saveTask = saveTask;
		this.loadedCoords = loadedCoords;
		this.coordsData = coordsData;
	}

	@Override
	public Void call() throws Exception {
		for (int i = 0; i < loadedCoords.size(); i++) {
			// Only rows with a positive id are deleted; entries whose id is zero or negative are
			// skipped.
			if (loadedCoords.get(i).getId() > 0) {
				coordsData.delete(loadedCoords.get(i));
			}
		}
		return null;
	}
}
