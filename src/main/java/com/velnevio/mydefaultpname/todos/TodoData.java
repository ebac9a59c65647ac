package com.velnevio.mydefaultpname.todos;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TodoData implements Serializable {
	
	/**
	 * Status codes stored in the status column.
	 */
	public static final String OPEN_STATUS = "1";
	public static final String CLOSED_STATUS = "0";
	
	/**
	 * Priority codes stored in the importance column, from "0" to "2".
	 */
	public static final String LOW_PRIORITY = "0";
	public static final String MEDIUM_PRIORITY = "1";
	public static final String HIGH_PRIORITY = "2";
	
	/**
	 * ORMLite builds rows read from the database through this no-argument constructor.
	 */
	public TodoData() {
		
	}

	/**
	 * Primary key, so each guid must be unique and set before the row is created.
	 */
	@DatabaseField(id = true, columnName = "guid")
	private String guid;
	
	@DatabaseField(columnName = "serverId")
	private String serverId;	
	
	/**
	 * The column is NOT NULL, so this must be assigned before saving despite the null default.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	
	@DatabaseField(columnName = "title")
	private String title;
	
	@DatabaseField(columnName = "notes")
	private String notes;
	
	@DatabaseField(columnName = "completionNotes")
	private String completionNotes;
	
	//0 to 2
	@DatabaseField(columnName = "importance")
	private String importance;

	@DatabaseField(columnName = "date")
	private String date;
	
	@DatabaseField(columnName = "time")
	private String time;
	
	@DatabaseField(columnName = "imageUrl")
	private String imageUrl;
	
	/**
	 * Queries must use the column name ownerAccountId, not this field name.
	 */
	@DatabaseField(columnName = "ownerAccountId")
	private String ownerTeamMemberId;
	
	@DatabaseField(columnName = "originatorAccountId")
	private String originatorAccountId;
	
	@DatabaseField(columnName = "presentationId")
	private String presentationId;
	
	@DatabaseField(columnName = "appUserId")
	private String appUserId;
	
	@DatabaseField(columnName = "attendeeId")
	private String attendeeId;
	
	@DatabaseField(columnName = "speakerId")
	private String speakerId;
	
	@DatabaseField(columnName = "presenterId")
	private String presenterId;
	
	@DatabaseField(columnName = "posterId")
	private String posterId;
	
	@DatabaseField(columnName = "exhibitorId")
	private String exhibitorId;
	
	@DatabaseField(columnName = "teamMemberId")
	private String teamMemberId;
	
	@DatabaseField(columnName = "boothId")
	private String boothId;
	
	//0 for closed 1 for open
	@DatabaseField(columnName = "status")
	private String status;
	
	@DatabaseField(columnName = "timeUnix")
	private String timeUnix;
	

	/**
	 * @return true if this Todo is marked as complete
	 */
	public boolean isClosed() {
		// Passes the raw status string to TextChecks.isYes.
		return TextChecks.isYes(status);
	}
	
	
	
}
