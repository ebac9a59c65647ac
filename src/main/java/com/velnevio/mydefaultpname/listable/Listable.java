package com.velnevio.mydefaultpname.listable;

/**
 * A row of the sectioned lists: title, subhead, file size, timestamp, icon and bookmark, some of
 * which depend on the section or display flags the adapter passes in.
 */
public interface Listable {

	/**
	 * The header of the section the row falls under in the given sectioning, or null or empty for
	 * none.
	 */
	String getHeader(int section);

	/**
	 * Takes the same sectioning value as getHeader.
	 */
	String getTitle(int section);

	boolean hasSubhead(int section);

	String getSubhead(int section);

	boolean hasFilesize();

	String getFilesize();

	boolean hasTimestamp();

	String getTimestamp();

	/**
	 * True when the row shows the marker that more is to come.
	 */
	boolean continuable();

	boolean hasIcon();

	int getIconVisibility();

	String getIconURL();

	boolean isClickable();

	boolean hasBookmark();

	boolean isBookmarked();

	/**
	 * Sets the bookmark to the given state rather than flipping it.
	 */
	void toggleBookmark(boolean bookmarked);

}
