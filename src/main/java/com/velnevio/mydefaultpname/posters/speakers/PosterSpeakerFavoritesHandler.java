/*
 * Applies favorites from the server to the poster presenters of an event. addFavorite clears the
 * bookmark on every presenter row of the event, and addFavoriteIds sets it for the listed
 * presenter IDs, saving each row afterwards. addFavoriteSpeakers does nothing.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.favorites.Favoritable;

public final class PosterSpeakerFavoritesHandler implements Favoritable {

	@Override
	public final void addFavorite(String eventId) {
		ConferenceData conference = ConferenceData.forEvent(eventId);
		PosterSpeakerDao dao = new PosterSpeakerDao(EventScribeApplication.getInstance(), conference);
		PosterPresenterList posters = dao.findAllForEvent();
		// findAllForEvent returns null on a SQL error, and iterating null throws
		// NullPointerException.
		for (PosterSpeakerItem poster : (Iterable<PosterSpeakerItem>) posters) { 
			// Besides writing the flag, toggleBookmark saves a sync entry and starts a sync for
			// each row. updateSpeaker then saves the whole row again.
			poster.toggleBookmark(false);
			dao.updateSpeaker(poster);
		}
	}

	@Override
	public final void addFavoriteSpeakers(String eventId, FavoriteData[] favorites) {
	}

	@Override
	public final void addFavoriteIds(String eventId, String[] ids) {
		ConferenceData conference = ConferenceData.forEvent(eventId);
		PosterSpeakerDao dao = new PosterSpeakerDao(EventScribeApplication.getInstance(), conference);
		PosterPresenterList posters = dao.findByPresenterIds(ids);
		// As in addFavorite, each matched row queues its own sync upload through toggleBookmark.
		for (PosterSpeakerItem poster : (Iterable<PosterSpeakerItem>) posters) {
			poster.toggleBookmark(true);
			dao.updateSpeaker(poster);
		}
	}
	
}
