/*
 * Captures a Presenter's profile values once, at construction, and turns them into share content:
 * an HTML email body and subject, tweet and Facebook text, and the cached photo file. Later
 * changes to the Presenter are not reflected. A short link can be added afterwards through
 * setBitlyData; the tweet and Facebook text include it only when present. getDataId, getAppEventId
 * and getDataType identify the shared item with the same "PresenterData" type used for sync
 * records.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;

public class PresenterShareable extends ShareableImpl {

	private static final long serialVersionUID = -8513763444488382123L;
	
	private final String presenterId;
	private final String eventId;
	private final String presenterName;
	private final String biography;
	private final String position;
	private final String organization;
	private final String cityState;
	private final String country;
	/**
	 * Despite the name, this holds the photo file name, and getShareFile prepends the base URL.
	 */
	private final String photoUrl;
	private final String emailSubject;
	/**
	 * The only mutable field; it stays null until setBitlyData is called.
	 */
	private BitlyData bitlyData = null;
	
	public PresenterShareable(Presenter presenter) {
		this.presenterId = presenter.getId();
		this.eventId = presenter.getAppEventID();
		this.presenterName = presenter.getPresenterFullName();
		this.position = presenter.getPresenterPosition();
		this.organization = presenter.getPresenterOrganization();
		this.cityState = presenter.getCityState();
		this.country = presenter.getCountry();
		this.biography = presenter.getPresenterBiography();
		// Built as event name, colon, full name: for example "Expo: Jane Doe".
		this.emailSubject = presenter.getConference().getConfigInfo().getEventName() + ": " + presenter.getPresenterFullName();
		this.photoUrl = presenter.getPresenterPhotoFileName();
	}
	
	@Override
	public String getEmailBody() {
		// Name in bold, then position and organization each followed by a line break when chosen
		// by TextChecks.chooseIfBlank, then the city/state text.
		String position3 = "<b>" + presenterName + "</b><br/>";
		String position2 = TextChecks.chooseIfBlank(position, position + "<br/>", "");
		String position1 = TextChecks.chooseIfBlank(organization, organization + "<br/>", ""); 
		String location2 = "";

       // The country is appended only when it is non-empty and neither "US" nor "United States",
       // so "Canada" adds "<br/>Canada" after the city/state text.
       if (TextChecks.isNotEmptyText(country) && !"US".equals(country) && !"United States".equals(country)) {
           location2 = "<br/>" + country;
       }

		return "<body><br/><br/><br/><p>" + position3 + position2 + position1  + cityState + location2 + "</p>" + 
				"<br/><p>" + biography + "</p></body>";
	}

	@Override
	public String getEmailSubject() {
		return emailSubject;
	}

	@Override
	public String getTweetExtra() {
		// Reads the application-wide config, not the conference captured from the Presenter.
		String hashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String tweet2 = EventScribeApplication.getConfigInfo().getTwitterTextPresenter();
	  	
	  	// With text "See" and hashtag "#x", the tweet is "See #x" when there is no usable short
	  	// link, or "See u #x" with link u.
	  	if (bitlyData == null || TextChecks.isEmptyOrZero(bitlyData.getBitlyUrl())) {
	  		return tweet2 + " " + hashtag;
	  	} else { 
	  		return tweet2 + " " + bitlyData.getBitlyUrl()  + " " + hashtag; 
	  	}
	}

	@Override
	public String getFacebookExtra() {
		// Uses the presentation text setting, not the presenter one, and always ends with a
		// trailing space.
		String tweet2 = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();

	  	if (bitlyData == null || TextChecks.isEmptyOrZero(bitlyData.getBitlyUrl())) {
        return tweet2 + " ";
	  	} else {
	  		return tweet2 + " " + bitlyData.getBitlyUrl() + " ";
	  	}
	}

	@Override
	public File getShareFile() {
		// Looks up the local cache by the same photo URL that Presenter.getIconURL builds, so the
		// file exists only if that image was loaded earlier.
		return ImageCache.getCachedFile("http://www.media-host.example/Uploads/speakers/photos/" + photoUrl); 	
	}

	@Override
	public String getDataId() {
		return presenterId;
	}

	@Override
	public String getAppEventId() {
		return eventId;
	}

	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	@Override
	public String getDataType() {
		return "PresenterData";
	}
   
   @Override
   public boolean hasPhotoRoll() {
      return false;
   }
	
	@Override
	public boolean hasFacebookImage() {
		return false;
	}

}
