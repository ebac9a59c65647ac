/*
 * Parses the notes XML feed with SAX into NotesData objects and stores them in one batch.
 * startDocument prepares the cache Dao and an empty list. Each note element starts a fresh
 * NotesData, and its child elements fill fields as they close. The closing note tag adds the
 * object to the list, and the closing notes tag runs a NotesBatchTask that receives this handler,
 * whose package-visible list and Dao it can reach.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NotesXmlHandler extends CachedXmlHandler {

	/**
	 * This is true only between a note's start and end tags; only then are child elements written
	 * into currentNote.
	 */
	private boolean inNote = false;
	private NotesData currentNote = null;

	List<NotesData> notes = null;
	Dao<NotesData, Integer> notesDao = null;

	public NotesXmlHandler(Context parentContext, ConferenceData conference) {
		super(parentContext, conference);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The Dao must be set here, before the closing notes tag hands the batch to it.
		notesDao = cache.daoFor(NotesData.class);
		notes = new ArrayList<NotesData>();
	}

	@Override
	public void startElement(String uri, String name, String qName, Attributes atts) throws SAXException {

		try {
			if (name.equals("notes")) {
				// do nothing
			} else if (name.equals("note")) {
				inNote = true;
				currentNote = new NotesData();
			}
		}catch (Exception e) {
			// do nothing
		}
	}
	
	@Override
	public void endElement(String uri, String name, String qName) throws SAXException {
		
		try {
			String val = text.toString();
			// Clearing the buffer after reading it keeps one element's text from running into the
			// next element's value.
			text.setLength(0);
			
			if (name.equals("notes")) {
				// Store the collected notes in one batch
				notesDao.callBatchTasks(new NotesBatchTask(this));
				
			} else if (name.equals("note")) {
				inNote = false;
				notes.add(currentNote);
			}
			
			else if (inNote) {
				if (name.equals("notesID")) {
					// Known fields arrive Base64-encoded and are decoded before they are stored.
					currentNote.setNotesID(AppUtils.decodeBase64(val));
				} else if (name.equals("notesUNIXstamp")) {
					currentNote.setNotesUNIXstamp(AppUtils.decodeBase64(val));
				} else if (name.equals("notesPresentationID")) {
					currentNote.setNotesPresentationID(AppUtils.decodeBase64(val));
				} else if (name.equals("notesSlideNumber")) {
					currentNote.setNotesSlideNumber(AppUtils.decodeBase64(val));
				} else if (name.equals("notesText")) {
					currentNote.setNotesText(AppUtils.decodeBase64(val));
				} else if (name.equals("notesBookmark")) {
					currentNote.setNotesBookmark(AppUtils.decodeBase64(val));
				} else if (name.equals("notesU")) {
					currentNote.setNotesU(AppUtils.decodeBase64(val));
				} else if (name.equals("notesSlideVersion")) {
					currentNote.setVersion(AppUtils.decodeBase64(val));
				} else if (name.equals("notesPresenterID")) {
					currentNote.setPresenterID(AppUtils.decodeBase64(val));
				} else {
					// Any other child name is passed to setPropertyLogged with its raw, undecoded
					// text.
					setPropertyLogged(currentNote, name, val);
				}
			}
		}catch (Exception e) {
			// errors while handling an element abort the parse
			throw new SAXException(e);
		}
	}
}
