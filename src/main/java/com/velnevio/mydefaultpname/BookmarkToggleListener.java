/*
 * Bookmark state for one presentation on the search screen. The three query methods read flags
 * straight from the presentation. toggleBookmark flips the flag, writes it through the activity's
 * presentationQuery, then records a sync entry and starts a sync.
 */
package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

final class BookmarkToggleListener implements BookmarkState {
	final PresentationSearchActivity activity;
	final Presentation p;

	BookmarkToggleListener(PresentationSearchActivity _activity, Presentation _p) {
		activity = _activity;
		p = _p;
	}
	
	@Override
	public final void toggleBookmark() {
		activity.presentationQuery.refresh3(p);
		p.toggleBookmark();
		activity.presentationQuery.updatePresentation(p);
		// The entry is typed PresentationData and keyed by the presentation id, and it is saved
		// through the DAO before startSync is handed the same object.
		SyncDataDao sDao = new SyncDataDao(activity.getApplicationContext(), activity.getConferenceData());
		SyncData data = new SyncData();
		data.setDataId(p.getId());
		data.setDataType("PresentationData");
		data.setPostData(p.getSyncPostData());
		sDao.saveData(data);
		Navigator.startSync(activity.getApplicationContext(), data);
	}
	
	@Override
	public final boolean isBookmarked() {
		return p.isBookmarked();
	}
	@Override
	public final boolean isExternal() {
		return p.isExternalFav();
	}
	@Override
	public final boolean isBlocked() {
		return p.isBlockFav();
	}
}
