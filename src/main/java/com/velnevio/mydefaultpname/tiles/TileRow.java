/*
 * Maps one row of a home-screen widget's tile grid through ORMLite. It refers to its
 * HomeScreenWidget, stores a height scale, and owns the Subwidget records whose tileRow column
 * points back to it. ORMLite fills subwidgetCollection from that back-reference, while the plain
 * subwidgets list is not a column and changes only through setSubwidgets.
 */
package com.velnevio.mydefaultpname.tiles;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class TileRow implements Serializable {

	@DatabaseField(generatedId=true, columnName="id")
	private long id;
	
	@DatabaseField(canBeNull = false, columnName="appEventID")
	private String appEventID=null;
	
	@DatabaseField(canBeNull = false, columnName="appClientID")
	private String appClientID=null;
	
	/**
	 * foreignAutoRefresh loads the full widget whenever a TileRow is read, not just its id.
	 */
	@DatabaseField(columnName="homeScreenWidget", foreign = true, foreignAutoRefresh = true)
	private HomeScreenWidget widget;

	@DatabaseField(columnName="scaleHeight")
	private float scaleHeight;
	
	/**
	 * eager = true loads every Subwidget of this row when the row is read, rather than on first
	 * iteration.
	 */
	@ForeignCollectionField( eager = true )
    private ForeignCollection<Subwidget> subwidgetCollection;
	
    /**
     * Has no DatabaseField annotation, so ORMLite does not persist it; it stays null until
     * setSubwidgets is called.
     */
    private List<Subwidget> subwidgets;

	
	public long getId() {
		return id;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}
	
	public HomeScreenWidget getWidget() {
		return widget;
	}

	public float getScaleHeight() {
		return scaleHeight;
	}
	
	public ForeignCollection<Subwidget> getSubwidgetCollection() {
		return subwidgetCollection;
	}

	public List<Subwidget> getSubwidgets() {
		return subwidgets;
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

	public void setWidget(HomeScreenWidget widget) {
		this.widget = widget;
	}

	public void setScaleHeight(float scaleHeight) {
		this.scaleHeight = scaleHeight;
	}

	public void setSubwidgetCollection(
			ForeignCollection<Subwidget> subwidgetCollection) {
		this.subwidgetCollection = subwidgetCollection;
	}

	public void setSubwidgets(List<Subwidget> subwidgets) {
		this.subwidgets = subwidgets;
	}

	/**
	 * Returns an empty string whatever the field values hold.
	 */
	@Override
	public String toString() {
		return "";
	}

}
