/*
 * ORMLite entity for one event photo, holding its file reference, caption, sharing and bookmark
 * flags, and a timestamp. It is Serializable, which lets PhotoDetailsActivity read a list of them
 * from an Intent extra. getTimestamp formats the stored epoch milliseconds for display, and
 * getSyncPostData packs the fields into the "@@@"-joined form used for sync.
 */
package com.velnevio.mydefaultpname.photos;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoData implements Serializable {
	
	private static final long serialVersionUID = -4623713451187469050L;

	/**
	 * Generated by the database; a new object holds 0 until ORMLite creates its row.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	@DatabaseField(columnName = "photoGUID") 
	private String photoGUID = null;
	@DatabaseField(columnName = "photoCaption") 
	private String photoCaption = null;
	@DatabaseField(columnName = "photoSharing") 
	private String photoSharing = null;
	@DatabaseField(columnName = "filename") 
	private String filename = null;
	/**
	 * The "0" default applies to the database column only. The Java field stays null until set,
	 * and PhotoListItem writes "0" or "1" when toggling.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0") 
	private String bookmarked = null;
	@DatabaseField(columnName = "timestamp") 
	private String timestamp = null;
	/**
	 * Event and client IDs are NOT NULL columns, so a row with either one unset cannot be stored.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false) 
	private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false) 
	private String appClientID = null;
	
	
	
	public PhotoData() {
		super();
	}


	public long getId() {
		return id;
	}


	public void setId(long id) {
		this.id = id;
	}


	public String getPhotoGUID() {
		return photoGUID;
	}


	public void setPhotoGUID(String photoGUID) {
		this.photoGUID = photoGUID;
	}


	public String getPhotoCaption() {
		return photoCaption;
	}


	public void setPhotoCaption(String photoCaption) {
		this.photoCaption = photoCaption;
	}


	public String getPhotoSharing() {
		return photoSharing;
	}


	public void setPhotoSharing(String photoSharing) {
		this.photoSharing = photoSharing;
	}


	public String getFilename() {
		return filename;
	}


	public void setFilename(String filename) {
		this.filename = filename;
	}


	public String getBookmarked() {
		return bookmarked;
	}


	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}


	/**
	 * Treats timestamp as epoch milliseconds and formats it as "MMM dd, yyyy h:mma" in the default
	 * locale and time zone. For example, "0" in a UTC zone gives "Jan 01, 1970 12:00AM". Null or
	 * empty gives "".
	 */
	public String getTimestamp() {
		String joinTime = "";
		if(timestamp == null || timestamp.equals(""))
			{}
		else {
			SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy h:mma");
			java.util.Date dc = new java.util.Date(Long.valueOf(timestamp));
			String d = format.format(dc);					    
		    joinTime = d;
		}
			return joinTime;
	}


	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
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
	
	/**
	 * Joins seven fields with "@@@" in this order: activity, event ID, client ID, GUID, caption, a
	 * fixed "1", and filename.
	 */
	public String getSyncPostData(String activity) {
		List<String> list = new ArrayList<String>();
		list.add(activity); //activity	
		list.add(getAppEventID());
		list.add(getAppClientID());
		list.add(getPhotoGUID());
		list.add(getPhotoCaption());
		list.add("1");
		list.add(getFilename());
		return TextUtils.join("@@@", list);
	}

}
