/*
 * Maps one row of the document table to a bean whose getters and setters Lombok generates. The
 * feed fills every column except the bookmark flag, which is kept on the device; copyLocalData
 * carries that flag from a stored copy onto a fresh one, and toggleBookmark flips it.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * Defines a document of the document feed; its files and links are DocumentAssetData rows whose
 * documentId is this id.
 */
@Data
public class DocumentData implements Serializable {

	/**
	 * String primary key that the caller sets; the database does not generate it.
	 */
	@DatabaseField(columnName = "id", id = true)
	private String id;

	/**
	 * The column is declared NOT NULL, so this must be set before the row is stored.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	/**
	 * Also NOT NULL, so it too must be set before storing.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	@DatabaseField(canBeNull = true, columnName = "title")
	private String title;

	@DatabaseField(canBeNull = true, columnName = "shortTitle")
	private String shortTitle;

	@DatabaseField(canBeNull = true, columnName = "details")
	private String details;

	@DatabaseField(canBeNull = true, columnName = "buildCode")
	private String buildCode;

	/**
	 * "group" and "order" are SQL keywords, so a raw query naming these columns has to quote them,
	 * as the asset query sorts by "`order`".
	 */
	@DatabaseField(canBeNull = true, columnName = "group")
	private String group;

	@DatabaseField(canBeNull = true, columnName = "order")
	private String order;

	/**
	 * Only "Active" documents are listed.
	 */
	@DatabaseField(canBeNull = true, columnName = "status")
	private String status;

	@DatabaseField(canBeNull = true, columnName = "foregroundColor")
	private String foregroundColor;

	@DatabaseField(canBeNull = true, columnName = "backgroundColor")
	private String backgroundColor;

	@DatabaseField(canBeNull = true, columnName = "textColor")
	private String textColor;

	@DatabaseField(canBeNull = true, columnName = "groupForegroundColor")
	private String groupForegroundColor;

	@DatabaseField(canBeNull = true, columnName = "groupBackgroundColor")
	private String groupBackgroundColor;

	@DatabaseField(canBeNull = true, columnName = "trackerId")
	private String trackerId = null;

	// local use
	@DatabaseField(canBeNull = true, columnName = "bookmarked")
	private String bookmarked;

	/**
	 * Takes only the bookmark from d; every other field of this object stays as it is.
	 */
	public void copyLocalData(DocumentData d) {
		setBookmarked(d.getBookmarked());
	}

	/**
	 * Flips the bookmark flag between "1" and "0"; the caller saves the change.
	 */
	public void toggleBookmark() {
		// Any value isYes does not accept, null included, counts as not bookmarked, so an unset
		// flag toggles to "1".
		if (TextChecks.isYes(bookmarked)) {
			setBookmarked("0");
		} else {
			setBookmarked("1");
		}
	}

}
