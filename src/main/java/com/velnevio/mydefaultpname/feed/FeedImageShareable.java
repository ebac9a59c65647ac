/*
 * Adapts a FeedData item to the ShareableImpl sharing contract for its photo. The ids come from
 * the feed item, and the share file is the cached copy of its photo. The tweet extra is the
 * configured hashtag, while the email subject, email body and Facebook extra are empty strings.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;

import java.io.File;

public class FeedImageShareable extends ShareableImpl
{
    private FeedData feedData = null;

    public FeedImageShareable(FeedData feedData)
    {
        this.feedData = feedData;
    }


    @Override
    public String getDataId()
    {
        return feedData.getGuid();
    }


    @Override
    public String getAppEventId()
    {
        return feedData.getAppEventID();
    }


    @Override
    public String getDataType()
    {
        // A fixed type string, not taken from the feed item.
        return "notAvailable";
    }


    @Override
    public boolean hasPhotoRoll()
    {
        return true;
    }


    @Override
    public boolean hasFacebookImage()
    {
        return true;
    }


    @Override
    public String getEmailSubject()
    {
        return "";
    }


    @Override
    public String getTweetExtra()
    {
        // Reads the hashtag from the app config at call time, so the config must be loaded.
        return EventScribeApplication.getConfigInfo().getTwitterHashtag();
    }


    @Override
    public String getFacebookExtra()
    {
        return "";
    }

    @Override
    public String getEmailBody()
    {
        return "";
    }

    @Override
    public File getShareFile()
    {
        // ImageCache resolves the file from the photo URL, the same URL that FeedImageActivity
        // loads.
        return ImageCache.getCachedFile(feedData.getPhoto());
    }

    @Override
    public void setBitlyData(BitlyData bitlyData) {

    }
}
