/*
 * ORMLite row kept per event and service type, recording when that service last ran; Lombok @Data
 * generates the accessors the tasks call.
 */
package com.velnevio.mydefaultpname.background;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class BackgroundLog implements Serializable {

    /**
     * Filled in by the database on insert, so a new row keeps 0 until then.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id = 0;

    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    @DatabaseField(columnName = "serviceType")
    private String serviceType = null;

    /**
     * Milliseconds from System.currentTimeMillis, compared against intervals in isExpired.
     */
    @DatabaseField(columnName = "lastDownloadedTimestamp")
    private long lastDownloadedTimestamp;
}
