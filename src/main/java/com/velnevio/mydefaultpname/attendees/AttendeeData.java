package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One attendee of the attendee feed (attendeeInformation > Atendee), keyed by attendeeID. Every
 * value is text; bookmarked is "1" or "0" and a status of "Deleted" hides the attendee from
 * searches.
 */
@Data
public class AttendeeData implements Serializable {

	@DatabaseField(columnName = "attendeeID", id = true)
	private String attendeeID = null;

	/**
	 * The attendee parser does not set the event and client IDs, so these columns may be null.
	 */
	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "attendeeChangeToken")
	private String attendeeChangeToken = null;

	@DatabaseField(columnName = "firstName")
	private String firstName = null;

	@DatabaseField(columnName = "lastName")
	private String lastName = null;

	@DatabaseField(columnName = "company")
	private String company = null;

	@DatabaseField(columnName = "email")
	private String email = null;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;

	@DatabaseField(columnName = "businessPhone")
	private String businessPhone = null;

	@DatabaseField(columnName = "twitter")
	private String twitter = null;

	@DatabaseField(columnName = "facebook")
	private String facebook = null;

	@DatabaseField(columnName = "position")
	private String position = null;

	@DatabaseField(columnName = "biography")
	private String biography = null;

	@DatabaseField(columnName = "city")
	private String city = null;

	@DatabaseField(columnName = "state")
	private String state = null;

	@DatabaseField(columnName = "country")
	private String country = null;

	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName = "expertizeArea")
	private String expertizeArea = null;

	@DatabaseField(columnName = "status")
	private String status = null;

	@DatabaseField(columnName = "unixStamp")
	private String unixStamp = null;

	@DatabaseField(columnName = "credentials")
	private String credentials = null;
}
