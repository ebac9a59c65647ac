package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;

import java.util.concurrent.Callable;

/**
 * Batch task run when NotesXmlHandler reaches the closing notes element. Each downloaded note is
 * stamped with the conference's client and event IDs and takes the id of the stored note for the
 * same slide (presentation, slide number, speaker and shared flag, as SlideShowActivity looks it
 * up), so a changed note replaces the stored row instead of adding a second one.
 */
final class NotesBatchTask implements Callable<Void> {

	final NotesXmlHandler handler;

	NotesBatchTask(NotesXmlHandler handler) {
		this.handler = handler;
	}

	@Override
	public final Void call() throws Exception {
		final String clientId = handler.settings.getClientID();
		final String eventId = handler.settings.getEventID();
		for (NotesData note : handler.notes) {
			note.setAppClientID(clientId);
			note.setAppEventID(eventId);

			// A fresh query is built for each note. Client and event IDs are part of the match, so
			// a note from another conference is never reused.
			QueryBuilder<NotesData, Integer> qb = handler.notesDao.queryBuilder();
			// SelectArg passes each value as a bound argument rather than into the SQL text.
			qb.where().eq("notesPresentationID", new SelectArg(note.getNotesPresentationID()))
					.and().eq("notesSlideNumber", new SelectArg(note.getNotesSlideNumber()))
					.and().eq("notesSpeakerID", new SelectArg(note.getPresenterID()))
					.and().eq("notesU", new SelectArg(note.getNotesU()))
					.and().eq("appClientID", new SelectArg(clientId))
					.and().eq("appEventID", new SelectArg(eventId));
			NotesData stored = qb.queryForFirst();
			if (stored != null) {
				// With the stored id, createOrUpdate rewrites that row. With no match, the note
				// keeps its own id and is created.
				note.setID(stored.getId());
			}
			handler.notesDao.createOrUpdate(note);
		}
		return null;
	}
}
