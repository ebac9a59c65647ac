package com.velnevio.mydefaultpname.favorites;

/**
 * Handler for one favorite type; FavoritesPull calls addFavorite first, then one of the two add
 * methods.
 */
public interface Favoritable
{
    /**
     * Called for the event before any favorite data of this type is added.
     * @param conferenceId
     *              Value that identifies the event
     */
    void addFavorite(String conferenceId);

    /**
     * Adds the given favorites for the event.
     *
     * @param conferenceId
     *            The event id
     * @param data
     *            The data for each favorite
     */
    void addFavoriteSpeakers(String conferenceId, FavoriteData[] data);

    /**
     * Adds favorites given as id strings split from a comma-separated list.
     */
    void addFavoriteIds(String conferenceId, String[] ids);
}
