/*
 * Batch task that attaches each coordinate in the save task's list to the task's note and inserts
 * it as a new row, in list order.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

final class SaveCoordsCallable implements Callable<Void> {
	final SlideAnnotationActivity.SaveNotesTask saveTask;
	final Dao<CoordsData, Integer> coordsData;

	SaveCoordsCallable(SlideAnnotationActivity.SaveNotesTask saveTask, Dao<CoordsData, Integer> coordsData) {
		this.saveTask = saveTask;
		this.coordsData = coordsData;
	}

	@Override
	public Void call() throws Exception {
		for (int i = 0; i < saveTask.coords.size(); i++) {
			CoordsData lt= saveTask.coords.get(i);
			lt.setNotesData(saveTask.notesData);								
			coordsData.create(lt);
		}
		return null;
	}
}
