/*
 * Adapts the details activity's current speaker to BookmarkState. Toggling flips that speaker's
 * bookmark and isBookmarked reads it back, while the bookmark is never reported as external or
 * blocked. The activity's speaker must be set before any of these calls.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;

final class PosterSpeakerBookmarkCallbacks implements BookmarkState {
	final PosterSpeakerDetailsActivity activity;
	
	PosterSpeakerBookmarkCallbacks(PosterSpeakerDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override public final void toggleBookmark() {
		activity.speaker.toggleBookmark(!activity.speaker.isBookmarked());
	}

	@Override public final boolean isBookmarked() {
		return activity.speaker.isBookmarked();
	}

	@Override public final boolean isExternal() {
		return false;
	}

	@Override public final boolean isBlocked() {
		return false;
	}
}
