/*
 * Parses the exhibitor notes feed with SAX and stores the result. Each exNote element starts a new
 * ExhibitorNotesData stamped with the conference's event and client IDs, its child elements fill
 * fields from Base64-decoded text, and the finished note is added to a list. When the closing
 * exNotes tag arrives, records whose IDs findSynced returns for ExhibitorNotesData are deleted,
 * then the whole list is created or updated. Element text collects in the inherited text buffer,
 * which startDocument resets together with the list before each parse.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles parsing and saving the exhibitor notes xml.
 * 
 */
public final class ExhibitorNotesXmlHandler extends CachedXmlHandler {

	/**
	 * True between an exNote start tag and its end tag; field tags outside a note are not applied.
	 */
	private boolean inNote = false;

	private List<ExhibitorNotesData> notes = null;
	private ExhibitorNotesData currentNote = null;

	public ExhibitorNotesXmlHandler(Context context, ConferenceData settings) {
		super(context, settings);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		this.text = new StringBuffer();

		notes = new ArrayList<ExhibitorNotesData>();
	}

	@Override
	public final void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// The exNotes root tag and any field start tag create nothing here; only exNote replaces
		// currentNote.
		if (!localName.equals("exNotes")) {

			if (localName.equals("exNote")) {
				inNote = true;
				currentNote = new ExhibitorNotesData();
				currentNote.setAppEventID(settings.getEventID());
				currentNote.setAppClientID(settings.getClientID());
			}
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		try {
			String content = text.toString();
			// Clearing the buffer after each end tag keeps one element's text from carrying into
			// the next element.
			text.setLength(0);

			if (localName.equals("exNotes")) {
				ExhibitorNotesDao exhibitorNotesDao = new ExhibitorNotesDao(
						this.context);

				List<SyncData> inserts = new SyncDataDao(this.context, settings)
						.findSynced("ExhibitorNotesData");

				List<String> unsynced = new ArrayList<String>();
				for (SyncData s : inserts) {
					unsynced.add(s.getDataId());
				}

				// The delete runs before the save, so a record whose ID is in both sets ends up
				// with the feed's version.
				exhibitorNotesDao.deleteByIds(unsynced);

				exhibitorNotesDao.createOrUpdateAll(notes);
				return;
			}

			else if (localName.equals("exNote")) {
				inNote = false;
				// The same object was filled by the field tags, so adding it here keeps every
				// value set since its start tag.
				notes.add(currentNote);
				return;
			}
			if (inNote) {

				if (localName.equals("notesID")) {
					currentNote.setNotesID(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesUNIXstamp")) {
					currentNote.setNotesUNIXstamp(AppUtils
							.decodeBase64(content));
					return;

				} else if (localName.equals("notesEventID")) {
					currentNote
							.setNotesEventID(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesClientID")) {
					currentNote.setNotesClientID(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesAccountID")) {
					currentNote
							.setNotesAccountID(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesBoothID")) {
					currentNote.setNotesBoothID(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesCompanyID")) {
					currentNote
							.setNotesCompanyID(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesText")) {
					currentNote.setNotesText(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesAudioFileName")) {
					currentNote.setNotesAudioFileName(AppUtils
							.decodeBase64(content));
					return;

				} else if (localName.equals("notesAudioSize")) {
					currentNote
							.setNotesAudioSize(AppUtils.decodeBase64(content));
					return;

				} else if (localName.equals("notesAudioLocation")) {
					currentNote.setNotesAudioLocation(AppUtils
							.decodeBase64(content));
					return;

				}

				// Any other tag inside a note is set by name through setPropertyLogged, using the
				// raw text without Base64 decoding.
				this.setPropertyLogged(currentNote, localName, content);
			}

		}

		catch (Exception e) {
			// Exceptions are printed and not rethrown, so parsing goes on with the next element.
			e.printStackTrace();
		}
	}
}
