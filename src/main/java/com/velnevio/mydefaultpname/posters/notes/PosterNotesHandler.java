/*
 * Parses a poster-notes XML feed with SAX, decoding each notesPosterID and notesText value from
 * Base64 and pairing them in a map keyed by poster ID whenever a notes element closes.
 * startDocument must run first because it fetches the poster DAO from the cache and creates the
 * map. Closing the posterNotes root hands the whole handler to a PosterNotesSaveTask, which runs
 * inside the DAO's batch call.
 */
package com.velnevio.mydefaultpname.posters.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PosterNotesHandler extends CachedXmlHandler {
	private boolean inNotes = false;
	Dao<PosterData, String> dao = null;
	/**
	 * Package-visible, like dao, so same-package code such as the save task that receives this
	 * handler can read it. A repeated poster ID overwrites the earlier entry, so the last notes
	 * element for that ID wins.
	 */
	HashMap<String, String> notesByPosterId = null;
	/**
	 * Not cleared between notes elements, so a notes element missing an ID or text child reuses
	 * the value from the previous one.
	 */
	private String currentPosterId = null;
	private String currentNotesText = null;

	public PosterNotesHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}
	
	@Override public final void startDocument() throws SAXException {
		super.startDocument();
		dao = cache.daoFor(PosterData.class);
		notesByPosterId = new HashMap<String, String>();
	}
	
	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (localName.equals("posterNotes")) {
			// Nothing to do for the root element
		} else if (localName.equals("notes")) {
			inNotes = true;
		}
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		try {
			// Takes the text gathered for this element, then empties the inherited buffer so the
			// next element starts from nothing instead of appending to this text.
			String currentValue = text.toString();
			text.setLength(0);
			if (localName.equals("posterNotes")) {
				dao.callBatchTasks(new PosterNotesSaveTask(this));
			} else if (localName.equals("notes")) {
				inNotes = false;
				notesByPosterId.put(currentPosterId, currentNotesText);
			} else if (localName.equals("notesPosterID")) {
				currentPosterId = AppUtils.decodeBase64(currentValue);
			} else if (localName.equals("notesText")) {
				currentNotesText = AppUtils.decodeBase64(currentValue);
			}
		} catch (Exception e) {
			// Errors while handling an element abort the parse
			throw new SAXException(e);
		}
	}
}
