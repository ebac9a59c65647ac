/*
 * Home screen grid model that is read from JSON with Gson and persisted with ORMLite, with Lombok
 * generating the accessors. Some JSON keys differ from the field names and are mapped with
 * SerializedName.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
public class HomeScreenGrid implements Serializable {
    public static final String BRICKWALL_TYPE = "Brickwall";
    public static final String GRAB_BAG_TYPE = "GrabBag";
    public static final int DEFAULT_COL_WIDTH = 12;
    public static final int SMALL_PORTRAIT_COL_WIDTH = 6;

    /**
     * A new Gson instance is built on each call; the JSON keys map onto the fields below.
     */
    public static HomeScreenGrid parse(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, HomeScreenGrid.class);
    }

    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    @DatabaseField(columnName = "imageBaseUrl")
    private String imageBaseUrl;
    @DatabaseField(columnName = "cellSpacing")
    private int cellSpacing;
    /**
     * Stored as an int flag; hasCanvasBackground treats only the value 1 as true.
     */
    @DatabaseField(columnName = "isCanvasBg")
    private int isCanvasBg;
    /**
     * JSON supplies this as "barColorRGBA" but it is stored and read as bgRGBA.
     */
    @SerializedName("barColorRGBA")
    @DatabaseField(columnName = "bgRGBA")
    private String bgRGBA;
    /**
     * Filled eagerly from the database when the grid is loaded, while the widgets list below is
     * the JSON-side copy with no column of its own.
     */
    @ToString.Exclude
    @ForeignCollectionField(eager = true)
    private ForeignCollection<HomeScreenWidget> widgetsCollection;
    @ToString.Exclude
    private List<HomeScreenWidget> widgets;
    @DatabaseField(columnName = "check")
    private String check;
    @DatabaseField(columnName = "isPhonePortModeOn")
    private boolean isPhonePortModeOn;
    @DatabaseField(columnName = "gridType")
    private String gridType;
    @DatabaseField(columnName = "grabBagWidgetId")
    private String grabBagWidgetId;
    /**
     * Read from the JSON key "stickyBanner" and stored as a foreign id that is refreshed
     * automatically when the grid loads.
     */
    @SerializedName("stickyBanner")
    @DatabaseField(columnName = "stickyBannerId", foreign = true, foreignAutoRefresh = true)
    private StickyBanners stickyBanners;
    /**
     * Maps the JSON key "hideMenu2"; it is read through hideSecondaryMenu() below.
     */
    @SerializedName("hideMenu2")
    @DatabaseField(columnName = "hideSecondaryMenu")
    private boolean hideSecondaryMenu;

    public boolean hasCanvasBackground() {
        return isCanvasBg == 1;
    }

    public boolean hideSecondaryMenu() {
        return hideSecondaryMenu;
    }

}
