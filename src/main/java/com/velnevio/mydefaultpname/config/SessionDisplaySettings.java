/*
 * Gson-mapped session display options. Each integer show flag is exposed as a boolean that is true
 * for any non-zero value, the abstract screen mode is returned as its raw integer, and the two
 * session type colours are returned as the strings given.
 */
package com.velnevio.mydefaultpname.config;

import com.google.gson.annotations.SerializedName;

public final class SessionDisplaySettings {
    @SerializedName("sessionAbstractScreenDisplayMode")
    private int sessionAbstractScreenDisplayMode;
    @SerializedName("showMbuildCodeOnSessionProfile")
    private int showMbuildCodeOnSessionProfile;
    @SerializedName("showSessionType")
    private int showSessionType;
    @SerializedName("showSessionTrack")
    private int showSessionTrack;
    @SerializedName("showSessionLocation")
    private int showSessionLocation;
    @SerializedName("sessionTypeBackgroundColor")
    private String sessionTypeBackgroundColor;
    @SerializedName("sessionTypeForegroundColor")
    private String sessionTypeForegroundColor;

    /**
     * Gson uses this no-arg constructor, so a flag missing from the JSON stays 0 and reads as
     * false, while a missing colour stays null.
     */
    public SessionDisplaySettings() {
        this.sessionAbstractScreenDisplayMode = 0;
        this.showMbuildCodeOnSessionProfile = 0;
        this.showSessionType = 0;
        this.showSessionTrack = 0;
        this.showSessionLocation = 0;
    }

    public final int getAbstractScreenDisplayMode() {
        return this.sessionAbstractScreenDisplayMode;
    }
    
    public final boolean isShowMbuildCodeOnSessionProfile() {
        // Any non-zero value shows the item, e.g. 1 or 2 both give true; only 0 hides it.
        return this.showMbuildCodeOnSessionProfile != 0;
    }
    
    public final boolean isShowSessionType() {
        return this.showSessionType != 0;
    }
    
    public final boolean isShowSessionTrack() {
        return this.showSessionTrack != 0;
    }
    
    public final boolean isShowSessionLocation() {
        return this.showSessionLocation != 0;
    }
    
    public final String getSessionTypeBackgroundColor() {
        return this.sessionTypeBackgroundColor;
    }
    
    public final String getSessionTypeForegroundColor() {
        return this.sessionTypeForegroundColor;
    }
}
