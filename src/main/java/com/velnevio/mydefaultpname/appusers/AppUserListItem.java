/*
 * Adapts one AppUser to the ListableItem contract used by generic lists. The title comes from the
 * names and the subtitle from the organization, and a photo icon is shown only when a flag bit is
 * set and a photo exists. Checkable, header, divider and enabled return fixed answers.
 */
package com.velnevio.mydefaultpname.appusers;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * List item for the App Users
 *
 */
public final class AppUserListItem extends ListableItem {

	/** The App User we're showing **/
	private AppUser user = null;

	/**
	 * Creates a new instance of this item based on an App User
	 */
	public AppUserListItem(AppUser appUser, ConferenceData conference, int flags) {
		super(conference, flags);
		this.user = appUser;
	}

	/**
	 * Needed by List
	 */
	@Override
	public void toggleBookmark() {}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#getTitle()
	 */
	@Override
	public String getTitle() {
		// A last name of "Doe" and a first name of "Jane" give "Doe, Jane". If either name is
		// empty, the two are joined without a separator, so "Doe" and "" give "Doe". A null name
		// throws here.
		if (user.getLastName().equals("") || user.getFirstName().equals("")) {
			return user.getLastName() + user.getFirstName();
		} else {
			return (user.getLastName() + ", " + user.getFirstName());
		}
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#getSubtitle()
	 */
	@Override
	public String getSubtitle() {
		return user.getOrganization();
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#hasSubtitle()
	 */
	@Override
	public boolean hasSubtitle() {
		return TextChecks.isNotEmptyText(user.getOrganization());
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#getIconVisibility()
	 */
	@Override
	public int getIconVisibility() {
		// INVISIBLE keeps the icon's layout space, while GONE collapses it. This condition must
		// stay the same as the one in hasIcon.
		if (hasFlag(33554432) && TextChecks.isNotEmptyText(user.getPhoto())) {
			return View.INVISIBLE;
		}
		return View.GONE;
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#getIconUrl()
	 */
	@Override
	public String getIconUrl() {
		return user.getPhoto();
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#hasIcon()
	 */
	@Override
	public boolean hasIcon() {
		// This uses the same flag and photo check as getIconVisibility, so change both together.
		return hasFlag(33554432) && TextChecks.isNotEmptyText(user.getPhoto());
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#getSecondaryText()
	 */
	@Override
	public String getSecondaryText() {
		// Secondary text is an empty string rather than null, while trailing text below is null.
		return "";
	}

	/**
	 * @see com.velnevio.mydefaultpname.listable.ListableItem#getTrailingText()
	 */
	@Override
	public CharSequence getTrailingText() {
		return null;
	}

	@Override
	public boolean isCheckable() {
		return false;
	}

	@Override
	public boolean isSectionHeader() {
		return false;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isDivider() {
		return false;
	}

}
