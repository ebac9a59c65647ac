/*
 * Gives the details screen's menu items the bookmark state of the activity's current presenter,
 * reading activity.presenter on every call instead of keeping a copy; it is never external or
 * blocked.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;

final class PresenterDetailsBookmarkCallback implements BookmarkState {

	final PresenterDetailsActivity activity;
	PresenterDetailsBookmarkCallback(PresenterDetailsActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Toggles the bookmark of the displayed presenter.
	 */
	@Override
	public final void toggleBookmark() {
		// Passes the negation of the current flag, so each call flips the bookmark.
		activity.presenter.toggleBookmark(!activity.presenter.isBookmarked());

	}

	@Override
	public final boolean isBookmarked() { 
		return activity.presenter.isBookmarked(); 
	}

	@Override public final boolean isExternal() { return false; }

	@Override public final boolean isBlocked() { return false; }

}
