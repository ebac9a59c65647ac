/*
 * Turns one booth's data into share content: an HTML email body and subject, short texts for
 * Twitter and Facebook, and the cached logo file. The short link comes from setBitlyData; until
 * that is called, or when its URL is empty, both texts are built without a link. Both texts start
 * from the same exhibitor text in config, and only the tweet adds the hashtag.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.TextChecks;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.io.File;

public class BoothShareable extends ShareableImpl {

	private static final long serialVersionUID = 7012292070094555884L;
	
	private BoothData booth = null;
	private BitlyData bitlyData = null;
	
	/**
	 * Keeps the booth to share; every getter reads from it at call time.
	 */
	public BoothShareable(BoothData session) {
		super();
		this.booth = session;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDataId() {
		return booth.getBoothID();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEmailBody() {
		
		String body = "<body><center><p><b>" + this.booth.getCompanyDisplayName(false) + "</b><center><p>";

		if (TextChecks.isNotEmptyText(this.booth.getCompanyBoothNumber())) body += "<p>Booth " + this.booth.getCompanyBoothNumber() + "</p>"; 
		
		body += "<p>" + this.booth.getCompanyAddress1() + "<br/>";
		
		if (TextChecks.isNotEmptyText(this.booth.getCompanyAddress2())) {
			
			body += this.booth.getCompanyAddress2() + "<br/>";
		}
		
		if (TextChecks.isNotEmptyText(this.booth.getCompanyAddress3())) {
			
			body += this.booth.getCompanyAddress3() + "<br/>";
		}
		
		body += TextJoiner.joinWithComma(
			this.booth.getCompanyCity(),
			this.booth.getCompanyState())
			+ "<br/>"
			+ this.booth.getCompanyTelephone();
		
		if (TextChecks.isNotEmptyText(this.booth.getCompanyEmail())) {
			
			body += "<br/>"
					+ "<a href=\"mailto:" 
					+ this.booth.getCompanyEmail() 
					+ "\">" 
					+ this.booth.getCompanyEmail();
		}
		
		if (TextChecks.isNotEmptyText(this.booth.getCompanyTwitter())) body += "<br/>" + this.booth.getCompanyTwitter();
			
		body += "</p>";
		
		if (TextChecks.isNotEmptyText(this.booth.getCompanyWebsite())) {
			
			body += "<p>"
					+ "<a href=\"" 
					+ this.booth.getCompanyWebsite() 
					+ "\">" 
					+ this.booth.getCompanyWebsite() 
					+ "</p>";
		}
		
		body += "<p>" + this.booth.getCompanyDescriptionLong() + "</p>";
		
		body += "</body>";
		
		return body;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getEmailSubject() {
		return this.booth.getCompanyDisplayName(false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTweetExtra() {
		String tweetExtra = null;
		
		final String hashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		final String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextExhibitor();
		if (null != this.bitlyData && TextChecks.isNotEmptyText(this.bitlyData.getBitlyUrl())) {
			// Example: text "Visit us", URL "u" and hashtag "#h" give "Visit us u #h ", with each
			// part followed by one space.
			tweetExtra = twitterText + " " + this.bitlyData.getBitlyUrl() + " " + hashtag + " ";
		} else {
			tweetExtra = twitterText + " " + hashtag + " ";
		}
		return tweetExtra;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getFacebookExtra() {
		String facebookExtra = null;
		
		final String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextExhibitor();
		if (null != this.bitlyData && TextChecks.isNotEmptyText(this.bitlyData.getBitlyUrl())) {
			// Same as the tweet text but without the hashtag, e.g. "Visit us u ".
			facebookExtra = twitterText + " " + this.bitlyData.getBitlyUrl() + " ";
		} else {
			facebookExtra = twitterText + " ";
		}
		return facebookExtra;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public File getShareFile() {
		File file = null;
		// Returns null when the booth has no logo; otherwise the file comes from the image cache
		// for the logo URL.
		if (this.booth.hasLogo()) {
			file = ImageCache.getCachedFile(this.booth.getBitmapURL());
		}
		return file;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getAppEventId() {
		return booth.getAppEventID();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDataType() {
		// Fixed type name, paired with the booth ID from getDataId.
		return "BoothData";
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
