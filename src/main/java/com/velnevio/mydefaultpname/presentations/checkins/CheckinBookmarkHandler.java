package com.velnevio.mydefaultpname.presentations.checkins;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryOptions;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.favorites.Favoritable;
import com.velnevio.mydefaultpname.favorites.FavoriteData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;

import java.util.Arrays;
import java.util.List;

public final class CheckinBookmarkHandler implements Favoritable {
	TeamMemberDao teamMemberManager;
	
	public CheckinBookmarkHandler() {
		teamMemberManager = new TeamMemberDao(EventScribeApplication.getInstance());
	}
	
	/**
	 * {@inheritDoc}
	 * <p /> 
	 * Marks the given team members as bookmarked.
	 */
	@Override
	public void addFavoriteIds(
			String theEventId, String[] theFavorites) {
		// The event id is resolved through ConferenceData, so the query uses conf.getEventID()
		// rather than the raw argument.
		ConferenceData conf = ConferenceData.forEvent(theEventId);
		
		//Get the Team Members
		QueryOptions queryOpts = new QueryOptions();
		queryOpts.setOption("appEventID", conf.getEventID());
		// Only members whose id appears in theFavorites and who belong to this event are matched;
		// ids with no row are ignored.
		queryOpts.setList("teamMemberID", Arrays.asList(theFavorites));
		List<TeamMember> teamMembers = teamMemberManager.find(queryOpts);
		
		for (TeamMember tm : teamMembers) {
			// Bookmarks are stored as the string "1", not a boolean.
			tm.setBookmarked("1");
			teamMemberManager.update(tm);
		}
	}

	/**
	 * Despite its name, this clears the bookmark on every team member of the given event, writing
	 * "0" to each row one update at a time.
	 */
	@Override
	public void addFavorite(
			String theEventId) {
		//Clear the event's team member bookmarks
		ConferenceData conf = ConferenceData.forEvent(theEventId);
		QueryOptions queryOpts = new QueryOptions();
		queryOpts.setOption("appEventID", conf.getEventID());
		List<TeamMember> teamMembers = teamMemberManager.find(queryOpts);
		for (TeamMember tm : teamMembers) {
			tm.setBookmarked("0");
			teamMemberManager.update(tm);
		}
	}

	/**
	 * Speaker favorites are ignored for check-ins.
	 */
	@Override
	public void addFavoriteSpeakers(String theEventId,
			FavoriteData[] theObjects) {
	}
}
