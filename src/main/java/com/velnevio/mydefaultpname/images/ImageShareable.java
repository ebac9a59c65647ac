/*
 * Share data for a single photo URL within a conference. The texts are built from the conference's
 * event name and Twitter hashtag, and the shared file is the photo's disk-cache entry.
 */
package com.velnevio.mydefaultpname.images;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.io.File;

public class ImageShareable extends ShareableImpl {

	private String photo;
	private ConferenceData conference = null;
	
	public ImageShareable(String photo, ConferenceData conference) {
		super();
		this.photo = photo;
		this.conference = conference;
	}
	
	@Override
	public String getDataId() {
		return photo;
	}

	@Override
	public String getAppEventId() {
		// Every text getter reads through conference, so it must be non-null before any of them is
		// called.
		return conference.getAppInfo().getEventID();
	}

	@Override
	public String getEmailBody() {
		return conference.getAppInfo().getEventName() + " Photo";
	}

	@Override
	public String getTweetExtra() {
		String hashtag = conference.getConfigInfo().getTwitterHashtag();
		
		// The tweet and Facebook texts are identical, and both end with the hashtag and a trailing
		// space.
		return "Check out this photo from " + conference.getAppInfo().getEventName() + " " + hashtag + " ";
	}

	@Override
	public String getFacebookExtra() {
		String hashtag = conference.getConfigInfo().getTwitterHashtag();
		
		return "Check out this photo from " + conference.getAppInfo().getEventName() + " " + hashtag + " ";
	}

	@Override
	public File getShareFile() {
		// Returns null when the photo is not on disk or its file can't be decoded; in the second
		// case ImageCache also deletes the file.
		return ImageCache.getCachedFile(photo);
	}

	@Override
	public String getDataType() {
		return "notAvailable";
	}

	@Override
	public String getEmailSubject() {
		return conference.getAppInfo().getEventName() + " Photo";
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
	public void setBitlyData(BitlyData data) {
		
	}

}
