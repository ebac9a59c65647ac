/*
 * A persisted reporting record: an event ID, an item ID, a type string and a free text field, plus
 * a reported flag kept as text. The type constants name the kinds of rows written; for counted
 * kinds extraData holds a running tally as a decimal string, and for log rows it holds the
 * message.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ReportingData implements Serializable {
	private static final long serialVersionUID = -5243442651817932276L;
	/**
	 * These two type values are the ones ReportingDao.queryByEvent selects.
	 */
	public static final String ITEM_TAPPED = "ItemTapped";
	public static final String ITEM_VIEWED = "ItemViewed";
	
	/**
	 * ReportingLogger uses this value as both dataId and dataType, and ReportingSaver stores such
	 * rows without tallying.
	 */
	public static final String LOG_DATA_TYPE = "LogData";
	/**
	 * Type values whose rows ReportingCounter counts, one row per distinct dataId.
	 */
	public static final String SLIDE_VIEWS_DATA_TYPE = "SlideViewsData";
	public static final String PRESENTATION_VIEWS_DATA_TYPE = "PresentationViewsData";
	public static final String EXHIBITOR_VIEWS_DATA_TYPE = "ExhibitorViewsData";
	public static final String POSTER_VIEWS_DATA_TYPE = "PosterViewsData";
    public static final String MAIN_SCREEN_AD_CLICKS_TYPE = "MainScreenAdClicks";
	
	@DatabaseField (generatedId = true, columnName = "id")
	private int id;
	
	/**
	 * Declared non-null, so a record without an appEventID cannot be stored.
	 */
	@DatabaseField (canBeNull = false, columnName = "appEventID")
	private String appEventID = null;
	
	@DatabaseField (columnName = "dataId")
	private String dataId;
	
	@DatabaseField (columnName = "dataType")
	private String dataType;

    @DatabaseField (columnName = "extraData")
	private String extraData;

    /**
     * Read back through TextChecks.isYes rather than as a boolean column.
     */
    @DatabaseField(columnName = "reported")
    private String reported;

	public int getId() {
		return id;
	}
	public void setId(final int id) {
		this.id = id;
	}
	public String getAppEventID() {
		return appEventID;
	}
	public void setAppEventID(final String appEventID) {
		this.appEventID = appEventID;
	}
	public String getDataId() {
		return dataId;
	}
	public void setDataId(final String dataId) {
		this.dataId = dataId;
	}
	public String getDataType() {
		return dataType;
	}
	public void setDataType(final String dataType) {
		this.dataType = dataType;
	}
	public String getExtraData() {
		return extraData;
	}
	public void setExtraData(final String extraData) {
		this.extraData = extraData;
	}

    @Override
    public String toString() {
        return "ReportingData{" +
                "id=" + id +
                ", appEventID=\'" + appEventID + '\'' +
                ", dataId=\'" + dataId + '\'' +
                ", dataType=\'" + dataType + '\'' +
                ", extraData=\'" + extraData + '\'' +
                '}';
    }

    public boolean isReported() {
        return TextChecks.isYes(reported);
    }
    public void setReported(final String reported) {
        this.reported = reported;
    }
}
