/*
 * Packs one news photo for sharing. The constructor builds the share texts from the event config
 * and finds the cached local file for the photo's URL. Email subject, email body and the Facebook
 * text are all "<event name> Photo", and the tweet adds the event hashtag. The data id and type
 * are the fixed string "notAvailable", and any Bitly data passed in is ignored.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageCache;

import java.io.File;

public class NewsShareable extends ShareableImpl{

	private static final long serialVersionUID = -5979592869557640174L;
	
	private String basicInfo = null;
	private String tweetInfo = null;
	private String eventId = null;
	private File sharefile = null;
	
	public NewsShareable(ConfigInfo c, NewsData newsData, String caption) {
		eventId = c.getAppEventID();
		basicInfo = c.getEventName() + " Photo";
		// The trailing space leaves room for text appended after the hashtag.
		tweetInfo = basicInfo + " " + c.getTwitterHashtag() + " ";
		// The caption argument is used as a file name under the item's image URL, the same way the
		// grid builds its image URLs, so the cached file matches the image shown on screen.
		String url = newsData.getImageUrl() + caption;
		sharefile = ImageCache.getCachedFile(url);
	}
	
	@Override
	public String getDataId() {
		return "notAvailable";
	}

	@Override
	public String getDataType() {
		return "notAvailable";
	}

	@Override
	public boolean hasFacebookImage() {
		return true;
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}

	@Override
	public String getTweetExtra() {
		return tweetInfo;
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {}


	@Override
	public File getShareFile() {
		return sharefile;
	}

	@Override
	public String getFacebookExtra() {
		return basicInfo;
	}

	@Override
	public String getEmailSubject() {
		return basicInfo;
	}

	@Override
	public String getEmailBody() {
		return basicInfo;
	}

	@Override
	public String getAppEventId() {
		return eventId;
	}

}
