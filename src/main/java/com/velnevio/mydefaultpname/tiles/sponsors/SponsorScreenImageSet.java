/*
 * Stores one sponsor image choice for a widget through ORMLite, with Lombok generating accessors,
 * equality and toString; it holds portrait and landscape image names, a chance multiplier, fit
 * mode, link data and an accessibility label.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@DatabaseTable
@Data
public class SponsorScreenImageSet implements Serializable {
    
    /**
     * The table column named id holds this generated local key, while the id field below is stored
     * in serverId.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long internalId;

    @DatabaseField(columnName = "serverId")
    private int id;
    
    /**
     * The column is not nullable, so this must be set before the row is written.
     */
    @SuppressWarnings("unused")
	@DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    
    @SuppressWarnings("unused")
	@DatabaseField(columnName = "imageDictionaryName")
    private String imageDictionaryName = null;
    
    @DatabaseField(columnName = "portImage")
    private String portImage;
    
    @DatabaseField(columnName = "landImage")
    private String landImage;
    
    @DatabaseField(columnName = "chanceMultiplier")
    private float chanceMult;
    
    @DatabaseField(columnName = "fitMode")
    private int fitMode;
    
    @DatabaseField(columnName = "webLink")
    private String webLink;
    
    @DatabaseField(columnName = "externalLink")
    private boolean externalLink;
    
    @DatabaseField(columnName = "accessibilityLabel")
    private String accessibilityLabel;
    
    /**
     * foreignAutoRefresh makes ORMLite load the owning widget's columns whenever this row is read;
     * the exclusion keeps that back-reference out of the generated toString.
     */
    @ToString.Exclude
    @DatabaseField(columnName = "sponsorScreenWidget", foreign = true, foreignAutoRefresh = true)
    private SponsorScreenWidget sponsorScreenWidget;
    
   
    
}
