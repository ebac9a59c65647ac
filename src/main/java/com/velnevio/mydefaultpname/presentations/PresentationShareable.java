/*
 * Takes a snapshot of one presentation's share details and builds the text for each share channel:
 * an HTML email body, tweet text and Facebook text. The constructor copies every value it needs
 * from the Presentation and its conference, so later calls read only these fields. setBitlyData
 * may add a short link afterwards, and the social texts use it only when slide sharing is not
 * suppressed and the link is non-empty.
 */
package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.utils.TextChecks;

import java.io.File;
import java.util.List;

public class PresentationShareable extends ShareableImpl {
	private static final long serialVersionUID = -2783159587490200483L;
	
	/**
	 * Stays null until setBitlyData is called, and both social texts check it before use.
	 */
	private BitlyData bitlyData = null;
	
	private final String presentationId;
	
	private final List<PresenterData> presenters;

	private final String appEventId;
	
	private final String titleDisplay;
	
	private final String accountEmail;

	private final String shareUrl;
	/**
	 * When true, the email leaves out the slide link and the social texts leave out the short
	 * link.
	 */
	private final boolean suppressSlideShare;
	
	private final String presentationRoom;

	private final String presentationAbstract;
	private final String date;
	private final String startTime;
	private final String endTime;
	
	private final String harvesterId;
	private final String accountId;




	public PresentationShareable(Presentation presentation,
		List<PresenterData> presenters, PresentationTitleFormatter titleFormatter,
		boolean suppressSlideShare) {
		super();
		this.presenters = presenters;
		this.suppressSlideShare = suppressSlideShare;
		
		presentationId = presentation.getId();
		appEventId = presentation.getAppEventId();
		// Formatter output from number and title, used both as the email heading and as the
		// subject.
		titleDisplay = titleFormatter.resolve(presentation.getNumber(), presentation.getTitle());
		
		accountEmail = presentation.getConference().getAccountDetails().getAccountEmail();

		presentationRoom = presentation.getRoom();
		presentationAbstract = presentation.getAbstract();
		date = presentation.getDate();
		startTime = presentation.getStartTime();
		endTime = presentation.getEndTime();
		harvesterId = presentation.getHarvesterId();
		
		accountId = presentation.getConference().getAccountDetails().getAccountID();
		// Base URL that getEmailBody extends with an sfp query parameter.
		shareUrl = presentation.getConference().getConfigInfo().getPresSharingUrl();
	}
	
	
	
	
	@Override
	public String getDataId() {
		return presentationId;
	}

	
	
	@Override
	public String getAppEventId() {
		return appEventId;
	}

	
	
	
	
	@Override
	public String getDataType() {
		return "PresentationData";
	}

	@Override
	public File getShareFile() {
		return null;
	}

	@Override
	public boolean hasFacebookImage() {
		return false;
	}
	
	@Override
	public boolean hasPhotoRoll() {
		return false;
	}

	@Override
	public String getEmailBody() {
		StringBuilder sb = new StringBuilder(200);
		
		sb.append("<body>");
		if (!suppressSlideShare) {
			sb.append("<p>Click this link to see the slides and your notes<br/>");
			// Four pipe-joined values ending in -1; app event E1, harvester H2 and account A3 give
			// E1|H2|A3|-1, which is Base64-encoded from the platform default charset, with trim
			// dropping the trailing newline that Base64.DEFAULT adds.
			String ids = appEventId + "|" + harvesterId + "|" + accountId + "|" + "-1";

			byte[] encode = ids.getBytes();
			String link = shareUrl + "?sfp=" + Base64.encodeToString(encode, Base64.DEFAULT).trim();
			sb.append("<a href=\"" + link + "\">" + link + "</a></p>");
		}
		// With no room text the paragraph simply ends after the time line's break.
		String roomAppend = "";
		if(TextChecks.isNotEmptyText(presentationRoom)) {
			roomAppend = "Room: " + presentationRoom;
		}
		sb.append("<center><h3>").append(titleDisplay)
		  .append("</h3></center>");
		
		sb.append("<p>")
		  .append(date).append("<br/>")
		  .append(startTime).append(" - ").append(endTime).append("<br/>")
		  .append(roomAppend)
		  .append("</p>");
		

		// Add the presenters
		sb.append("<p>");
		// Each presenter becomes one italic "name - organization" line; the presenter list must
		// not be null.
		for (int i = 0, len = presenters.size(); i < len; i++) {
			PresenterData pData = presenters.get(i);
			sb.append("<i>").append(pData.getFulln())
			  .append(" - ").append(pData.getOrg()).append("</i><br/>");
		}
		sb.append("</p>");
		
		sb.append("<p>").append(presentationAbstract).append("</p>");
		
		// Trailing line breaks
		sb.append("<br/><br/><br/><br/>");
		
		sb.append("</body>");
		
		return sb.toString();
	}
	
	
	
	@Override
	public String getTweetExtra() {
		String hashtag = EventScribeApplication.getConfigInfo().getTwitterHashtag();
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		
		String[] socialParams;
		// With a usable short link, text T, link L and hashtag H give "T L H " (trailing space
		// included); otherwise the result is "T H".
		if(!suppressSlideShare && bitlyData != null && TextChecks.isNotEmptyText(bitlyData.getBitlyUrl())) {
			// With the short link
			socialParams = new String[4];
			socialParams[0] = twitterText + " ";
			socialParams[1] = bitlyData.getBitlyUrl();
			socialParams[2] = " " + hashtag;
			socialParams[3] = " ";
		} else {
			// Without the short link
			socialParams = new String[2];
			socialParams[0] = twitterText;
			socialParams[1] = " " + hashtag;
		}
		
		StringBuilder sb = new StringBuilder();
		for (String str : socialParams) {
			sb.append(str);
		}
		return sb.toString();
	}
	
	
	
	@Override
	public String getFacebookExtra() {
		String twitterText = EventScribeApplication.getConfigInfo().getTwitterTextPresentation();
		
		String[] socialParams;
		// Same rule as the tweet without the hashtag: "T L " with the link, "T " without it.
		if(!suppressSlideShare && bitlyData != null && TextChecks.isNotEmptyText(bitlyData.getBitlyUrl())) {
			// With the short link
			socialParams = new String[3];
			socialParams[0] = twitterText + " ";
			socialParams[1] = bitlyData.getBitlyUrl();
			socialParams[2] = " ";
		} else {
			// Without the short link
			socialParams = new String[2];
			socialParams[0] = twitterText;
			socialParams[1] = " ";
		}
		
		StringBuilder sb = new StringBuilder();
		for (String str : socialParams) {
			sb.append(str);
		}
		return sb.toString();
	}
	
	
	
	@Override
	public String getEmailSubject() {
		return titleDisplay;
	}

	
	
	
	
	@Override
	public void setBitlyData(BitlyData bitlyData) {
		this.bitlyData = bitlyData;
	}
	
	
	
	
	@Override
	public String[] getEmailsTo() {
		// Always a single recipient, the account email copied in the constructor.
		return new String[]{accountEmail};
	}
}
