/*
 * Supplies a default for every question a row adapter may ask, so a subclass that answers only a
 * few of them still binds. One of the two constructors sets the event and the flags once, and
 * subclasses read them directly or test the flags through hasFlag. The first region answers the
 * ListItem interface that ListableAdapter and ESListableAdapter call. The second region holds
 * questions that callers reach by casting to ListableItem: ESListableAdapter does so for
 * leaderboard rows, ExpandableSearchContentAdapter for file sizes, and ChildClickListener for
 * download removal.
 */
package com.velnevio.mydefaultpname.listable;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceData;

/**
 * Base of the list items: holds the event and the display flags, and gives every part of the
 * {@link ListItem} protocol a neutral answer (no text, nothing shown, not bookmarkable), so a
 * subclass overrides only the parts its rows show.
 */
public abstract class ListableItem implements ListItem {

	/**
	 * The event the item belongs to; null for items built without one.
	 */
	protected final ConferenceData conference;

	/**
	 * Display flags, tested with {@link #hasFlag(int)}.
	 */
	protected final int flags;

	public ListableItem(ConferenceData conference, int flags) {
		this.conference = conference;
		this.flags = flags;
	}

	/**
	 * Builds an item with no event, so any subclass code that reads conference gets null when the
	 * item comes from this path.
	 */
	public ListableItem(int flags) {
		this(null, flags);
	}

	/**
	 * True when every bit of the given flag is set in this item's display flags.
	 */
	protected final boolean hasFlag(int flag) {
		// Masks the flags and compares the result with the whole flag, so a flag of several bits
		// needs all of them set: with flags 6 (binary 110), hasFlag(2) is true but hasFlag(3) is
		// false because the bit of value 1 is clear; hasFlag(0) is true for any flags.
		return (flags & flag) == flag;
	}

	//region ListItem protocol

	@Override
	public String getTitle() {
		// ESListableAdapter shows row_title_tv only when TextChecks.isNotEmptyText accepts this
		// title.
		return null;
	}

	@Override
	public boolean isBoosted() {
		return false;
	}

	@Override
	public boolean hasPretitle() {
		return false;
	}

	@Override
	public String getPretitle() {
		return null;
	}

	@Override
	public boolean hasSubhead() {
		return false;
	}

	@Override
	public String getSubhead() {
		return null;
	}

	@Override
	public boolean hasSecondSubhead() {
		return false;
	}

