package com.velnevio.mydefaultpname.bitly;

import java.io.File;

/**
 * Base of the shareables: shares nothing until a subclass gives its texts, has no file, no image,
 * no photo roll and no LinkedIn text, sends its e-mail to no fixed address and keeps no short link.
 */
public abstract class ShareableImpl implements Shareable {
	private static final long serialVersionUID = 1L;

	@Override
	public String getDataId() {
		return null;
	}

	/**
	 * "notAvailable" marks an item that has no short link of its own.
	 */
	@Override
	public String getDataType() {
		return "notAvailable";
	}

	@Override
	public String getAppEventId() {
		return null;
	}

	/**
	 * Ignores the link, so nothing here ever includes one; a subclass that uses short links must
	 * override this.
	 */
	@Override
	public void setBitlyData(BitlyData bitlyData) {
	}

	@Override
	public String getEmailSubject() {
		return "";
	}

	@Override
	public String getEmailBody() {
		return "";
	}

	@Override
	public String[] getEmailsTo() {
		// No fixed recipients, given as an empty array rather than null.
		return new String[0];
	}

	@Override
	public String getTweetExtra() {
		return "";
	}

	@Override
	public String getFacebookExtra() {
		return "";
	}

	@Override
	public String getLinkedinExtra() {
		return "";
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
	public boolean hasLinkedIn() {
		return false;
	}

	@Override
	public File getShareFile() {
		// With no file, e-mail is sent without an attachment, Facebook shares text only, and the
		// photo roll has nothing to save.
		return null;
	}
}
