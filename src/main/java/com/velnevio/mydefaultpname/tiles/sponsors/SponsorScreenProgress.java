/*
 * Stores the progress bar settings that a sponsor screen widget points at: whether the bar shows,
 * its height, its margin from the short screen edge, and its background and foreground colors as
 * RGBA strings.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

@DatabaseTable
@Data
public class SponsorScreenProgress implements Serializable {

	/**
	 * Package-private, yet Lombok still generates a getter and setter for it.
	 */
	@DatabaseField(columnName = "shortEdgeMargin")
    int shortEdgeMargin;
	
	@DatabaseField(columnName = "barHeight")
    int barHeight;
    
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @SuppressWarnings("unused")
	@DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    
    @DatabaseField(columnName = "isEnabled")
    private boolean isEnabled;
    
    @DatabaseField(columnName = "backgroundRGBA")
    private String bgRGBA;
    
    @DatabaseField(columnName = "foregroundRGBA")
    private String fgRGBA;
    

}