	@Override
	public String getSecondSubhead() {
		return null;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public String getDate() {
		return null;
	}

	@Override
	public boolean hasTimestamp() {
		return false;
	}

	@Override
	public String getTimestamp() {
		return null;
	}

	@Override
	public String getTimestampText() {
		return null;
	}

	@Override
	public boolean hasFilesize() {
		return false;
	}

	@Override
	public String getFilesize() {
		return null;
	}

	@Override
	public boolean hasExtra() {
		return false;
	}

	@Override
	public boolean hasThumbnail() {
		return false;
	}

	@Override
	public int getThumbnailVisibility() {
		return View.VISIBLE;
	}

	@Override
	public String getThumbnailUrl() {
		return null;
	}

	@Override
	public boolean hasImage() {
		return false;
	}

	@Override
	public String getImageUrl() {
		return null;
	}

	@Override
	public String getFilePath() {
		return null;
	}

	@Override
	public boolean hasBadges() {
		return false;
	}

	@Override
	public String getBadgeUrl1() {
		return null;
	}

	@Override
	public String getBadgeUrl2() {
		return null;
	}

	/**
	 * Items can be selected unless they say otherwise.
	 */
	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public boolean isBookmarkable() {
		return false;
	}

	@Override
	public boolean showsBookmarkToggle() {
		// While this is false, ESListableAdapter hides row_bookmarked_iv and attaches no toggle
		// listener, so that adapter never reaches the empty toggleBookmark below for items that
		// keep the default.
		return false;
	}

	@Override
	public boolean isBookmarked() {
		return false;
	}

	@Override
	public void toggleBookmark() {
	}

	@Override
	public boolean isVisitable() {
		return false;
	}

	@Override
	public boolean isVisited() {
		return false;
	}

	@Override
	public void toggleVisited() {
	}

	@Override
	public String getCompanyName() {
		return null;
	}

	@Override
	public String getSponsorLevel() {
		return null;
	}

	@Override
	public int getVisibility() {
		// ListableAdapter passes this value straight to the row's icon view, so the default keeps
		// the logo slot visible even when hasImage is false and no image is loaded.
		return View.VISIBLE;
	}

	//endregion

	//region Parts that particular rows answer

	public String getBadgeUrl3() {
		return null;
	}

	public String getBadgeUrl4() {
		return null;
	}

	public boolean showBadges() {
		return false;
	}

	public boolean showIcon() {
		return false;
	}

	public boolean hasIcon() {
		return false;
	}

	public String getIconUrl() {
		return null;
	}

	public int getIconVisibility() {
		return View.VISIBLE;
	}

	public int getIconType() {
		return 0;
	}

	public int getIconSize() {
		return 0;
	}

	public boolean showVisitedIcon() {
		return false;
	}

	public boolean disableShading() {
		return false;
	}

	public boolean isHighlighted() {
		return false;
	}

	public boolean isPinned() {
		return false;
	}

	public boolean isFeatured() {
		return false;
	}

	public boolean isAvailable() {
		return false;
	}

	public boolean isEnabled() {
		return false;
	}

	public boolean isClickable() {
		return false;
	}

	public boolean isCheckable() {
		return false;
	}

	public boolean isDivider() {
		return false;
	}

	public boolean isHeader() {
		return false;
	}

	public boolean isSectionHeader() {
		return false;
	}

	public boolean isSectioned() {
		return false;
	}

	public boolean isCollapsible() {
		return false;
	}

	public boolean isExpandable() {
		return false;
	}

	public boolean isDownloadable() {
		return false;
	}

	public boolean canBookmark() {
		return false;
	}

	public boolean canShare() {
		return false;
	}

	public boolean canEdit() {
		return false;
	}

	public boolean canDelete() {
		return false;
	}

	public boolean deleteFile() {
		return false;
	}

	/**
	 * ChildClickListener calls this after the user confirms deletion and ignores the result; here
	 * nothing is removed, so a content row deletes files only when its subclass overrides this
	 * method.
	 */
	public boolean removeDownloads() {
		return false;
	}

	public boolean showsPhotoRoll() {
		return false;
	}

	public boolean showsProgress() {
		return false;
	}

	public boolean hasSubtitle() {
		return false;
	}

	public boolean hasDetails() {
		return false;
	}

	public CharSequence getDetailText() {
		return null;
	}

	/**
	 * ExpandableSearchContentAdapter writes this straight into row_filesize_tv of each
	 * downloaded-content row.
	 */
	public String getFileSizeText() {
		return null;
	}

	public boolean hasAudio() {
		return false;
	}

	public boolean hasArs() {
		return false;
	}

	public boolean hasNumberOrAudio() {
		return false;
	}

	public boolean hasPhoto() {
		return false;
	}

	public boolean hasPhotoUrl() {
		return false;
	}

	public String getPhotoUrl() {
		return null;
	}

	public String getPhotoUri() {
		return null;
	}

	public int getImageVisibility() {
		return View.VISIBLE;
	}

	public String getSecondaryText() {
		return null;
	}

	public CharSequence getTrailingText() {
		return null;
	}

	public String getOrganization() {
		return null;
	}

	public String getRoomAndAuthors() {
		return null;
	}

	public String getGroupLabel() {
		return null;
	}

	public String getGroup() {
		return null;
	}

	public String getSectionLabel() {
		return null;
	}

	public String getSectionLetter() {
		return null;
	}

	public String getInitial() {
		return null;
	}

	public String getSsLabel() {
		return null;
	}

	public String getTimeRange() {
		return null;
	}

	public String getName() {
		return null;
	}

	public String getPoints() {
		return null;
	}

	public String getTasksText2() {
		return null;
	}

	/**
	 * bindLeaderboardRow builds the title as formatRank(position + 1), then ". ", then getName,
	 * passed through Html.fromHtml, and builds the subhead as getPoints, a space and
	 * getTasksText2; for example, the third row asks formatRank(3).
	 */
	public String formatRank(int rank) {
		return null;
	}

	public int getRowType() {
		return 0;
	}

	public int getViewType() {
		return 0;
	}

	/**
	 * ESListableAdapter switches to bindLeaderboardRow only for a ListableItem that answers 4
	 * here; the default 0 keeps the generic binding.
	 */
	public int getLayoutType() {
		return 0;
	}

	public void onSelect() {
	}

	//endregion

}
