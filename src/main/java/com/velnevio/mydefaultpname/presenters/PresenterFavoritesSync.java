/*
 * Writes presenter bookmark flags into the local database for one event. addFavoriteIds sets the
 * flag to "1" on the presenters whose ids are given. addFavorite resets it to "0" on every
 * presenter of the event. Both build the event's ConferenceData and a PresenterDao on the
 * application instance, then update the presenters one row at a time.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.favorites.Favoritable;

import java.util.Iterator;

public final class PresenterFavoritesSync implements Favoritable {

	@Override
	public void addFavoriteIds(final String eventId, final String[] favoriteIds) {
		final ConferenceData eventConfig = ConferenceData.forEvent(eventId);
		
		final PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), eventConfig);
		// Rows are matched on presenter id plus this event and client, so ids with no stored
		// presenter are simply absent from the list.
		final PresenterList list = dao.getPresentersByIds(favoriteIds);
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			final Presenter presenter = (Presenter) iterator.next();
			// update the presenters in the database and set their bookmark field to 1
			// since they are in the list of favorite ids.
			
			presenter.setBookmarked("1");
			dao.updatePresenter(presenter);
		}
	}

	@Override
	public void addFavoriteSpeakers(String eventId,FavoriteData[] favoriteData) {
		
	}

	@Override
	public void addFavorite(final String eventId) {
		final ConferenceData eventConfig = ConferenceData.forEvent(eventId);
		
		final PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), eventConfig);
		// Clears the flag for every presenter of the event; if addFavoriteIds runs afterwards,
		// only its ids stay marked.
		final PresenterList list = dao.getAllPresenters();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			final Presenter presenter = (Presenter) iterator.next();
			presenter.setBookmarked("0");
			dao.updatePresenter(presenter);
		}
	}
}
