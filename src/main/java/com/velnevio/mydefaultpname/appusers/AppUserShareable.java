/*
 * Adapts one AppUser to the ShareableImpl sharing contract, so a user card can be sent under a
 * given event name. The user supplies the event ID, data ID and photo. The Facebook and tweet
 * extras, photo roll and Facebook image are switched off.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;

import java.io.File;

public class AppUserShareable extends ShareableImpl {
    private static final long serialVersionUID = -2783159587490249483L;

    private AppUser appUser;
    private String eventName;

    /**
     * Stores both references as given. Every getter reads the user later, so a null user fails on
     * the first such call.
     */
    public AppUserShareable(AppUser appUser, String eventName) {
        this.appUser = appUser;
        this.eventName = eventName;
    }

    @Override
    public String getAppEventId() {
        return appUser.getAppEventID();
    }

    @Override
    public String getFacebookExtra() {
        return null;
    }

    @Override
    public File getShareFile() {
        // Looks up the cached image file using the user's photo value as the key.
        return ImageCache.getCachedFile(appUser.getPhoto());
    }

    @Override
    public boolean hasPhotoRoll() {
        return false;
    }

    @Override
    public boolean hasFacebookImage() {
        return false;
    }

    @Override
    public String getDataType() {
        return "notAvailable";
    }

    @Override
    public String getDataId() {
        return appUser.getAccountID();
    }

    /**
     * Short-link data is not kept for users; the value is dropped.
     */
    @Override
    public void setBitlyData(BitlyData bitlyData) {
        // Do Nothing
    }

    @Override
    public String getTweetExtra() {
        return null;
    }

    @Override
    public String getEmailSubject() {
        // With event "Expo" and user Ada Lovelace this gives "Expo: Ada Lovelace". String
        // concatenation writes any null name as "null".
        return eventName + ": " + appUser.getFirstName() + " " + appUser.getLastName();
    }

    @Override
    public String getEmailBody() {
        // Builds an HTML body: the full name in bold, then position, organization and "city,
        // state" on separate lines. StringBuilder writes null fields as the text "null".
        return new StringBuilder(200).append("<body>").append("<center>")
                                     .append("<p>").append("<b>").append(appUser.getFirstName())
                                     .append(" ").append(appUser.getLastName()).append("</b>")
                                     .append("<br/>")
                                     .append(appUser.getPosition())
                                     .append("<br/>").append(appUser.getOrganization())
                                     .append("<br/>").append(appUser.getCity()).append(", ")
                                     .append(appUser.getState())
                                     .append("</p>")
                                     .append("</body>")
                                     .toString();
    }
}
