/*
 * Adapts a TeamMember to BookmarkState: the bookmark state is read from the member's flag, and the
 * member is never external or blocked. Toggling flips the flag, saves the member through the DAO
 * and then notifies the data source.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.bookmarks.BookmarkState;
import com.velnevio.mydefaultpname.utils.TextChecks;

public final class TeamMemberBookmarkAction implements BookmarkState {
	private final TeamMember member;
	private final TeamMemberDao dao;
	private TeamMemberDataSource listener;

	public TeamMemberBookmarkAction(final TeamMember member, final TeamMemberDao dao,
			final TeamMemberDataSource listener) {
		this.member = member;
		this.dao = dao;
		this.listener = listener;
	}

	@Override
	public boolean isExternal() {
		return false;
	}

	@Override
	public boolean isBookmarked() {
		return TextChecks.isYes(member.getBookmarked());
	}

	@Override
	public boolean isBlocked() {
		return false;
	}

	@Override
	public void toggleBookmark() {
		member.toggleBookmark();

		dao.update(member);
		// The listener is called after the update, so it sees the state that has already been
		// saved.
		listener.onBookmarkChanged(member);
	}
}
