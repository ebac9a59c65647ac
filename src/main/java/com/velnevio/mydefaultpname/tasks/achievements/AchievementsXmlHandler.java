/*
 * SAX handler for the achievement feed. Each a element becomes an AchievementData tagged with the
 * current client and event IDs, and its child elements fill that item's fields. The closing aList
 * replaces the event's stored achievements with the parsed list. Every end tag reads and then
 * clears the shared text buffer.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Custom Handler for the achievements XML feed
 * Turns the parsed items into AchievementData objects, which are stored in SQLite
 */
public final class AchievementsXmlHandler extends CachedXmlHandler {

	ArrayList<AchievementData> achievements = null;
	private boolean inAchievement = false;
	private AchievementData current = null;

	public AchievementsXmlHandler(Context context, ConferenceData conference) {
		super(context, conference);
	}

	/**
	 * Document settings for startup
	 */
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		this.text= new StringBuffer();

		// A fresh list per document keeps items from an earlier parse out of this one.
		achievements = new ArrayList<AchievementData>();

	}

	/**
	 * Start Elements when parsing XML
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// achievement
		if (localName.equals("aList")) {
		} else if (localName.equals("a")) {
			inAchievement = true;
			current = new AchievementData();
			// Client and event IDs are taken from settings when the a opens, so every parsed item
			// belongs to the current event.
			current.setAppClientID(settings.getClientID());
			current.setAppEventID(settings.getEventID());
		} 

	}

	/**
	 * End Elements when parsing XML
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		try {
			String value = this.text.toString();
			// The buffer is cleared at every end tag, so each child's value holds only its own
			// text and not what earlier siblings left.
			text.setLength(0);
			if (localName.equals("aList")) {
				// replace the stored achievements of the event with the parsed ones
				AchievementRepository repo = new AchievementRepository(context);
				// The delete runs before the save: this event's rows that are missing from the
				// feed are removed first, and then the parsed items are written.
				repo.deleteMissing(achievements, settings.getEventID());
				repo.createOrUpdateAll(achievements);
			} else if (localName.equals("a")) {
				// Clearing the flag means elements named id, tid and so on outside an a are
				// ignored.
				inAchievement = false;
				achievements.add(current);
			} else if (inAchievement) {
				if (localName.equals("id")) {
					// id, tid, status and atmpts arrive Base64-encoded and are decoded before they
					// are stored.
					current.setId(AppUtils.decodeBase64(value));
				} else if (localName.equals("tid")) {
					current.setTid(AppUtils.decodeBase64(value));
				} else if (localName.equals("status")) {
					current.setStatus(AppUtils.decodeBase64(value));
				} else if (localName.equals("atmpts")) {
					current.setAtmpts(AppUtils.decodeBase64(value));
				} else {
					// Any other child inside an a is handed to setPropertyLogged with its raw,
					// undecoded text.
					setPropertyLogged(current, localName, value);
				}
			}
		} catch (Exception e) {
			// Any failure, including a failed delete, is only printed, and parsing continues with
			// the next element.
			e.printStackTrace();
		}
		
	}
	
}
