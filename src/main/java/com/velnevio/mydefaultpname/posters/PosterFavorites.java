/*
 * Applies favorites to the poster rows of a given event. One entry point clears every poster's
 * bookmark, another sets bookmarks for the listed poster IDs, and speaker favorites are ignored.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.favorites.Favoritable;

import java.util.Arrays;

public final class PosterFavorites implements Favoritable {

    /**
     * Bound to the application context when this object is created.
     */
    PosterDao dao = new PosterDao(EventScribeApplication.getInstance());

    @Override
    public void addFavorite(String v) {
        ConferenceData conference = ConferenceData.forEvent(v);
        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", conference.getEventID());
        for (PosterData item : dao.find(options)) {
            // Clears the bookmark for each poster of the given event.
            item.toggleBookmark(conference.getAccountDetails(), false);
            dao.update(item);
        }
    }

    @Override
    public void addFavoriteIds(String v, String[] ids) {
        ConferenceData conference = ConferenceData.forEvent(v);
        QueryOptions options = new QueryOptions();
        options.setOption("appEventID", conference.getEventID());
        // Restricts the query to the given IDs, so any ID with no matching poster in the event is
        // simply skipped.
        options.setList("posterID", Arrays.asList(ids));

        for (PosterData item : dao.find(options)) {
            item.toggleBookmark(conference.getAccountDetails(), true);
            dao.update(item);
        }
    }

    /**
     * Does nothing; speaker favorites have no effect on posters.
     */
    @Override
    public void addFavoriteSpeakers(String v, FavoriteData[] favorites) {
    }
}
