package com.velnevio.mydefaultpname.maps;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One event map: a label shown in the map list and the URL of its image. Rows are looked up by
 * appClientID and appEventID.
 */
@Data
public class MapData implements Serializable {

	/**
	 * Assigned by the database on insert; a new MapData holds 0 until then.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	/**
	 * Both owner keys are required, and the XML handler sets them before any other field.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	@DatabaseField(columnName = "label")
	private String label = null;

	@DatabaseField(columnName = "url")
	private String url = null;

	/**
	 * The map list shows rows through an ArrayAdapter, which prints toString, so this is the label.
	 */
	@Override
	public String toString() {
		return label;
	}
}
