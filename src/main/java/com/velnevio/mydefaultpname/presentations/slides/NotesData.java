package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One row per slide note, mapped by ORMLite; every value except id is kept as a string, exactly as
 * received.
 */
public class NotesData implements Serializable {

	private static final long serialVersionUID = 2989731622150045495L;

	
	/** The id. */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	
	/** The app event id. */
	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID = null;

	/** The notes slide number. */
	@DatabaseField(columnName = "notesSlideNumber")
	private String notesSlideNumber;
	
	/** The notes text. */
	@DatabaseField(columnName = "notesText")
	private String notesText;
	
	/** The app client id. */
	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID = null;
	
	/**
	 * The presentation this note belongs to; together with notesSlideNumber it locates a single
	 * slide's note.
	 */
	@DatabaseField(columnName = "notesPresentationID")
	private String notesPresentationID;
	
	/**
	 * Server timestamp kept as a string; NotesLoader sorts on this column to find the newest note.
	 */
	@DatabaseField(columnName = "notesUNIXstamp")
	private String notesUNIXstamp;
	
	@DatabaseField(columnName = "notesID")
	private String notesID;
	
	/**
	 * A new row defaults to "0", meaning not bookmarked.
	 */
	@DatabaseField(columnName = "notesBookmark", defaultValue="0")
	private String notesBookmark;
		

	@DatabaseField(columnName = "notesU")
	private String notesU;
	

	
	/**
	 * The field is named presenterID, but the column is notesSpeakerID.
	 */
	@DatabaseField(columnName = "notesSpeakerID")
	private String presenterID;
	
	/**
	 * The field is named version, but the column is notesVersionID.
	 */
	@DatabaseField(columnName = "notesVersionID")
	private String version;
	
	public String getNotesID() {
		return notesID;
	}

	public void setNotesID(String notesID) {
		this.notesID = notesID;
	}

	public String getNotesUNIXstamp() {
		return notesUNIXstamp;
	}

	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}

	public String getNotesPresentationID() {
		return notesPresentationID;
	}

	public void setNotesPresentationID(String notesPresentationID) {
		this.notesPresentationID = notesPresentationID;
	}

	public String getNotesSlideNumber() {
		return notesSlideNumber;
	}

	public void setNotesSlideNumber(String notesSlideNumber) {
		this.notesSlideNumber = notesSlideNumber;
	}

	public String getNotesText() {
		return notesText;
	}

	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}

	public String getNotesBookmark() {
		return notesBookmark;
	}

	public void setNotesBookmark(String notesBookmark) {
		this.notesBookmark = notesBookmark;
	}

	public long getId() {
		return id;
	}

	/**
	 * The setter is named setID, while the getter is getId.
	 */
	public void setID(long id) {
		this.id = id;
	}

	
	/**
	 * Checks if note has changed.
	 *
	 * @param newNote the new note
	 * @return true, if notes has changed
	 */
	public boolean notesChanged(String newNote) {
	
		// A missing stored note and an empty new note count as the same, so clearing a note that
		// was never written reports no change. newNote must not be null, or equals throws.
		if (notesText == null && newNote.equals("")) {
			return false;
		} else {
			// Otherwise the comparison is exact and case-sensitive.
			if (newNote.equals(notesText)) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Gets the app event id.
	 *
	 * @return the app event id
	 */
	public String getAppEventID() {
		return appEventID;
	}

	/**
	 * Sets the app event id.
	 *
	 * @param appEventID the new app event id
	 */
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	/**
	 * Gets the app client id.
	 *
	 * @return the app client id
	 */
	public String getAppClientID() {
		return appClientID;
	}

	/**
	 * Sets the app client id.
	 *
	 * @param appClientID the new app client id
	 */
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getNotesU() {
		return notesU;
	}

	public void setNotesU(String notesU) {
		this.notesU = notesU;
	}
	
	public String getPresenterID() {
		return presenterID;
	}

	public void setPresenterID(String presenterID) {
		this.presenterID = presenterID;
	}
	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		// presenterID and version are left out of this text.
		return "NotesData [id=" + id + ", notesID=" + notesID
				+ ", notesUNIXstamp=" + notesUNIXstamp
				+ ", notesPresentationID=" + notesPresentationID
				+ ", notesSlideNumber=" + notesSlideNumber + ", notesText="
				+ notesText + ", notesBookmark=" + notesBookmark
				+ ", appEventID=" + appEventID + ", appClientID=" + appClientID
				+ ", notesU=" + notesU + "]";
	}
	
	
}
