/*
 * Holds one exhibitor note as a table row: scoping ids, the booth and company it belongs to, its
 * text and audio metadata. Audio paths are derived rather than stored: the file name is built from
 * the client, event, company and booth ids, then joined with a local directory for on-device files
 * or with the stored audio location for the remote URL. getSyncPostData flattens the account and
 * note into one "@@@"-separated string for sync.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data holding class for exhibitor Notes 
 */
public class ExhibitorNotesData implements Serializable {

	private static final long serialVersionUID = -3896835344107963092L;

	/**
	 * Primary key set by the caller, not generated; the note-taking screen fills it with a random
	 * UUID.
	 */
	@DatabaseField(columnName="notesID", id=true) private String notesID = null;
	@DatabaseField(columnName="appEventID", canBeNull=false) private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false) private String appClientID = null;
	@DatabaseField(columnName="notesUNIXstamp") private String notesUNIXstamp = null;
	@DatabaseField(columnName="notesEventID") private String notesEventID = null;
	@DatabaseField(columnName="notesClientID") private String notesClientID = null;
	@DatabaseField(columnName="notesAccountID") private String notesAccountID = null;
	@DatabaseField(columnName="notesBoothID") private String notesBoothID = null;
	@DatabaseField(columnName="notesCompanyID") private String notesCompanyID = null;
	@DatabaseField(columnName="notesText") private String notesText = null;
	@DatabaseField(columnName="notesAudioFileName") private String notesAudioFileName = null;
	@DatabaseField(columnName="notesAudioSize") private String notesAudioSize = null;
	/**
	 * Base location that getAudioFileURL prefixes to the generated file name.
	 */
	@DatabaseField(columnName="notesAudioLocation") private String notesAudioLocation = null;
	
	public String getNotesID() {
		return notesID;
	}
	public void setNotesID(String notesID) {
		this.notesID = notesID;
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
	public String getNotesUNIXstamp() {
		return notesUNIXstamp;
	}
	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}
	public String getNotesEventID() {
		return notesEventID;
	}
	public void setNotesEventID(String notesEventID) {
		this.notesEventID = notesEventID;
	}
	public String getNotesClientID() {
		return notesClientID;
	}
	public void setNotesClientID(String notesClientID) {
		this.notesClientID = notesClientID;
	}
	public String getNotesAccountID() {
		return notesAccountID;
	}
	public void setNotesAccountID(String notesAccountID) {
		this.notesAccountID = notesAccountID;
	}
	public String getNotesBoothID() {
		return notesBoothID;
	}
	public void setNotesBoothID(String notesBoothID) {
		this.notesBoothID = notesBoothID;
	}
	public String getNotesCompanyID() {
		return notesCompanyID;
	}
	public void setNotesCompanyID(String notesCompanyID) {
		this.notesCompanyID = notesCompanyID;
	}
	public String getNotesText() {
		return notesText;
	}
	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}
	public String getNotesAudioFileName() {
		return notesAudioFileName;
	}
	public void setNotesAudioFileName(String notesAudioFileName) {
		this.notesAudioFileName = notesAudioFileName;
	}
	public String getNotesAudioSize() {
		return notesAudioSize;
	}
	public void setNotesAudioSize(String notesAudioSize) {
		this.notesAudioSize = notesAudioSize;
	}
	public String getNotesAudioLocation() {
		return notesAudioLocation;
	}
	public void setNotesAudioLocation(String notesAudioLocation) {
		this.notesAudioLocation = notesAudioLocation;
	}
	
	public String getAudioFileURL() {
		// Adds a slash only when missing: locations "audio/" and "audio" both give
		// "audio/c1-e2-co3-b4.m4a"; a null location throws here.
		if (getNotesAudioLocation().endsWith("/")) {
			return getNotesAudioLocation() + getAudioFilename();
		}
		return getNotesAudioLocation() + "/" + getAudioFilename();
	}
	
	/**
	 * Filled in client, event, company, booth order, so ids c1, e2, co3 and b4 give
	 * "c1-e2-co3-b4.m4a"; a null id is formatted as "null".
	 */
	public static final String SAVED_AUDIO_FILENAME = "%s-%s-%s-%s.m4a";
	
	public String getAudioFilename() {
		return String.format(SAVED_AUDIO_FILENAME, getAppClientID(), getAppEventID(), 
				getNotesCompanyID(), getNotesBoothID());
	}
	/**
	 * Returns the path of the local audio file if there is one, falling back to
	 * the remote audio URL. Without audio, returns the local path a recording
	 * would be saved to.
	 */
	public String getAudioURI(String localFileDir) {
		// The result doubles as the recorder's output path: with no local file it is the directory
		// plus the generated name, which is exactly the path getFileAudioURI checks later.
		if (hasAudio(localFileDir)) {
			String fileAudio = getFileAudioURI(localFileDir);
			return fileAudio != null ? fileAudio : getAudioFileURL();
		}
		return localFileDir + "/" + getAudioFilename();
	}
	
	/**
	 * Checks for this note's audio file in the given directory. If the file
	 * exists, it is made world readable and its absolute path is returned,
	 * else null.
	 */
	public String getFileAudioURI(String localFileDir) {
		File audioFile = new File(localFileDir + "/" + getAudioFilename());
		if (audioFile.exists()) {
			// The second argument false makes the file readable by everyone, not just the owner;
			// this happens as a side effect of every hasAudio and getAudioURI call that finds the
			// file.
			audioFile.setReadable(true, false);
			return audioFile.getAbsolutePath();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Checks whether this note's audio file exists in the given directory.
	 */
	public boolean hasAudio(final String localFileDir) {
		// getFileAudioURI returns either null or the file's absolute path, so the result follows
		// whether the local file exists.
		return TextChecks.isNotEmptyText(getFileAudioURI(localFileDir)) || TextChecks.isNotEmptyText(getFileAudioURI(localFileDir));
	}
	
	public String getSyncPostData(AccountDetails a) {
		// Ten fields in fixed order: account id, first name, last name, key, email, client, event,
		// then booth, company and note text; text "hi" ends the result with "@@@hi", and a null
		// value is joined as "null".
		List<String> list = new ArrayList<String>();
		list.add(a.getAccountID());
		list.add(a.getAccountFirstName());
		list.add(a.getAccountLastName());
		list.add(a.getAccountKey());
		list.add(a.getAccountEmail());
		list.add(a.getAppClientID());
		list.add(a.getAppEventID());
		list.add(getNotesBoothID());
		list.add(getNotesCompanyID());
		list.add(getNotesText());
		
		return TextUtils.join("@@@", list);
	}
	
}
