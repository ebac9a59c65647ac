/*
 * Stores one meeting as an ORMLite row whose date and times are kept as text, and derives values
 * from that text. The date string is split on slashes into a caller-supplied Calendar, which is
 * changed in place. That Calendar is then either formatted for display or turned into start
 * seconds through a UtcOffsetConverter, with the result cached in startUnix. createSyncable joins
 * the meeting fields with account and conference identifiers into one delimited string, saves it
 * as a SyncData record and starts a sync with it, so the record carries whatever id and startUnix
 * the object holds at that moment.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok equality and toString cover every field, including the generated id.
 */
@EqualsAndHashCode
@ToString
public class MeetingData implements Serializable{
	
	/**
	 * ORMLite assigns this id on insert, and createSyncable reuses it as the sync record's data
	 * id.
	 */
	@DatabaseField(generatedId = true, columnName = "id")
	@Getter @Setter
	private long id;
	
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	@Getter @Setter
	private String appEventID = null;
	
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	@Getter @Setter
	private String appClientID = null;

	@DatabaseField(columnName = "title")
	@Getter @Setter
	private String title;
	
	@DatabaseField(columnName = "notes")
	@Getter @Setter
	private String notes;
	
	@DatabaseField(columnName = "date")
	@Getter @Setter
	private String date;
	
	@DatabaseField(columnName = "startTime")
	@Getter @Setter
	private String startTime;
	
	@DatabaseField(columnName = "endTime")
	@Getter @Setter
	private String endTime;
	
	@DatabaseField(columnName = "location")
	@Getter @Setter
	private String location;
	
	@DatabaseField(columnName = "serverId")
	@Getter @Setter
	private String serverId;
	
	/**
	 * Start time as decimal seconds text; it stays null until it is set or computed by
	 * getStartUnix(UtcOffsetConverter).
	 */
	@DatabaseField(columnName = "startUnix")
	@Getter @Setter
	private String startUnix;
	
	@DatabaseField(columnName = "endUnix")
	@Getter @Setter
	private String endUnix;
	
	@DatabaseField(columnName = "guid")
	@Getter @Setter
	private String guid = null;
	
	
	
