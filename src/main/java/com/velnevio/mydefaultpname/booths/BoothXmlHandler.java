/*
 * Parses the booth feed in one pass. startElement opens a row object for each of the three record
 * elements, stamps it with the event and client IDs and appends it to rows; endElement routes each
 * child element's text into the open row by element name. When the root closes, save replaces the
 * event's staff and schedule rows, upserts its booths while keeping the user's bookmark and
 * visited flags, and deletes stored booths the feed no longer lists.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;

import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler of the booth feed: exhibitorInformation > boothData, boothSpeaker, expoSchedule, each
 * leaf Base64 and set by its name. The event's rows are replaced when the root closes.
 */
public final class BoothXmlHandler extends CachedXmlHandler {

	/**
	 * Every record in document order; nothing is written to the database until the root closes.
	 */
	private final List<Object> rows = new ArrayList<Object>();
	/**
	 * Null between records, so child elements outside a record are ignored.
	 */
	private Object current = null;

	public BoothXmlHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// Clearing the buffer at each start gives each leaf only its own characters.
		text.setLength(0);
		if (localName.equals("boothData")) {
			current = new BoothData();
		} else if (localName.equals("boothSpeaker")) {
			current = new BoothSpeakerData();
		} else if (localName.equals("expoSchedule")) {
			current = new ExpoScheduleData();
		} else {
			return;
		}
		// Stamped at the start, so a leaf with the same name later in the record overwrites these
		// values.
		setPropertyLogged(current, "appEventID", settings.getEventID());
		setPropertyLogged(current, "appClientID", settings.getClientID());
		rows.add(current);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// Read before clearing, since the buffer is reused by the next element.
		String s = text.toString();
		text.setLength(0);
		if (localName.equals("exhibitorInformation")) {
			save();
		} else if (localName.equals("boothData") || localName.equals("boothSpeaker") || localName.equals("expoSchedule")) {
			current = null;
		} else if (current != null) {
			invokeSetter(current, localName, s);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void save() {
		try {
			List<String> boothIDs = new ArrayList<String>();
			// Staff and schedule rows of the event are deleted wholesale; booths are not, so their
			// stored flags can be read and carried over below.
			for (Class type : new Class[] {BoothSpeakerData.class, ExpoScheduleData.class}) {
				Dao dao = cache.daoFor(type);
				dao.delete(dao.queryForEq("appEventID", settings.getEventID()));
			}
			for (Object row : rows) {
				Dao dao = cache.daoFor(row.getClass());
				if (row instanceof BoothData) {
					// The user's bookmark and visited flags stay as they were.
					BoothData old = (BoothData) dao.queryForId(((BoothData) row).getBoothID());
					if (old != null) {
						((BoothData) row).setBookmarked(old.getBookmarked());
						((BoothData) row).setVisited(old.getVisited());
					}
					boothIDs.add(String.valueOf(((BoothData) row).getBoothID()));
				}
				dao.createOrUpdate(row);
			}
			Dao boothDao = cache.daoFor(BoothData.class);
			// Example: the feed lists booths A and B, the store holds A, B and C for the event, so
			// C is deleted.
			for (Object o : boothDao.queryForEq("appEventID", settings.getEventID())) {
				if (!boothIDs.contains(String.valueOf(((BoothData) o).getBoothID()))) {
					boothDao.delete(o);
				}
			}
		} catch (Exception e) {
			// Any exception stops the save at that point and is only logged; rows already written
			// stay.
			Crashlytics.logException(e);
		}
	}
}
