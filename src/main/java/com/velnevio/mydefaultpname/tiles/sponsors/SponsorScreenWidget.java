/*
 * Describes one full-screen sponsor widget as both an ORMLite row and a Gson model: its timing,
 * image selection mode, flick flag and colors, with links up to its SponsorScreen and progress
 * settings and down to its image sets. Fields without DatabaseField, such as the image map and the
 * nested colors, exist only on the parsed object, which is why getBgRGBA can fall back to data
 * that came only from JSON.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.utils.TextChecks;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@DatabaseTable
@Data
public class SponsorScreenWidget implements Serializable {
    
    @DatabaseField(columnName = "fullScreenWidgetType")
    public int fswType;

	@DatabaseField(columnName = "timeInterval")
    public float timeInterval;
    
    @DatabaseField(columnName = "id", generatedId = true)
    private long internalId;

    @DatabaseField(columnName = "serverId")
    private int id;
    
    @SuppressWarnings("unused")
	@DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    
    /**
     * Gson reads this from androidBgRgba, while the table column is backgroundRGBA.
     */
    @SerializedName("androidBgRgba")
    @DatabaseField(columnName = "backgroundRGBA")
    private String bgRGBA;
    
    @DatabaseField(columnName = "isFlickEnabled")
    private boolean isFlickEnabled;
    
    @DatabaseField(columnName = "nextImageMode")
    private int nextImageMode;
    
    /**
     * Without foreignAutoRefresh, only the screen's key is filled in when a widget is read.
     */
    @DatabaseField(columnName = "sponsorScreen", foreign = true)
    private SponsorScreen sponsorScreen;
    
    @DatabaseField(columnName = "sponsorScreenProgressId", foreign = true, foreignAutoRefresh = true)
    private SponsorScreenProgress progress;
    
    /**
     * Eager, so all of the widget's image sets are queried as soon as the widget is loaded.
     */
    @ForeignCollectionField(eager = true)
    private ForeignCollection<SponsorScreenImageSet> imageSet;

    // Not Persisted
    private Map<String, SponsorScreenImageSet> images;

    @SerializedName("colors")
    private Colors colorsHash;

    /**
     * Values for nextImageMode.
     */
    public static final int SELECT_NEXT_IMAGE_MODE = 0;
    public static final int RANDOM_NEXT_IMAGE_MODE = 1;

    // Falls back to the nested colors, then to an empty string
    public String getBgRGBA() {
        // Example: with an empty bgRGBA and colors present, the nested value is returned, and it
        // is itself null if the JSON colors object had no bgRGBA.
        if (!TextChecks.isNotEmptyText(bgRGBA)) {
            if (colorsHash != null) {
                return colorsHash.getBgRGBA2();
            }
            return "";
        }
        return bgRGBA;
    }
    
    /*
     * Nested "colors" object
     */
    public final class Colors implements Serializable {
        @SerializedName("bgRGBA")
        String bgRGBA;

        public final String getBgRGBA2() {
            return bgRGBA;
        }

    }

}
