/*
 * Refreshes the presentations behind schedule ids passed in an intent, on the IntentService worker
 * thread. onHandleIntent reads the event id and two id lists and calls updateSchedules once for
 * each list present: newly published ids first with isUpdate false, then updated ids with isUpdate
 * true. For each schedule, updateSchedules finds its presentation, saves re-derived values,
 * deletes the thumbnail, and downloads slides again only if files were already downloaded and no
 * note for that presentation has text.
 */
package com.velnevio.mydefaultpname.schedules;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleUpdaterService extends IntentService {

	public ScheduleUpdaterService() {
		// IntentService uses this string to name its worker thread.
		super("ScheduleUpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// Get what presentations to update
		String eventId = intent.getStringExtra("eventId");
		ConferenceData conferenceData = ConferenceData.forEvent(eventId);
		// Either extra may be absent; a null list skips that pass.
		ArrayList<String> pubUpdate = intent.getStringArrayListExtra("scheduleIds");
		ArrayList<String> unpubUpdate = intent.getStringArrayListExtra("updatedScheduleIds");
		
		// Update all newly published sessions
		if(pubUpdate != null) {
			updateSchedules(conferenceData, pubUpdate, false);
		}
		
		// Update all updated sessions
		if (unpubUpdate != null) {
			updateSchedules(conferenceData, unpubUpdate, true);
		}
		
	}

	/**
	 * daoFor's query builder is used raw here, so the untyped where calls need these suppressions.
	 */
	@SuppressWarnings({  "rawtypes", "unchecked"})
	private void updateSchedules(ConferenceData conferenceData, List<String> schedulesIds, boolean isUpdate) {
	
		// One QueryOptions serves both lookups; resetting before each lookup keeps the scheduleID
		// filter out of the presentation lookup.
		QueryOptions options = new QueryOptions();
		ScheduleDao scheduleDao = new ScheduleDao(getApplicationContext());
		PresentationDao presentationDao = new PresentationDao(getApplicationContext(), conferenceData);
		
		DatabaseHelper db = DatabaseHelper.getInstance(getApplicationContext());
		QueryBuilder qb;
		for(String sID : schedulesIds) {
			
			options.reset();
			options.setOption("appEventID", conferenceData.getEventID());
			options.setOption("scheduleID", sID);
			// A schedule id not yet in the local database yields null and is skipped, so the
			// remaining ids are still processed.
			ScheduleData s = scheduleDao.findFirst(options);
			if (s == null) {
				continue;
			}

			options.reset();
			options.setOption("presentationID", s.getSchedulePresentationID());
			options.setOption("appEventID", conferenceData.getEventID());
			PresentationData p = presentationDao.findFirst(options);
			Presentation presentation = new Presentation(p, conferenceData);
			presentation.initPresentationValues();
			
			// Saved after initPresentationValues, so whatever that call sets on the data is
			// written to the database.
			presentationDao.update(presentation.getPresentationData());
			
			presentation.deleteThumbnail();
			
			// hasDownloadedFiles and the notesU filter both follow isUpdate: published ids look at
			// notes with notesU "0", and updated ids look at notes with "1".
			if (presentation.hasDownloadedFiles(isUpdate)){

				qb = (QueryBuilder) db.daoFor(NotesData.class).queryBuilder();
				try {
					Where where = qb.where();
					where.eq("notesPresentationID", presentation.getId());
					where.and();
					where.eq("appEventID", conferenceData.getEventID());
					where.and();
					String condition = "0";
					if (isUpdate){
						condition = "1";
					}
					where.eq("notesU", condition);
					List<NotesData> notes = qb.query();
					
					boolean hasNotes = false;
					for(NotesData noteData : notes){
						
						if (TextChecks.isNotEmptyText(noteData.getNotesText())) {
							hasNotes = true;
							break;
						}
					}
					// Slides are only replaced when no notes were written for them
					if (!hasNotes){
						// Delete current downloaded slides
						presentation.deleteDownloads();
						presentation.downloadSlidesForAllSpeakers(isUpdate, presentation.getPresentationData().getSlideSpeakerData());
					}
				} catch (SQLException e1) {
					Crashlytics.logException(e1);
				}
			}
		}
	}
	
}
