package com.velnevio.mydefaultpname.pages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One event information page. type tells what info holds: "0" inline HTML, "1" the sponsor list
 * (info unused), "2" a URL, which may be a PDF.
 */
@Data
public class PageData implements Serializable {

	/**
	 * generatedId: the database assigns id on insert, and a new row holds 0 until it is saved.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	/**
	 * canBeNull = false, so saving a row with a null event id or client id fails.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "label")
	private String label = null;

	@DatabaseField(columnName = "type")
	private String type = null;

	@DatabaseField(columnName = "info")
	private String info = null;
}
