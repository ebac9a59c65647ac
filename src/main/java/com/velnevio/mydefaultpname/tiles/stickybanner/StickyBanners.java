package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/** The Class StickyBanners. */
@DatabaseTable
@Data
@EqualsAndHashCode(exclude = "settings")
@ToString(exclude = "settings")
public class StickyBanners implements Serializable {

	/** The internal id. */
	@DatabaseField(generatedId = true, columnName = "id")
	private long internalId;

	/** The app event id. */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

    /** The banner collection. */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<StickyBanner> bannerCollection;
    
    /** The banners. */
    private List<StickyBanner> banners;

    /**
     * Sets the banner collection.
     * 
     * @param bannerCollection the new banner collection
     */
    public void setBannerCollection(
			ForeignCollection<StickyBanner> bannerCollection) {
		// The ORM fills this eager collection from the banner rows whose foreign key points at
		// this record; the displayer picks from it, not from the banners list.
		this.bannerCollection = bannerCollection;
	}

	/**
	 * Sets the banners.
	 * 
	 * @param banners
	 *            the new banners
	 */
	public void setBanners(List<StickyBanner> banners) {
		// This list is not a database field, so it is not stored with the record and is empty
		// after loading until set again.
		this.banners = banners;
	}

    /** The settings. */
    @SerializedName("settings")
    @DatabaseField(columnName = "settingsCol", dataType = DataType.SERIALIZABLE)
    private StickyBannerSettings settings;
}
