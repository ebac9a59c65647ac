package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One message, received or sent. The guid is the key: the details screen is opened with it and a
 * sent message is queued for sync under it. Flags are text: viewed and bookmarked are "1" or "0";
 * the time stamp is in seconds.
 */
@Data
public class MessageData implements Serializable {

	/**
	 * guid is the primary key; createOrUpdate in MessageXmlHandler replaces a stored row with the
	 * same guid.
	 */
	@DatabaseField(columnName = "guid", id = true)
	private String guid = null;

	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(columnName = "title")
	private String title = null;

	@DatabaseField(columnName = "msg")
	private String msg = null;

	@DatabaseField(columnName = "from")
	private String from = null;

	@DatabaseField(columnName = "to")
	private String to = null;

	/**
	 * Read as a number by the home screen tile: 0 shows the default icon.
	 */
	@DatabaseField(columnName = "type")
	private String type = null;

	/**
	 * Seconds since the epoch, as text; MessageAdapter appends "000" to get milliseconds.
	 */
	@DatabaseField(columnName = "sentUnixTimeStamp")
	private String sentUnixTimeStamp = null;

	/**
	 * defaultValue applies only to the database column. The Java field starts null, so new objects
	 * must set viewed and bookmarked, as MessageXmlHandler does.
	 */
	@DatabaseField(columnName = "viewed", defaultValue = "0")
	private String viewed = null;

	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName = "image")
	private String image = null;

	@DatabaseField(columnName = "link")
	private String link = null;

	/**
	 * Returns the same value as getGuid.
	 */
	public String getId() {
		return guid;
	}
}
