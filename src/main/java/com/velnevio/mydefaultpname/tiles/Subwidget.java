/*
 * Describes one cell inside a tile row, mapped by ORMLite to a table whose column names are given
 * in each DatabaseField annotation. It carries display settings held as strings or numbers
 * (colours, heading text and placement, font settings, image names), plus event and client
 * identifiers, and a foreign reference to its owning TileRow. Lombok generates equals and hashCode
 * from every instance field, including id and tileRow. Being Serializable lets instances be
 * written through Java serialization.
 */
package com.velnevio.mydefaultpname.tiles;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class Subwidget  implements Serializable {

	/**
	 * Named values for the int type column; nothing in this class checks that type holds one of
	 * them.
	 */
	public static final int LABEL_TYPE = 0;
	public static final int IMAGE_TYPE = 1;
	public static final int BUTTON_TYPE = 2;
	
	/**
	 * generatedId lets the database assign the key on insert, so a new object keeps the Java
	 * default 0 here until it is created through a DAO.
	 */
	@DatabaseField(generatedId=true, columnName="id")
	private long id;
	
	/**
	 * The column is created NOT NULL, so this must be given a value before the object is saved;
	 * the same holds for appClientID below.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID=null;
	
	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID=null;

	@DatabaseField(columnName="scaleWidth")
	private float scaleWidth;
	
	@DatabaseField(columnName="type")
	private int type;

	@DatabaseField(columnName="action")
	private int action;
	
	/**
	 * The field name differs from the column name, so raw queries must use backgroundRGBA.
	 */
	@DatabaseField(columnName="backgroundRGBA")
	private String bgRGBA;
	
	@DatabaseField(columnName="heading")
	private String heading;
	
	@DatabaseField(columnName="headingColor")
	private String headingColor;

	@DatabaseField(columnName="headingJustification")
	private String headingJustification;
	
	@DatabaseField(columnName="headingLocation")
	private String headingLocation;
	
	/**
	 * fontSize is text while fontScale is a float; both are stored exactly as set, with no
	 * conversion between them.
	 */
	@DatabaseField(columnName="fontSize")
	private String fontSize;

	@DatabaseField(columnName="fontScale")
	private float fontScale;
	
	/**
	 * The accessors are isBold and setBold, not getIsBold and setIsBold.
	 */
	@DatabaseField(columnName="isBold")
	private boolean isBold;
	
	@DatabaseField(columnName="bgImage")
	private String bgImage;
	
	@DatabaseField(columnName="bottomFill")
	private String bottomFill;
	
	@DatabaseField(columnName="imageName")
	private String imageName;
	
	/**
	 * Only the TileRow id is stored in this column; foreignAutoRefresh makes ORMLite load the
	 * whole TileRow when a Subwidget is read.
	 */
	@DatabaseField(columnName="tileRow", foreign = true, foreignAutoRefresh = true)
	private TileRow tileRow;
	
	
	
	public boolean isBold() {
		return isBold;
	}

	public long getId() {
		return id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public float getScaleWidth() {
		return scaleWidth;
	}

	public int getType() {
		return type;
	}

	public int getAction() {
		return action;
	}

	public String getBgRGBA() {
		return bgRGBA;
	}

	public String getHeading() {
		return heading;
	}

	public String getHeadingColor() {
		return headingColor;
	}

	public String getHeadingJustification() {
		return headingJustification;
	}

	public String getHeadingLocation() {
		return headingLocation;
	}
	
	public String getFontSize() {
		return fontSize;
	}

	public float getFontScale() {
		return fontScale;
	}
	
	public String getBgImage() {
		return bgImage;
	}

	public String getBottomFill() {
		return bottomFill;
	}

	public String getImageName() {
		return imageName;
	}

	public TileRow getTileRow() {
		return tileRow;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public void setScaleWidth(float scaleWidth) {
		this.scaleWidth = scaleWidth;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setBgRGBA(String bgRGBA) {
		this.bgRGBA = bgRGBA;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public void setHeadingColor(String headingColor) {
		this.headingColor = headingColor;
	}

	public void setHeadingJustification(String headingJustification) {
		this.headingJustification = headingJustification;
	}

	public void setHeadingLocation(String headingLocation) {
		this.headingLocation = headingLocation;
	}

	public void setFontSize(String fontSize) {
		this.fontSize = fontSize;
	}

	public void setFontScale(float fontScale) {
		this.fontScale = fontScale;
	}

	public void setBold(boolean isBold) {
		this.isBold = isBold;
	}

	public void setBgImage(String bgImage) {
		this.bgImage = bgImage;
	}

	public void setBottomFill(String bottomFill) {
		this.bottomFill = bottomFill;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setTileRow(TileRow tileRow) {
		this.tileRow = tileRow;
	}

	/**
	 * Returns an empty string whatever the field values hold.
	 */
	@Override
	public String toString() {
		return "";
	}
	
}
