/*
 * SAX handler that turns a schedule XML feed into schedule, course, session and track records and
 * then stores them. startDocument empties the text buffer and four lists. startElement opens a
 * fresh record when one of the four record tags begins and stamps it with the event and client IDs
 * from settings. endElement decodes each child element's text, sets it on whichever record is
 * open, and adds a finished record to its list. When an eventInformation or presenterInformation
 * element closes, all four lists are written to the database. Exceptions in endElement are logged
 * and swallowed, so the parse goes on.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Context;

import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.courses.CourseDao;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.sessions.SessionDao;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.tracks.TrackData;
import com.velnevio.mydefaultpname.tracks.TrackDataRepository;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * An XML handler that parses schedule, course, session and track data
 */
public final class ScheduleParser extends CachedXmlHandler {
    /**
     * Each flag is set true when its record tag starts and false when it ends. endElement tests
     * them in a fixed order (schedule, course, session, track), so if two were true at once the
     * earlier type would get the child field.
     */
    private boolean inScheduleData = false;
    private boolean inCourseData = false;
	private boolean inSessionData = false;
	private boolean inTrackData = false;

    /**
     * Null until startDocument creates them, so the handler must see a full SAX document before
     * any element reaches endElement.
     */
    private List<ScheduleData> scheduleList = null;
	private List<SessionData> sessionList = null;
    private List<CourseData> courseList = null;
	private List<TrackData> trackList = null;

	/**
	 * startElement replaces each of these with a new instance, so a record already added to its
	 * list is not changed by the elements that follow.
	 */
	private ScheduleData scheduleData = new ScheduleData();
	private CourseData courseData = new CourseData();
	private SessionData sessionData = new SessionData();
	private TrackData trackData = new TrackData();
    
    public ScheduleParser(Context context, ConferenceData config) {
        super(context, config);
    }

	/**
	 * Initializes the parser and prepares structures for the data we need
	 */
	@Override
	public void startDocument() throws SAXException{
		super.startDocument();
		ReportingLogger.logTimestamped("Schedule parser start document");
		// Each document starts with an empty buffer and empty lists, so a reused parser does not
		// carry old records into the next database write.
		text = new StringBuffer();
        courseList = new ArrayList<>();
		scheduleList = new ArrayList<>();
		sessionList = new ArrayList<>();
		trackList = new ArrayList<>();
	}
	
	/**
	 * Handles which data elements we are entering 
	 */
	@Override
	public void startElement(String namespaceURI, 
			String localName, 
			String qName,
			Attributes atts) throws SAXException {
		
		// The two ignored container tags open no record. Any other tag that is not one of the four
		// record tags is a field; only its text matters, and endElement reads it.
		if (!isIgnoredElement(localName)) {
			if (localName.equals("scheduleData")) {
				inScheduleData = true;
				scheduleData = new ScheduleData();
				// The IDs come from settings, not from the XML, so every record is tied to the
				// configured event and client.
				scheduleData.setAppEventID(settings.getEventID());
				scheduleData.setAppClientID(settings.getClientID());
			} else if (localName.equals("courseData")) {
				inCourseData = true;
				courseData = new CourseData();
				courseData.setAppEventID(settings.getEventID());
				courseData.setAppClientID(settings.getClientID());
			} else if (localName.equals("sessionData")) {
				inSessionData = true;
				sessionData = new SessionData();
				sessionData.setAppEventID(settings.getEventID());
				sessionData.setAppClientID(settings.getClientID());
			} else if (localName.equals("trackData")) {
				inTrackData = true;
				trackData = new TrackData();
				trackData.setAppEventID(settings.getEventID());
				trackData.setAppClientID(settings.getClientID());
			}
		}
	}
	
