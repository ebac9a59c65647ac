/*
 * ORMLite maps each annotated field to its named column, and Serializable lets a row be passed
 * whole. Rows are filled through setters, and only elapsedTime has a getter.
 */
package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * One persisted row of time spent on a screen, in milliseconds.
 */
public class TimeSaver implements Serializable {

	/**
	 * ORMLite assigns id when the row is created, so it stays 0 until then and has no setter.
	 */
	@DatabaseField (generatedId = true, columnName = "id")
	private int id;

	@DatabaseField (columnName = "appEventID")
	private String appEventID;

	@DatabaseField (columnName = "appClientID")
	private String appClientID;

	@DatabaseField (columnName = "activityName")
	private String activityName;

	@DatabaseField (columnName = "elapsedTime")
	private long elapsedTime;

	public void setAppEventID(final String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(final String appClientID) {
		this.appClientID = appClientID;
	}

	public void setActivityName(final String activityName) {
		this.activityName = activityName;
	}

	public long getElapsedTime() {
		return elapsedTime;
	}

	public void setElapsedTime(final long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}
}
