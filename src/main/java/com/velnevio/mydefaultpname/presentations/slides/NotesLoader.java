/*
 * Downloads the notes for one conference, and is enabled only when the conference config reports
 * presentations. getEventKey builds the request URL. It passes as TimeStamp the newest
 * notesUNIXstamp already stored for the event. getXmlHandler supplies a NotesXmlHandler to parse
 * the reply.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public final class NotesLoader extends ConferenceDownloader {

	public NotesLoader(ConferenceData conferenceData) {
		super(conferenceData);
	}
	
	@Override
	public boolean isEnabled() {
		return conference.getConfigInfo().hasPresentations();
	}

	@Override
	protected DefaultHandler getXmlHandler() {
		return new NotesXmlHandler(
				EventScribeApplication.getInstance(), conference);
	}

	@Override
	protected String getEventKey() {
		// Get the timestamp from the local db
		String timeStamp = "-1";

		// Check the local db to see if we need to include the last update time
		NotesDao notesManager = new NotesDao(EventScribeApplication.getInstance());
		QueryOptions queryOpts = new QueryOptions();
		queryOpts.setOption("appEventID", conference.getEventID());
		// The key asks for descending timestamp order, so the first row returned is taken as the
		// event's most recent note.
		queryOpts.setKey("notesUNIXstamp desc");
		List<NotesData> notesList = notesManager.find(queryOpts);

		// If no notes are stored for the event, TimeStamp stays "-1".
		if(notesList.size() > 0) {
			timeStamp = notesList.get(0).getNotesUNIXstamp();
		}
		
		// Create the URL String
		return String.format("%s/app/notes/PresentationNotesDocking2019-01.asp?"+
						"EventID=%s&AccountID=%s&TimeStamp=%s&AccountKey=%s&"+
						"source=android",
						getServerUrl(), 
						conference.getAccountDetails().getAccountEventID(),
						conference.getAccountDetails().getAccountID(),
						timeStamp,
						conference.getAccountDetails().getAccountKey());
	}
}
