/*
 * Builds attendee records from an XML feed and saves them to a local cache table. startDocument
 * gets the attendee DAO from the inherited cache and starts an empty list. Each "Atendee" start
 * tag opens a new record. Each field end tag Base64-decodes the text gathered in the inherited
 * text buffer into that record. A closing "Atendee" adds the record to the list, and the closing
 * "attendeeInformation" writes the whole list in one batch. startDocument must run first, because
 * endElement needs the DAO and list it creates.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX parser for the attendees across the app.
 *
 */
public final class AttendeeXmlParser extends CachedXmlHandler {

	/** True if parsing the attendee now. */
	private boolean inAttendee = false;
	/** The current attendee being parsed. */
	private AttendeeData attendee = new AttendeeData();
	/** A list of all attendees. */
	List<AttendeeData> attendees = null;
	/** The attendee data table dao. */
	Dao<AttendeeData, String> attendeeDao = null;

	public AttendeeXmlParser(Context c, ConferenceData cData) {
		super(c, cData);

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// These are created fresh for each document, so a second parse never reuses records from
		// an earlier one.
		attendeeDao = cache.daoFor(AttendeeData.class);
		attendees = new ArrayList<AttendeeData>();
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {

		// Any exception ends handling of this tag without being rethrown, so parsing goes on with
		// the next element.
		try {
			if (localName.equals("attendeeInformation")) {
				return;
			} else if (localName.equals("Atendee")) {
				// Tag names are compared exactly and case-sensitively, so this spelling has to
				// match the feed as it stands.
				inAttendee = true;
				// A new object for each record keeps records already in the list from being
				// overwritten by later fields.
				attendee = new AttendeeData();
				return;
			}
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {

		try {
			// The text is read before the buffer is cleared. Without the reset, a field would also
			// hold the text of earlier tags.
			String theString = text.toString();
			// Reset the String builder for the next tag
			text.setLength(0);

			if (localName.equals("attendeeInformation")) {
				// All writes run as one batch task. createOrUpdate replaces a row that has the
				// same id, so a record that appears again is updated instead of causing an insert
				// error.
				attendeeDao.callBatchTasks(new Callable<AttendeeData>() {

					public AttendeeData call() throws Exception {
						for (AttendeeData a : attendees) {
							attendeeDao.createOrUpdate(a);
						}

						// callBatchTasks needs a return value, and it is ignored here.
						return null;
					}
				});

				return;
			} else if (localName.equals("Atendee")) {
				inAttendee = false;
				// The record is added only when its closing tag arrives, so a record cut off
				// partway is never stored.
				attendees.add(attendee);
				return;
			}

			else if (inAttendee) {

				// Fields count only inside an attendee, so same-named tags elsewhere are skipped.
				// Each known field is Base64-decoded before it is set.
				if (localName.equals("attendeeID")) {
					attendee.setAttendeeID(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("attendeeChangeToken")) {
					attendee.setAttendeeChangeToken(AppUtils
							.decodeBase64(theString));
					return;
				} else if (localName.equals("firstName")) {
					attendee.setFirstName(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("lastName")) {
					attendee.setLastName(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("company")) {
					attendee.setCompany(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("email")) {

					attendee.setEmail(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("cellPhone")) {

					attendee.setCellPhone(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("businessPhone")) {
					attendee.setBusinessPhone(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("twitter")) {
					attendee.setTwitter(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("facebook")) {
					attendee.setFacebook(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("position")) {
					attendee.setPosition(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("biography")) {
					attendee.setBiography(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("city")) {
					attendee.setCity(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("state")) {
					attendee.setState(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("country")) {
					attendee.setCountry(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("bookmarked")) {
					attendee.setBookmarked(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("expertizeArea")) {
					attendee.setExpertizeArea(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("status")) {
					attendee.setStatus(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("unixStamp")) {
					attendee.setUnixStamp(AppUtils.decodeBase64(theString));
					return;
				} else if (localName.equals("credentials")) {
					attendee.setCredentials(AppUtils.decodeBase64(theString));
					return;
				} else {
					// Unknown tags go to setPropertyLogged with their raw text, not decoded.
					setPropertyLogged(attendee, localName, theString);

				}
			}

		} catch (Exception e) {
			// A failing decode or setter loses only this field. The current record still collects
			// its later fields.
			return;
		}

	}
}
