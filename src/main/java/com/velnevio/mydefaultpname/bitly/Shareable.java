package com.velnevio.mydefaultpname.bitly;

import java.io.File;
import java.io.Serializable;

/**
 * Something the share screen can share: the texts for e-mail, Twitter, Facebook and LinkedIn, an
 * optional file, and the data type, data id and event id its short link (BitlyData) is kept under.
 */
public interface Shareable extends Serializable {

	/**
	 * Together with getDataType and getAppEventId, this is matched against BitlyData's columns to
	 * find the item's stored short link.
	 */
	String getDataId();

	String getDataType();

	String getAppEventId();

	/**
	 * Hands over the short link found or made for this item.
	 */
	void setBitlyData(BitlyData bitlyData);

	String getEmailSubject();

	String getEmailBody();

	String[] getEmailsTo();

	String getTweetExtra();

	String getFacebookExtra();

	String getLinkedinExtra();

	/**
	 * The share file goes to Facebook only when this is true.
	 */
	boolean hasFacebookImage();

	boolean hasPhotoRoll();

	boolean hasLinkedIn();

	/**
	 * @return the file to attach, or null for none
	 */
	File getShareFile();
}