	/**
	 * When startTime lacks a colon or a space, only the date is set, so the hour and minute keep
	 * whatever the passed calendar held. For example, "3:45 PM" gives hour 3 and minute 45, and
	 * because it is PM and not 12 the hour becomes 15. Non-numeric parts make parseInt throw
	 * NumberFormatException.
	 */
	public void setCalculatedStartUnix(Calendar calendarForCalcs, UtcOffsetConverter eventUtcOffsetConverter){
		// EventDate is m/d/yyyy, StartTime is hh:mm PM
		if (TextChecks.isNotEmptyText(date)){
			final String[] dateComponents = date.split("/");
			// A date that does not split into exactly three parts leaves the calendar's date
			// unchanged, but a start value is still produced.
			if (dateComponents.length == 3){
				calendarForCalcs.set(Calendar.MONTH, Integer.parseInt(dateComponents[0]) - 1);
				calendarForCalcs.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[1]));
				calendarForCalcs.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));				
			}
			if (TextChecks.isNotEmptyText(startTime) && startTime.contains(":") && startTime.contains(" ")){
				int hour = Integer.parseInt(startTime.substring(0, startTime.indexOf(":")));
				int minute = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1, startTime.indexOf(" ")));
				// "12:30 PM" stays at hour 12, because noon is excluded from the +12 shift.
				hour = "PM".equals(startTime.substring(startTime.indexOf(" ") + 1)) && hour != 12 ? hour + 12 : hour; 
				// 12 AM is midnight
				if ("AM".equals(startTime.substring(startTime.indexOf(" ") + 1)) && hour == 12){
					hour = 0;
				}
				calendarForCalcs.set(Calendar.HOUR_OF_DAY, hour);
				calendarForCalcs.set(Calendar.MINUTE, minute);
				// Zeroing seconds and milliseconds removes any leftover values in those fields of
				// the passed calendar.
				calendarForCalcs.set(Calendar.SECOND, 0);
				calendarForCalcs.set(Calendar.MILLISECOND, 0);
			}
			startUnix = eventUtcOffsetConverter.millisToAdjustedSeconds(calendarForCalcs.getTimeInMillis()) + "";
		} else {
			// With no date, the start falls on January 1 of the calendar's current year and keeps
			// the calendar's time of day.
			calendarForCalcs.set(Calendar.MONTH, 0);
			calendarForCalcs.set(Calendar.DAY_OF_MONTH, 1);
			startUnix = eventUtcOffsetConverter.millisToAdjustedSeconds(calendarForCalcs.getTimeInMillis()) + "";
		}
	}
	
	/**
	 * Changes the caller's calendar. The times are appended as stored, giving for example "Friday,
	 * March 14, 3:45 PM - 4:30 PM".
	 */
	public String getDisplayTimeSpan(final Calendar calendarForFormatting){

		if (TextChecks.isNotEmptyText(date)){
			final String[] dateComponents = date.split("/");
			if (dateComponents.length == 3){
				calendarForFormatting.set(Calendar.MONTH, Integer.parseInt(dateComponents[0]) - 1);
				calendarForFormatting.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[1]));
				calendarForFormatting.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));				
			}
			return weekdayMonthDayFormat.format(calendarForFormatting.getTime()) + ", " + getStartTime() + " - " + getEndTime();
		} else {
			return "";
		}
	}
	
	
	/**
	 * Uses the same date parsing as getDisplayTimeSpan but leaves out the times.
	 */
	public String getDateNoYear(final Calendar calendarForFormatting){
		if (TextChecks.isNotEmptyText(date)){
			final String[] dateComponents = date.split("/");
			if (dateComponents.length == 3){
				calendarForFormatting.set(Calendar.MONTH, Integer.parseInt(dateComponents[0]) - 1);
				calendarForFormatting.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateComponents[1]));
				calendarForFormatting.set(Calendar.YEAR, Integer.parseInt(dateComponents[2]));				
			}
			return weekdayMonthDayFormat.format(calendarForFormatting.getTime());
		} else {
			return "";
		}		
	}
	
	
	/**
	 * Computes the value lazily with a fresh calendar in the default time zone and caches it, so
	 * once startUnix is set, later calls ignore the converter passed in.
	 */
	public String getStartUnix(final UtcOffsetConverter eventUtcOffsetConverter){
		if (startUnix == null){
			final Calendar calendar = Calendar.getInstance();
			setCalculatedStartUnix(calendar, eventUtcOffsetConverter);
		}
		return startUnix;
	}
	
	public void createSyncable(final Context context, final SyncDataDao syncDataDao, final ConferenceData conferenceData, final boolean isOffline){
		final SyncData syncData = new SyncData();
		
		syncData.setAppClientID(conferenceData.getClientID());
		syncData.setAppEventID(conferenceData.getEventID());
		syncData.setDataId(getId() + "");
		syncData.setDataType("MeetingData");
		
		// "0" is sent for a meeting that has no server id.
		final String newServerString = (TextChecks.isNotEmptyText(getServerId())) ? getServerId() : "0";
		// Offline gives "0", online gives "1".
		final String deleteFlag = (isOffline) ? "0" : "1";
		
		final AccountDetails accountDetails = conferenceData.getAccountDetails();
		final List<String> postDataComponents = new ArrayList<String>();
		
		postDataComponents.add(getTitle());
		postDataComponents.add(getNotes());
		
		// The pattern pads the day to two digits, so month 3 and day 5 give "3/05/" followed by
		// the year.
		final SimpleDateFormat conversionFormat = new SimpleDateFormat("M/dd/yyyy", Locale.US); 
		final Calendar calendar = Calendar.getInstance();
		// Reads the stored startUnix field through the no-argument getter, with no computation,
		// and treats it as seconds.
		calendar.setTimeInMillis(Long.parseLong(getStartUnix()) * 1000);
		postDataComponents.add(conversionFormat.format(calendar.getTime()));
		
		postDataComponents.add(getStartTime());
		postDataComponents.add(getEndTime());
		postDataComponents.add(getLocation());
		postDataComponents.add(accountDetails.getAccountClientID());
		postDataComponents.add(accountDetails.getAccountEventID());
		postDataComponents.add(accountDetails.getAccountID());
		postDataComponents.add(newServerString);
		postDataComponents.add(deleteFlag);
		// The order of these additions fixes each field's position in the post string, and
		// TextUtils.join writes any null value as "null".
		postDataComponents.add(getGuid());
		
		syncData.setPostData(TextUtils.join("@@@", postDataComponents));
		// The record is saved first and then handed to Navigator.startSync.
		syncDataDao.saveData(syncData);
		
		Navigator.startSync(context, syncData);
	}
	
	/**
	 * SimpleDateFormat is not thread-safe, and this instance is shared by all MeetingData objects;
	 * "EEEE, MMMM d" gives for example "Friday, March 14".
	 */
	private static final SimpleDateFormat weekdayMonthDayFormat = new SimpleDateFormat("EEEE, MMMM d", Locale.US); 

	

}
