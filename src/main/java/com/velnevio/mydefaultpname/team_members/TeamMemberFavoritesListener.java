/*
 * Syncs team-member bookmarks with a favorites list for one event. addFavorite clears the bookmark
 * on every stored member of the event, and addFavoriteIds bookmarks the members with the given
 * ids. Each matching row is updated one by one. Calling addFavorite and then addFavoriteIds leaves
 * exactly the listed members bookmarked.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.favorites.Favoritable;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.conference.ConferenceData;

import java.util.Arrays;
import java.util.List;

public final class TeamMemberFavoritesListener  implements Favoritable{

	private TeamMemberDao dao;

	public TeamMemberFavoritesListener() {
		dao = new TeamMemberDao(EventScribeApplication.getInstance());	
	}
	
	@Override
	public void addFavorite(String eventId) {
		// Clears bookmarks on the stored team members of the given eventId only.
		ConferenceData data = ConferenceData.forEvent(eventId);
		QueryOptions options = new QueryOptions();
		// The filter uses the event ID from ConferenceData.forEvent rather than the raw argument.
		options.setOption("appEventID", data.getEventID());
		List<TeamMember> all = dao.find(options);
		for(TeamMember teamMember : all) {
			// "0" is the same value as TeamMember.IS_NO.
			teamMember.setBookmarked("0");
			dao.update(teamMember);
		}
		
	}

	@Override
	public void addFavoriteSpeakers(String eventId, FavoriteData[] rows) {
		// Not supported for team members
	}

	@Override
	public void addFavoriteIds(String eventId, String[] favoriteIds) {
		ConferenceData data = ConferenceData.forEvent(eventId);
		QueryOptions options = new QueryOptions();
		options.setOption("appEventID", data.getEventID());
		// Ids with no stored row are ignored; for example, ids "a" and "b" with only "a" stored
		// update one member.
		options.setList("teamMemberID", Arrays.asList(favoriteIds));
		
		final List<TeamMember> all = dao.find(options);
		
		for(TeamMember tm : all) {
			tm.setBookmarked("1");
			dao.update(tm);
		}
	}

}
