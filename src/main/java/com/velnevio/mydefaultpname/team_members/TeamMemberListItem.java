/*
 * Wraps a TeamMember as a ListableItem for display. The title is "Last, First", the photo URL is
 * the image, and the bookmark state comes from the member's flag.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.utils.TextChecks;

/**
 * TeamMember model wrapper.
 */
public final class TeamMemberListItem extends ListableItem {

	private final TeamMember member;
	
	/**
	 * Wraps a TeamMember with the specified conference.
	 * @param data
	 * @param conf
	 */
	public TeamMemberListItem(final TeamMember data, final ConferenceData conf, final int dataIndex) {
		super(conf, dataIndex);
		member = data;
	}

	@Override
	public void toggleBookmark() {
		TeamMemberDao dao = new TeamMemberDao(EventScribeApplication.getInstance());
		// Reloading from the database first makes the flip start from the stored value, not from a
		// copy that may be stale, such as one another screen has already changed.
		dao.refresh(member);
		
		member.toggleBookmark();
		
		// Unlike TeamMemberBookmarkAction, this saves the change but notifies no listener.
		dao.update(member);
	}

	@Override
	public boolean isBookmarked() {
		return TextChecks.isYes(member.getBookmarked());
	}

	@Override
	public String getTitle() {
		// String concatenation turns a null name into "null", for example "null, Ann".
		return member.getLastName() + ", " + member.getFirstName();
	}

	@Override
	public String getImageUrl() {
		return member.getPhoto();
	}

	@Override
	public boolean hasImage() {
		return TextChecks.isNotEmptyText(member.getPhoto());
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
}
