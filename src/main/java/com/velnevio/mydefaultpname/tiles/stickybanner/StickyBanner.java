package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/** The Class StickyBanner. */
@DatabaseTable
@Data
@EqualsAndHashCode(exclude = { "sunrise", "sunset", "stickyBanners" })
@ToString(exclude = { "sunrise", "sunset", "stickyBanners" })
public class StickyBanner implements Serializable {

	/** The internal id. */
	@DatabaseField(generatedId = true, columnName = "id")
    private long internalId;

    /** The id. */
    @DatabaseField(columnName = "serverId")
    private int id;

	/** The app event id. */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	/** The port image. */
	@DatabaseField(columnName = "portraitImage")
	private String portImage = null;

	/** The land image. */
	@DatabaseField(columnName = "landscapeImage")
	private String landImage = null;

	/** The web link. */
	@DatabaseField(columnName = "weblink")
	private String webLink = null;

    /** The opacity. */
    @DatabaseField(columnName = "opacity")
    private float opacity;
    
    /** The external link. */
    @DatabaseField(columnName = "isExternalLink")
    private boolean externalLink;
    
    /** The chance mult. */
    @DatabaseField(columnName = "chanceMultiplier")
	private float chanceMult = 1.0f;
    
    /** The accessibility label. */
    @DatabaseField(columnName = "accessibilityLabel")
    private String accessibilityLabel;
    
    /** The sunrise. */
    @DatabaseField(columnName = "stickyBannerSunrise")
    private String sunrise;
    
    /** The sunset. */
    @DatabaseField(columnName = "stickyBannerSunset")
    private String sunset;
    
    /** The sticky banners. */
    @DatabaseField(columnName = "stickyBannersId", foreign = true, foreignAutoRefresh = true)
    private StickyBanners stickyBanners;
    
    /** The scan url. */
    @DatabaseField(columnName = "scanUrl")
    private String scanUrl = null;

}
