package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.favorites.Favoritable;

import java.util.Arrays;
import java.util.List;

/**
 * Applies the server's list of visited booths ("exv") to the stored booths.
 */
public final class ExhibitorViewFavoritesHandler implements Favoritable {

	private BoothDao dao = new BoothDao(EventScribeApplication.getInstance());

	/**
	 * Marks the booths of the event whose id is among ids; ids with no local row are ignored.
	 */
	@Override
	public void addFavoriteIds(String eventID, String[] ids) {
		ConferenceData event = ConferenceData.forEvent(eventID);

		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", event.getEventID());
		// Only booths of this event whose id is in the list are matched, so unknown ids add
		// nothing.
		options.setList("boothID", Arrays.asList(ids));
		List<BoothData> booths = dao.find(options);
		for (BoothData booth : booths) {
			// Flags are stored as strings: "1" visited, "0" not.
			booth.setVisited("1");
			dao.update(booth);
		}
	}

	@Override
	public void addFavoriteSpeakers(String eventID, FavoriteData[] data) {
		// No-op
	}

	/**
	 * Clears the flag on every stored booth of the event before the server's list is applied.
	 */
	@Override
	public void addFavorite(String eventID) {
		ConferenceData event = ConferenceData.forEvent(eventID);

		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", event.getEventID());
		List<BoothData> booths = dao.find(options);
		for (BoothData booth : booths) {
			// Clearing first means a booth dropped from the server list ends not visited; applying
			// ids alone could only ever add marks.
			booth.setVisited("0");
			dao.update(booth);
		}
	}

}
