package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.posters.PosterData;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Batch task run when PosterNotesHandler reaches the closing posterNotes element: writes each
 * downloaded note into the stored poster with that ID. Notes for posters not stored are skipped.
 */
final class PosterNotesSaveTask implements Callable<Void> {

	final PosterNotesHandler handler;

	PosterNotesSaveTask(PosterNotesHandler handler) {
		this.handler = handler;
	}

	@Override
	public final Void call() throws Exception {
		for (Map.Entry<String, String> entry : handler.notesByPosterId.entrySet()) {
			// Map keys are poster IDs and are unique, so each poster is updated at most once. A
			// missing poster gives null.
			PosterData poster = handler.dao.queryForId(entry.getKey());
			if (poster != null) {
				// Only the notes value changes. update then writes the whole row back.
				poster.setNotes(entry.getValue());
				handler.dao.update(poster);
			}
		}
		return null;
	}
}
