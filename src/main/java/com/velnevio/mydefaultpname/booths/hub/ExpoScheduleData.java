/*
 * Maps one row of the expo schedule table; Lombok's @Data generates the getters and setters that
 * the hub screen reads. Rows are scoped by client and event ids, both of which must be non-null.
 */
package com.velnevio.mydefaultpname.booths.hub;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class ExpoScheduleData implements Serializable {

	/**
	 * Assigned by the database on insert; a newly built row holds 0 until then.
	 */
	@DatabaseField(columnName = "id", generatedId = true) private long id;
	@DatabaseField(columnName = "appEventID", canBeNull = false) private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false) private String appClientID = null;
	@DatabaseField(columnName = "day") private String day;
	@DatabaseField(columnName = "date") private String date;
	@DatabaseField(columnName = "start") private String start;
	@DatabaseField(columnName = "end") private String end;
	@DatabaseField(columnName = "dateColor") private String dateColor = null;
	@DatabaseField(columnName = "timeline1Color") private String timeline1Color = null;
	@DatabaseField(columnName = "timeline2Color") private String timeline2Color = null;
	
}
