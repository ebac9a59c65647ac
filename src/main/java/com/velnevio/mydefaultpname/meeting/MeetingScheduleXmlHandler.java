/*
 * SAX handler that turns a schedule XML feed into MeetingData records and saves them as one batch.
 * Each scheduleData element starts a new meeting, its child elements fill fields as they close,
 * and closing it computes the start time and queues the meeting. When the enclosing data element
 * closes, each queued meeting is matched to a stored record by guid and event, stamped with client
 * and event ids, and written; the same list then goes to deleteMissing.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.xml.handlers.CachedXmlHandler;
import com.velnevio.mydefaultpname.utils.AppUtils;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MeetingScheduleXmlHandler extends CachedXmlHandler {
	
	private boolean insideSchedule	 = false;
	
	private MeetingData currentMeeting = null;
	
	private List<MeetingData> meetings  = null;
	private MeetingDataManager database = null;
	private Calendar calendar			= Calendar.getInstance();
	private UtcOffsetConverter timeOffset = null;
	
	public MeetingScheduleXmlHandler(Context context, ConferenceData config) {
		super(context, config);
		// The configured UTC offset text must parse as an integer, or construction throws
		// NumberFormatException.
		timeOffset = new UtcOffsetConverter(Integer.parseInt(config.getConfigInfo().getUto()));
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// The manager and list are created per document, so a reused handler starts each parse
		// with an empty list.
		database = new MeetingDataManager(context);
		meetings = new ArrayList<MeetingData>();
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		try {
			if(localName.equals("data")) {
				// do nothing
			} else if(localName.equals("scheduleData")) {
				insideSchedule = true;
				currentMeeting = new MeetingData();
			}
		} catch(Exception ex) {
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		String	value	= text.toString();
		// The shared text buffer is read and cleared at every closing tag, so each element's value
		// holds only its own characters.
		text.setLength(0);
		
		if(localName.equals("data")) {
			QueryOptions options = new QueryOptions();
			List<MeetingData> toPersist = new ArrayList<MeetingData>(meetings.size());
			for(MeetingData meeting : meetings) {
				// Reset on each pass so one meeting's guid filter does not carry into the next
				// lookup; meetings without a guid skip the lookup and keep their own id.
				options.reset();
				if (TextChecks.isNotEmptyText(meeting.getGuid())) {
					options.setOption("guid", meeting.getGuid()).setOption("appEventID", settings.getEventID());
					MeetingData old = database.findFirst(options);
					if(old != null) {
						meeting.setId(old.getId());
					}
				}
				
				meeting.setAppClientID(settings.getClientID());
				meeting.setAppEventID(settings.getEventID());
				toPersist.add(meeting);
			}
			
			database.createOrUpdateAll(toPersist);
			database.deleteMissing(toPersist);
			
		} else if (localName.equals("scheduleData")) {
			insideSchedule = false;
			currentMeeting.setCalculatedStartUnix(calendar, timeOffset);
			meetings.add(currentMeeting);
		} else if(insideSchedule) {
			String decodedValue = AppUtils.decodeBase64(value);
			
			if(localName.equals("sid")) {
				currentMeeting.setServerId(decodedValue);
			} else if(localName.equals("title")) {
				currentMeeting.setTitle(decodedValue);
			} else if(localName.equals("notes")) {
				currentMeeting.setNotes(decodedValue);
			} else if(localName.equals("date")) {
				currentMeeting.setDate(decodedValue);
			} else if(localName.equals("startTime")){
				currentMeeting.setStartTime(decodedValue);
			} else if(localName.equals("endTime")){
				currentMeeting.setEndTime(decodedValue);
			} else if(localName.equals("location")){
				currentMeeting.setLocation(decodedValue);
			} else if (localName.equals("guid")) {
				currentMeeting.setGuid(decodedValue);
			}
			else {
				// Unlisted child elements pass the raw text, not the Base64-decoded value, to
				// setPropertyLogged.
				setPropertyLogged(currentMeeting, localName, value);
			}
		}
	}
}
