/*
 * An ORMLite-mapped row for one session, with sessionID as the primary key and every other value,
 * times included, stored as text. Other code reads and writes it through plain getters and
 * setters, and getDateNoYear derives a shorter label from the stored date. The event and client ID
 * columns are declared non-null, so both must be set before the row is stored.
 */
package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * The Class SessionData is the stored data object for a session.
 */
public class SessionData implements Serializable {
	
	private static final long serialVersionUID = 3999752708796740400L;
	
	/**
	 * The sessionID column is the primary key, so storing a second record with the same id refers
	 * to the same row.
	 */
	@DatabaseField(columnName = "sessionID", id = true)
	public String id = null;

	@DatabaseField(columnName = "sessionChangeToken")
	public String changeToken = null;

	@DatabaseField(columnName = "sessionNumber")
	public String number = null;

	@DatabaseField(columnName = "sessionName")
	public String name = null;

	@DatabaseField(columnName = "sessionTimeStart")
	public String timeStart = null;
	
	@DatabaseField(columnName = "sessionTimeEnd")
	public String timeEnd = null;
	
	/**
	 * Unix start and end times are stored as strings, so callers must parse them and handle null
	 * or non-numeric values themselves.
	 */
	@DatabaseField(columnName = "sessionTimeStartUnixTime")
	public String timeStartUT = null;
	
	@DatabaseField(columnName = "sessionTimeEndUnixTime")
	public String timeEndUT = null;

	/**
	 * canBeNull = false makes this a NOT NULL column, so storing a record without an event ID
	 * fails in the database.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	/**
	 * Also a NOT NULL column: storing a record fails until setAppClientID has been called.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	
	@DatabaseField(columnName = "ssLabel")
	private String ssLabel = null;
	
	@DatabaseField(columnName = "sessionHarvID")
	private String harvPresID = null;
	
	@DatabaseField(columnName = "sessionType")
	private String type = null;
	
	@DatabaseField(columnName = "abstract")
	private String sessionAbstract = null;
	
	@DatabaseField(columnName = "ssOrder")
	private String ssOrder = null;

	/**
	 * Stored as text; callers compare it as a string, so two records fall on the same day only
	 * when their stored text is exactly equal.
	 */
	@DatabaseField(columnName = "date")
	private String date = null;

	/**
	 * A fixed marker string that can be compared against field values; no code here reads it.
	 */
	public static final String NO_DATA = "NoNoNoDataDataData";
	
	/**
	 * ORMLite creates row objects through a no-argument constructor and then fills in the
	 * annotated fields.
	 */
	public SessionData () {
	}
	
	public String getSessionID() {
		return id;
	}
	
	public String getSessionChangeToken() {
	    return changeToken;
	}

	public String getSessionNumber() {
	    return number;
	}
	
	public String getSessionName() {
	    return name;
	}
	
	public String getSessionTimeStart() {
	    return timeStart;
	}
	
	public String getSessionTimeEnd() {
	    return timeEnd;
	}
	
	public String getSessionTimeStartUnixTime() {
	    return timeStartUT;
	}
	
	public String getSessionTimeEndUnixTime() {
	    return timeEndUT;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setChangeToken(String changeToken) {
		this.changeToken = changeToken;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}

	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}

	public void setTimeStartUT(String timeStartUT) {
		this.timeStartUT = timeStartUT;
	}

	public void setTimeEndUT(String timeEndUT) {
		this.timeEndUT = timeEndUT;
	}
	
	public String getSsLabel() {
		return ssLabel;
	}

	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}

	public String getSsOrder() {
		return ssOrder;
	}

	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	/**
	 * Removes a trailing comma, space and four-digit year from 2010 through 2099; other years, or
	 * text where the year is not last, come back unchanged. A null date throws
	 * NullPointerException.
	 */
	public String getDateNoYear() {
		return date.replaceFirst(", 20[1-9][0-9]$", "");
	}

	public String getHarvPresID() {
		return harvPresID;
	}

	public void setHarvPresID(String harvPresID) {
		this.harvPresID = harvPresID;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSessionAbstract() {
		return sessionAbstract;
	}

	public void setSessionAbstract(String sessionAbstract) {
		this.sessionAbstract = sessionAbstract;
	}	   
}
