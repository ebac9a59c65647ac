package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.Favoritable;
import com.velnevio.mydefaultpname.favorites.FavoriteData;

import java.util.Arrays;
import java.util.List;

/**
 * Automatically bookmarks people when they are favorited in the personal planner.
 *
 */
public final class AppUserFavoritesListener implements Favoritable {

	private AppUserDao dao = null;
	
	/** 
	 * Returns a new instance of this object 
	 */
	public AppUserFavoritesListener() {
		this.dao = new AppUserDao(EventScribeApplication.getInstance());
	}
	
	@Override
	public void addFavoriteIds(final String eventID, final String[] ids) {
		ConferenceData conference = ConferenceData.forEvent(eventID);
		
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		options.setList("accountID", Arrays.asList(ids));
		List<AppUser> users = dao.find(options);
		
		for (AppUser appUser : users) {
			appUser.setBookmarked("1");
			dao.update(appUser);
		}
	}
	
	/**
	 * Removes the bookmark from every stored App User of the given event
	 */
	@Override
	public void addFavorite(final String eventID) {
		// Clears the bookmark on every stored App User of this event, despite the method
		// name.
		ConferenceData conference = ConferenceData.forEvent(eventID);
		
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", conference.getEventID());
		List<AppUser> users = dao.find(options);
		
		for (AppUser appUser : users) {
			appUser.setBookmarked("0");
			dao.update(appUser);
		}
	}
	
	@Override
	public void addFavoriteSpeakers(String eventID, FavoriteData[] data) {
		// this is intentionally left blank
		
	}

}
