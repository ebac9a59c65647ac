/*
 * Reports and toggles the bookmark of the one presenter fixed at construction, for a speaker bio
 * page's menu items; the fragment is stored alongside it. External and blocked are always false.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.presenters.Presenter;

final class SpeakerBioBookmarkCallback implements BookmarkState {

	final Presenter presenter;
	final PresentationSpeakerBiosActivity.ArrayListFragment fragment;
	SpeakerBioBookmarkCallback(PresentationSpeakerBiosActivity.ArrayListFragment f, Presenter p) {
		this.fragment = f;
		this.presenter = p; 
	}

	@Override
	public final void toggleBookmark() {
		// Passes the negation of the current flag, so each call flips the bookmark.
		presenter.toggleBookmark(!presenter.isBookmarked());
	}

	@Override
	public final boolean isBookmarked() {
		return presenter.isBookmarked();
	}

	@Override 
	public final boolean isExternal() {
		return false;
	}

	@Override 
	public final boolean isBlocked() {
		return false;
	}
	
}
