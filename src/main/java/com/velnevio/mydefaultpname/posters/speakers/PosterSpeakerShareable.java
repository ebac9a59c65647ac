/*
 * Supplies share content for one poster presenter. The HTML email body holds the name plus
 * whichever of position, organization, city/state and biography are non-empty. The subject is
 * prefixed by the event name, the tweet and Facebook text come from the app config, and the cached
 * presenter photo is the attached file. The short link arrives later through setBitlyData, and the
 * tweet uses it only when it is present.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;

public class PosterSpeakerShareable extends ShareableImpl {

	private PosterData posterData = null;
	private BitlyData bitlyData = null;
	private String eventName = null;
	
	public PosterSpeakerShareable(PosterData posterData, String eventName) {
		this.posterData = posterData;
		this.eventName = eventName;
	}	
	
	@Override
	public String getDataId() {
		return posterData.getPosterPresenterID();
	}

	@Override
	public String getDataType() {
		return "PosterSpeakerData";
	}

	@Override
	public String getAppEventId() {
		return posterData.getAppEventID();
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	@Override
	public String getEmailBody() {
		// The name is always written, even if null. Each optional part is appended only when
		// non-empty and ends with a break, so missing fields leave no blank lines. The biography
		// comes last after one extra break. For example, a name N with only organization O gives
		// <body><p><br/><br/><b>N</b><br/>O<br/></p></body>.
		StringBuilder builder = new StringBuilder();
		builder.append("<br/><br/><b>")
			.append(posterData.getPosterPresenterName())
			.append("</b><br/>");
		if (TextChecks.isNotEmptyText(posterData.getPosterPresenterPosition())) {
			builder.append(posterData.getPosterPresenterPosition())
				.append("<br/>");			
		}
		if (TextChecks.isNotEmptyText(posterData.getPosterPresenterOrganization())) {
			builder.append(posterData.getPosterPresenterOrganization())
				.append("<br/>");			
		}
		String cityState = posterData.getCityState();
		if (TextChecks.isNotEmptyText(cityState)) {
			builder.append(cityState)
				.append("<br/>");
		}
		if (TextChecks.isNotEmptyText(posterData.getPosterPresenterBiography())) {
			builder.append("<br/>")
				.append(posterData.getPosterPresenterBiography());			
		}		
		return "<body><p>" + builder.toString() + "</p></body>";
	}

	@Override
	public String getEmailSubject() {
		return eventName + ": " + posterData.getPosterPresenterName();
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
	public String getTweetExtra() {
		String twitterHashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String presenterTweetText = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
		// Parts are joined with spaces and end with a trailing space. Text T, link L and hashtag H
		// give "T L H ", and without a usable link the result is "T H ".
		if (bitlyData != null && TextChecks.isNotEmptyText(bitlyData.getBitlyUrl())) {
			return presenterTweetText + " " + bitlyData.getBitlyUrl() + " " + twitterHashtag + " ";
		} else {
			return presenterTweetText + " " + twitterHashtag + " ";
		}		
	}

	@Override
	public String getFacebookExtra() {
		return EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
	}		
	
	@Override
	public File getShareFile() {
		// Returns null when the presenter has no photo file name. Otherwise it returns the image
		// cache's file for the photo URI.
		if (TextChecks.isNotEmptyText(posterData.getPresenterPhotoFileName()))
			return ImageCache.getCachedFile(posterData.getPresenterPhotoUri());
		else
			return null;
	}
}
