package com.velnevio.mydefaultpname.listable;

/**
 * The ListItem protocol: what the list adapters read from a row item. An item answers only the
 * parts its rows show; {@link ListableItem} gives the rest neutral answers.
 */
public interface ListItem {

	/**
	 * Getters may return null where a row has nothing to show. ListableItem returns null by
	 * default.
	 */
	String getTitle();

	boolean isBoosted();

	boolean hasPretitle();

	String getPretitle();

	boolean hasSubhead();

	String getSubhead();

	boolean hasSecondSubhead();

	String getSecondSubhead();

	String getSubtitle();

	String getDate();

	boolean hasTimestamp();

	String getTimestamp();

	String getTimestampText();

	boolean hasFilesize();

	String getFilesize();

	boolean hasExtra();

	boolean hasThumbnail();

	int getThumbnailVisibility();

	String getThumbnailUrl();

	boolean hasImage();

	String getImageUrl();

	String getFilePath();

	boolean hasBadges();

	String getBadgeUrl1();

	String getBadgeUrl2();

	boolean isSelectable();

	boolean isBookmarkable();

	boolean showsBookmarkToggle();

	boolean isBookmarked();

	/**
	 * Flips the state. Read isBookmarked afterwards to show the new one.
	 */
	void toggleBookmark();

	boolean isVisitable();

	boolean isVisited();

	void toggleVisited();

	String getCompanyName();

	String getSponsorLevel();

	/**
	 * A View visibility constant, which ListableAdapter applies as is to the row icon.
	 */
	int getVisibility();

}
