/*
 * ORMLite-mapped row that stores a banner's portrait and landscape image URLs together with an
 * event id, a client id and a type string. Each field maps to the column named in its
 * DatabaseField, and the database generates the id. equals and hashCode cover all six fields, id
 * included, so two rows describing the same banner are equal only when their ids also match.
 */
package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BannerData implements Serializable {
	
	/**
	 * Fixed label strings. Nothing in this class ties bType to them, so any string can be stored.
	 */
	public static final String DEFAULT      	= "Default";
	public static final String EVENT_BANNER 	= "Event";
	public static final String PRESENTATIONS 	= "Presentations";
	public static final String MORE_INFO 		= "More Info";
	public static final String POSTERS 			= "Posters";
	public static final String SEARCH 			= "Search";
	public static final String HOME 			= "Home";
	public static final String EXPO 			= "Expo";
	public static final String PEOPLE 			= "People";
	public static final String NONE 			= "None";
	/**
	 * generatedId lets the database assign this value when the row is created, and it holds 0
	 * until then.
	 */
	@DatabaseField(columnName="id", generatedId=true)
	private long id;
	
	/**
	 * canBeNull = false declares the column NOT NULL, so appEventID and appClientID must be set
	 * before the row is written, despite their null defaults.
	 */
	@DatabaseField(columnName="appEventID", canBeNull = false)
	private String appEventID=null;
	
	@DatabaseField(columnName="appClientID", canBeNull = false)
	private String appClientID=null;

	@DatabaseField(columnName="bType")
	private String bType=null;
	
	@DatabaseField(columnName="portURL")
	private String portURL=null;
	
	@DatabaseField(columnName="landURL")
	private String landURL=null;
	
	public String getBType() {
		return bType;
	}
	public void setBType(String bType) {
		this.bType = bType;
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
	public String getPortURL() {
		return portURL;
	}
	public String getLandURL() {
		return landURL;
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
	public void setPortURL(String portURL) {
		this.portURL = portURL;
	}
	public void setLandURL(String landURL) {
		this.landURL = landURL;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof BannerData)) return false;
		BannerData other = (BannerData)o;
		// The canEqual check keeps equals symmetric with subclasses that override canEqual.
		if (!other.canEqual((Object)this)) return false;
		if (this.getId() != other.getId()) return false;
		String this$appEventID = this.getAppEventID();
		String other$appEventID = other.getAppEventID();
		if (this$appEventID == null ? other$appEventID != null : !this$appEventID.equals(other$appEventID)) return false;
		String this$appClientID = this.getAppClientID();
		String other$appClientID = other.getAppClientID();
		if (this$appClientID == null ? other$appClientID != null : !this$appClientID.equals(other$appClientID)) return false;
		String this$bType = this.getBType();
		String other$bType = other.getBType();
		if (this$bType == null ? other$bType != null : !this$bType.equals(other$bType)) return false;
		String this$portURL = this.getPortURL();
		String other$portURL = other.getPortURL();
		if (this$portURL == null ? other$portURL != null : !this$portURL.equals(other$portURL)) return false;
		String this$landURL = this.getLandURL();
		String other$landURL = other.getLandURL();
		if (this$landURL == null ? other$landURL != null : !this$landURL.equals(other$landURL)) return false;
		return true;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		long $id = this.getId();
		// >>> binds tighter than ^, so this is id ^ (id >>> 32), which folds the upper 32 bits
		// onto the lower 32. For example, id 1 hashes to 1, and id 2^32 also gives 1.
		result = result * PRIME + (int)($id ^ $id >>> 32);
		String $appEventID = this.getAppEventID();
		// Each step multiplies the running total by 59 first, and null strings contribute 43.
		result = result * PRIME + ($appEventID == null ? 43 : $appEventID.hashCode());
		String $appClientID = this.getAppClientID();
		result = result * PRIME + ($appClientID == null ? 43 : $appClientID.hashCode());
		String $bType = this.getBType();
		result = result * PRIME + ($bType == null ? 43 : $bType.hashCode());
		String $portURL = this.getPortURL();
		result = result * PRIME + ($portURL == null ? 43 : $portURL.hashCode());
		String $landURL = this.getLandURL();
		result = result * PRIME + ($landURL == null ? 43 : $landURL.hashCode());
		return result;
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof BannerData;
	}
	
	@Override
	public String toString() {
		return "BannerData(id=" + this.getId() + ", appEventID=" + this.getAppEventID() + ", appClientID=" + this.getAppClientID() + ", bType=" + this.getBType() + ", portURL=" + this.getPortURL() + ", landURL=" + this.getLandURL() + ")";
	}
}
