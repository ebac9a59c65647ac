package com.velnevio.mydefaultpname.courses;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One course row from the schedule feed's courseData element, stored through ORMLite. The fields
 * keep the feed's short tag names (c, cT, cN, cD); the columns carry the full names, and the DAO
 * queries by "courseID" and "appEventID".
 */
@Data
public class CourseData implements Serializable {

	/**
	 * courseID is the primary key, so createOrUpdate overwrites a stored row with the same c.
	 */
	@DatabaseField(columnName = "courseID", id = true)
	private String c = null;

	/**
	 * Event and client IDs are required columns; the parser sets both when the element opens.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "courseChangeToken")
	private String cT = null;

	@DatabaseField(columnName = "courseName")
	private String cN = null;

	@DatabaseField(columnName = "courseDescription")
	private String cD = null;

	public String getCourseID() {
		return c;
	}
}
