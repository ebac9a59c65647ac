/*
 * Describes one ad as an ORMLite table row: its image name, link, whether the link opens
 * externally, a chance multiplier, fit mode and accessibility label, plus the event and client IDs
 * it belongs to and an optional linked home screen widget. Lombok generates the accessors, equals,
 * hashCode and toString.
 */
package com.velnevio.mydefaultpname.adview;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

@DatabaseTable
@Data
public class AdView implements Serializable {
	@DatabaseField(columnName="imageName")
	public String imageName;
	@DatabaseField(columnName="webLink")
	public String webLink;
	@DatabaseField(columnName="externalLink")
	public boolean externalLink;
	@DatabaseField(columnName="chanceMultiplier")
	public float chanceMult;
	@DatabaseField(columnName="fitMode")
	public int fitMode;
	@DatabaseField(columnName="accessibilityLabel")
	public String accessibilityLabel;
	/**
	 * Row key generated by the database and stored in the column named "id"; the server's number
	 * is kept apart in the serverId column.
	 */
	@DatabaseField(columnName="id", generatedId=true)
	private long internalId;
	@DatabaseField(columnName="serverId")
	private int id;
	
	@DatabaseField(canBeNull=false,columnName="appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID")
	private String appClientID = null;
	@DatabaseField(columnName="homeScreenWidget", foreign=true, foreignAutoRefresh=true)
	private HomeScreenWidget homeScreenWidget;

	@DatabaseField(columnName = "scanUrl")
	private String scanUrl = null;
	/**
	 * Starts at NO_ACTION, so a row saved without an action holds -1.
	 */
	@DatabaseField(columnName = "action")
	private int action = -1;

	public static final int NO_ACTION = -1;
}
