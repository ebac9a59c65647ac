/*
 * ORMLite and Lombok model for an icon row that belongs to a home screen widget and is scoped by
 * event and client ID.
 */
package com.velnevio.mydefaultpname.home;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class HomeScreenIcon implements Serializable {

    @DatabaseField(columnName = "iconType")
    public int iconType;
    @DatabaseField(columnName = "iconName")
    public String iconName;
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    /**
     * Stored as the widget's id and refreshed automatically when the icon is loaded.
     */
    @DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true)
    private HomeScreenWidget homeScreenWidget;

}
