/*
 * Applies favorite changes from the Favoritable interface to the stored who rows of one event.
 * Each method resolves the event through ConferenceData.forEvent, queries rows by that event's ID,
 * and writes each changed row back one at a time. addFavoriteIds sets the flag to "1" for the
 * listed IDs, addFavorite resets every row of the event to "0", and speaker favorites are ignored.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.favorites.Favoritable;

import java.util.Arrays;
import java.util.List;

/**
 * Listener for who updates/favorites.
 *
 */
public final class WhoFavoritesListener implements Favoritable {

	/**
	 * One helper, and so one DAO, serves every call of this listener.
	 */
	private WhoDataHelper dataHelper = new WhoDataHelper(EventScribeApplication.getInstance());

	/**
	 * Adds items to favorites/bookmarks.
	 */
	@Override
	public void addFavoriteIds(String eventID, String[] favoriteIDs) {
		ConferenceData event = ConferenceData.forEvent(eventID);

		QueryOptions options = new QueryOptions();
		options.setOption("appEventID",event.getEventID());
		// Matches rows whose id is in favoriteIDs. IDs with no stored row are skipped, and rows
		// not listed keep their current flag.
		options.setList("id", Arrays.asList(favoriteIDs));
		List<WhoData> whoData = dataHelper.find(options);
		for (WhoData who : whoData) {
			who.setBookmarked("1");
			dataHelper.update(who);
		}
	}

	@Override
	public void addFavoriteSpeakers(String eventID, FavoriteData[] rawSpeakers) {
		// No-op
	}

	/**
	 * Clear favorites in a module.
	 */
	@Override
	public void addFavorite(String eventID) {
		// Only the stored rows of eventID are cleared, because the query is
		// filtered by event.
		ConferenceData event = ConferenceData.forEvent(eventID);
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID",event.getEventID());
		List<WhoData> whoData = dataHelper.find(options);
		for (WhoData who : whoData) {
			who.setBookmarked("0");
			dataHelper.update(who);
		}
	}


}
