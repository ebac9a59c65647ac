/*
 * Flips the bookmark flag of one who row and writes it to the local database. It then records the
 * change as a SyncData entry and starts a sync with it, so the server is told. The entry's post
 * data is the text that WhoFavoritePusher later splits back into its six fields.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.TextChecks;

/** Object to toggle a bookmark on a Who item. */
public final class WhoBookmarkToggle {

	private WhoData who = null;
	private ConferenceData event = null;

	public WhoBookmarkToggle(final WhoData who, final ConferenceData event) {
		this.who = who;
		this.event = event;
	}

	/**
	 * Toggle the bookmark of the item, then save it.
	 */
	public void toggleBookmark() {
		WhoDataHelper helper = new WhoDataHelper(EventScribeApplication.getInstance());

		// Bookmark the Item
		String updatedBookmark = TextChecks.isYes(who.getBookmarked()) ? "0" : "1";
		// A value that TextChecks.isYes accepts becomes "0", and any other value becomes "1".
		who.setBookmarked(updatedBookmark);
		helper.update(who);

		SyncDataDao syncDao = new SyncDataDao(EventScribeApplication.getInstance(), event);
		// Create the SyncData object
		SyncData data = new SyncData();
		data.setDataId(who.getWhoID());
		data.setDataType("WhoData");

		// Six fields joined by "@@@" in the order WhoFavoritePusher reads them by index: event ID,
		// account ID, account key, who ID, time in whole seconds, new flag. For example,
		// 1700000000999 ms becomes 1700000000. No field may contain "@@@", or every later index
		// shifts.
		String dataToSend = event.getAccountDetails().getAppEventID()
				+ "@@@" + event.getAccountDetails().getAccountID()
				+ "@@@" + event.getAccountDetails().getAccountKey()
				+ "@@@" + who.getWhoID()
				+ "@@@" + System.currentTimeMillis()/1000
				+ "@@@" + who.getBookmarked();

		// Save the SyncData object
		data.setPostData(dataToSend);
		syncDao.saveData(data);

		// The entry is saved before the sync is started with it, so it is already stored when the
		// sync begins.
		Navigator.startSync(EventScribeApplication.getInstance(), data);
	}
}
