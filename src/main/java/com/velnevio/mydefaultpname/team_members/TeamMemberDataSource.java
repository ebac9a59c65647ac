package com.velnevio.mydefaultpname.team_members;

/**
 * Told when a team member's bookmark has been toggled and saved, so it can refresh what it shows.
 */
public interface TeamMemberDataSource {

	/**
	 * The member passed already carries its new bookmark value.
	 */
	void onBookmarkChanged(TeamMember member);

}
