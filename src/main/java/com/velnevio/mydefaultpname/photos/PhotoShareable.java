/*
 * Supplies share text and the image file for one photo. Email subject and body are the event name
 * plus " Photo", and tweet and Facebook text name the event and its Twitter hashtag. The shared
 * file is the image cache's copy for the photo's filename. Short-link data is ignored, and the
 * data type is the fixed "notAvailable".
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.images.ImageCache;

import java.io.File;

public class PhotoShareable extends ShareableImpl {
	private PhotoData photoData = null;
	private final String eventName;
	private final String hashtag;

	public PhotoShareable(PhotoData photo, ConferenceData data) {
		photoData = photo;
		eventName = data.getAppInfo().getEventName();
		hashtag = data.getConfigInfo().getTwitterHashtag();
	}

	@Override
	public String getEmailSubject() {
		return eventName + " Photo";
	}

	@Override
	public String getEmailBody() {
		return eventName + " Photo";
	}

	@Override
	public String getTweetExtra() {
		// For example, event "Expo" with hashtag "#expo" gives "Check out this photo from Expo
		// #expo " with a trailing space.
		return "Check out this photo from " + eventName + " " + hashtag + " ";
	}

	@Override
	public String getFacebookExtra() {
		return "Check out this photo from " + eventName + " " + hashtag + " ";
	}

	@Override
	public File getShareFile() {
		return ImageCache.getCachedFile(photoData.getFilename());
	}

	@Override
	public void setBitlyData(BitlyData bitly) {
	}

	@Override
	public String getDataId() {
		return "" + photoData.getId();
	}

	@Override
	public String getDataType() {
		return "notAvailable";
	}

	@Override
	public String getAppEventId() {
		return photoData.getAppEventID();
	}

	@Override
	public boolean hasFacebookImage() {
		return true;
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}

}
