/*
 * Adapts one poster to the shareable contract used for email, Twitter and Facebook sharing. Text
 * comes from the poster and the app config. A short link is appended only after setBitlyData has
 * supplied a non-empty URL and the constructor's flag does not suppress it. The shared file is the
 * cached poster image at the account's chosen quality.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;

public class PosterShareable extends ShareableImpl {

	private static final long serialVersionUID = -6375338106930833390L;
	private PosterData poster = null;
	private BitlyData bitlyData = null;
	/**
	 * When true, neither the tweet nor the Facebook text ever carries the short link.
	 */
	private boolean suppressShareUrl;
	
	public PosterShareable(PosterData presentation, boolean suppressUrl) {
		this.poster = presentation;
		this.suppressShareUrl = suppressUrl;
	}
	
	@Override
	public String getDataId() {
		return poster.getPosterID();
	}

	@Override
	public String getAppEventId() {
		return poster.getAppEventID();
	}

	@Override
	public void setBitlyData(BitlyData data) {
		this.bitlyData = data;
	}

	@Override
	public String getEmailBody() {
		// Builds the presenter line, for example "Name, Position - Organization", leaving out each
		// part that is empty.
		StringBuilder builder = new StringBuilder(poster.getPosterPresenterName());
		if (TextChecks.isNotEmptyText(poster.getPosterPresenterPosition())) {
			builder.append(", ");
			builder.append(poster.getPosterPresenterPosition());
		}
		if (TextChecks.isNotEmptyText(poster.getPosterPresenterOrganization())) {
			builder.append(" - ");
			builder.append(poster.getPosterPresenterOrganization());
		}

		// Title, presenter line and abstract go into the HTML body as given.
		return new StringBuilder("<body><p><b><center>").append(poster.getPosterTitle()).append("</center></b></p>")
				.append("<p>").append(builder.toString()).append("</p>")
				.append("<p>").append(poster.getPosterAbstract()).append("</p>")
				.append("</body>").toString();
	}

	@Override
	public String getEmailSubject() {
		return poster.getPosterTitle();
	}

	@Override
	public String getTweetExtra() {
		String hashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String extra = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		// Both forms end with a space; for example, extra "See", link L and hashtag "#tag" give
		// "See L #tag ".
		return !suppressShareUrl && bitlyData != null && TextChecks.isNotEmptyText(bitlyData.getBitlyUrl())
				? extra + " " + bitlyData.getBitlyUrl() + " " + hashtag + " "
				: extra + " " + hashtag + " ";
	}
	
	@Override
	public String getFacebookExtra() {
		// Reuses the Twitter poster text, with no hashtag.
		String extra = EventScribeApplication.getConfigInfo().getTwitterTextPoster();
		return !suppressShareUrl && bitlyData != null && TextChecks.isNotEmptyText(bitlyData.getBitlyUrl())
				? extra + " " + bitlyData.getBitlyUrl() + " "
				: extra + " ";
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}

	@Override
	public File getShareFile() {
		// Looks up the cached file for the poster URL at the account's poster quality, the value
		// set on the quality screen.
		return ImageCache.getCachedFile(poster.getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, EventScribeApplication.getAccountDetails().getPosterQuality(), false));
	}

	@Override
	public String getDataType() {
		return "PosterData";
	}

	@Override
	public boolean hasPhotoRoll() {
		return true;
	}
}
