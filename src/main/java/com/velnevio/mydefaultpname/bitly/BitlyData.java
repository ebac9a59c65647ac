package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A short link kept for one shared item. The item is named the way a Shareable names it: its data
 * type, its data id and its event id.
 */
@Data
public class BitlyData implements Serializable {

	/**
	 * Generated on insert; a stored link is looked up by dataType, dataId and appEventID, not by
	 * this id.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(columnName = "dataType")
	private String dataType = null;

	@DatabaseField(columnName = "dataId")
	private String dataId = null;

	@DatabaseField(columnName = "bitlyUrl")
	private String bitlyUrl = null;
}