	/**
	 * Handles processing to do when an XML element is finished being read
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		try {
            // The buffer is read and cleared before any branch, so each element's value holds only
            // the characters gathered since the last end tag.
            String rawText = text.toString();
			text.setLength(0);
			
			// Check to see if the current element is one we should ignore
			if (isIgnoredElement(localName)) {
				// Store the session data in the database
				SessionDao sessionDao = new SessionDao(this.context,settings);
				// Every store follows the same order: the whole list is written first, then the
				// same list (plus the event ID for three of the four) is passed to the DAO's
				// delete call. This block runs each time either ignored element closes, so it can
				// run more than once per document.
				sessionDao.createOrUpdateAll(sessionList);
				sessionDao.deleteMissing(sessionList);

                // Store the course data in the database
                CourseDao courseDao = new CourseDao(this.context);
                courseDao.createOrUpdateAll(courseList);
                courseDao.deleteStale(courseList, settings.getEventID());

				// Store the schedule data in the database
				ScheduleDao scheduleDao = new ScheduleDao(this.context);
				scheduleDao.createOrUpdateAll(scheduleList);
				scheduleDao.deleteSchedulesNotIn(scheduleList, settings.getEventID());

				// Store the track data in the database
				TrackDataRepository trackDao = new TrackDataRepository(this.context);
				trackDao.createOrUpdateAll(trackList);
				trackDao.deleteNotIn(trackList, settings.getEventID());
			} else if (localName.equals("scheduleData")) {
				inScheduleData = false;
                ScheduleData schedule = scheduleData;

                // The cap is applied when the whole record ends, not in the psc or pscu branches,
                // because psal, psc and pscu can arrive in any order. By this point psal has
                // already had Express rewritten to Basic.
                if (TextChecks.isNotEmptyText(schedule.getPresentationSlideAccessLevel())) {
                    String accessLevel = settings.getAccountDetails().getAccountAccessLevel();
                    // The check matches whole comma-separated levels, so "Basic" matches a psal of
                    // "Basic,Premium" but not "BasicPlus".
                    if (!AppUtils.containsLevel(schedule.getPresentationSlideAccessLevel(), accessLevel)) {
                        // Both counts are capped only when the account's level is not in the list;
                        // for example, a psc of "12" is stored as "1".
                        schedule.setPresentationSlideCount(clampToOne(schedule.getPresentationSlideCount()));
                        schedule.setPresentationSlideCountUpdated(clampToOne(schedule.getPresentationSlideCountUpdated()));
                    }
                }

				// This is the same object as schedule, so the capped counts are what gets stored.
				scheduleList.add(scheduleData);
			} else if (localName.equals("courseData")) {
				inCourseData = false;
                courseList.add(courseData);
            } else if (localName.equals("sessionData")){
				inSessionData = false;
				sessionList.add(sessionData);
			} else if (localName.equals("trackData")) {
				inTrackData = false;
				trackList.add(trackData);
			} else {
                // Scrub the text of html tags and any extras
                String s = AppUtils.decodeBase64(rawText);

                if (inScheduleData) {
                    // Handle elements inside of a scheduleData entry
                    if (localName.equals("id")) {
                        scheduleData.setId(s);
                    } else if (localName.equals("ct")) {
                        scheduleData.setCt(s);
                    } else if (localName.equals("pID")) {
                        scheduleData.setPID(s);
                    } else if (localName.equals("sID")) {
                        scheduleData.setSID(s);
                    } else if (localName.equals("r")) {
                        scheduleData.setR(s);
                    } else if (localName.equals("o")) {
                        scheduleData.setO(s);
                    } else if (localName.equals("c")) {
                        scheduleData.setC(s);
                    } else if (localName.equals("c2")) {
                        scheduleData.setC2(s);
                    } else if (localName.equals("pscus")) {
                        scheduleData.setPscus(s);
                    } else if (localName.equals("psct")) {
                        scheduleData.setPsct(s);
                    } else if (localName.equals("p2x")) {
                        scheduleData.setP2x(s);
                    } else if (localName.equals("pams")) {
                        scheduleData.setPams(s);
                    } else if (localName.equals("ppdf")) {
                        scheduleData.setPpdf(s);
                    } else if (localName.equals("pct")) {
                        scheduleData.setPct(s);
                    } else if (localName.equals("psc")) {
                        scheduleData.setPresentationSlideCount(s);
                    } else if (localName.equals("pscusu")) {
                        scheduleData.setPscusu(s);
                    } else if (localName.equals("p2xu")) {
                        scheduleData.setP2xu(s);
                    } else if (localName.equals("pamsu")) {
                        scheduleData.setPamsu(s);
                    } else if (localName.equals("pscu")) {
                        scheduleData.setPresentationSlideCountUpdated(s);
                    } else if (localName.equals("ssLabel")) {
                        scheduleData.setSsLabel(s);
                    } else if (localName.equals("ssOrder")) {
                        scheduleData.setSsOrder(s);
                    } else if (localName.equals("aToken")) {
                        scheduleData.setPdfToken(s);
                    } else if (localName.equals("aURL")) {
                        scheduleData.setPdfUrl(s);
                    } else if (localName.equals("psal")) {
                        // Every "Express" in the list becomes "Basic", so "Express,Premium" is
                        // later checked as "Basic,Premium".
                        scheduleData.setPresentationSlideAccessLevel(s.replace("Express", "Basic"));
                    } else {
                        // Unknown children are passed with their raw, undecoded text, not s.
                        setPropertyLogged(scheduleData, localName, rawText);
                    }
                } else if (inCourseData) {
                    // Course fields reuse the tag name "c" that schedules also use; which setter
                    // runs depends on which flag is open.
                    if (localName.equals("c")) {
                        courseData.setC(s);
                    } else if (localName.equals("cT")) {
                        courseData.setCT(s);
                    } else if (localName.equals("cN")) {
                        courseData.setCN(s);
                    } else if (localName.equals("cD")) {
                        courseData.setCD(s);
                    } else {
                        setPropertyLogged(courseData, localName, rawText);
                    }
                } else if (inSessionData) {
                    if (localName.equals("id")) {
                        sessionData.setId(s);
                    } else if (localName.equals("changeToken")) {
                        sessionData.setChangeToken(s);
                    } else if (localName.equals("number")) {
                        sessionData.setNumber(s);
                    } else if (localName.equals("name")) {
                        sessionData.setName(s);
                    } else if (localName.equals("timeStart")) {
                        sessionData.setTimeStart(s);
                    } else if (localName.equals("timeEnd")) {
                        sessionData.setTimeEnd(s);
                    } else if (localName.equals("timeStartUT")) {
                        sessionData.setTimeStartUT(s);
                    } else if (localName.equals("timeEndUT")) {
                        sessionData.setTimeEndUT(s);
                    } else if (localName.equals("ssLabel")) {
                        sessionData.setSsLabel(s);
                    } else if (localName.equals("ssOrder")) {
                        sessionData.setSsOrder(s);
                    } else if (localName.equals("date")) {
                        sessionData.setDate(s);
                    } else if (localName.equals("harvPresID")) {
                        sessionData.setHarvPresID(s);
                    } else if (localName.equals("abstract")) {
                        sessionData.setSessionAbstract(s);
                    } else if (localName.equals("type")) {
                        sessionData.setType(s);
                    } else {
                        setPropertyLogged(sessionData, localName, rawText);
                    }
                } else if (inTrackData) {
                    // Track tags differ from the setters they feed: t sets the ID and tT the
                    // change token.
                    if (localName.equals("t")) {
                        trackData.setId(s);
                    } else if (localName.equals("tT")) {
                        trackData.setChangeToken(s);
                    } else if (localName.equals("tN")) {
                        trackData.setTrackNumber(s);
                    } else if (localName.equals("tNa")) {
                        trackData.setTrackName(s);
                    } else if (localName.equals("tD")) {
                        trackData.setTrackDescription(s);
                    } else {
                        setPropertyLogged(trackData, localName, rawText);
                    }
                }
            }
        } catch (Exception e) {
			// Catching here keeps the SAX parse going; a failed setter or store loses only that
			// element's effect, because the buffer was already cleared.
			ReportingLogger.logTimestamped("Exception while parsing schedule data: " + e.getMessage());
			e.printStackTrace();
		}
	}

    /**
     * Values of "1" or below, and empty values, pass through unchanged, so "5" becomes "1" and "0"
     * stays "0". Text that is not a whole number is capped to "1" too, so the record is still kept.
     */
    private static String clampToOne(String value) {
        try {
            // isNotEmptyText guards parseInt, so an empty value is returned as is instead of being
            // turned into "1" by the catch.
            if (TextChecks.isNotEmptyText(value) && Integer.parseInt(value) > 1) {
                value = "1";
            }
        } catch (NumberFormatException e) {
            value = "1";
        }
        return value;
    }

    /**
     * The same test both stops startElement from opening a record and triggers the database write
     * in endElement.
     */
    private static boolean isIgnoredElement(String xmlTag) {
        return xmlTag.equals("eventInformation") || xmlTag.equals("presenterInformation");
	}
}
