/*
 * Adapts one PlayerData for the leaderboard list. Name, points and photo come straight from the
 * player, and formatRank marks the signed-in account's own row. The flags make it clickable and
 * selectable, with a photo and progress, and never a divider.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.velnevio.mydefaultpname.conference.ConferenceData;
import com.velnevio.mydefaultpname.listable.ListableItem;
import com.velnevio.mydefaultpname.tasks.TaskStrings;

public final class PlayerListItem extends ListableItem {
	private PlayerData player = null;
	private String tasksText = null;

	public PlayerListItem(PlayerData player, ConferenceData account, int rank) {
		super(account, rank);
		this.player = player;
		// The caption is picked once per item, as entry 13 of the event's tasks text read through
		// TaskStrings.
		tasksText = new TaskStrings(account.getConfigInfo().getTasksText()).getString(13);
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	@Override
	public int getLayoutType() {
		return 4;
	}

	@Override
	public String getName() {
		// A null first or last name shows as the text "null", because string concatenation does
		// not skip it.
		return player.getFirstName() + " " + player.getLastName();
	}

	@Override
	public String getPoints() {
		return player.getPoints();
	}

	@Override
	public String getTasksText2() {
		return tasksText;
	}

	@Override
	public boolean hasPhoto() {
		return true;
	}

	@Override
	public String getPhotoUri() {
		return player.getPhotoUri();
	}

	@Override
	public boolean isDivider() {
		return false;
	}

	@Override
	public String formatRank(int rank) {
		// the signed-in account's own rank is highlighted
		if (player.getId().equals(conference.getAccountDetails().getAccountID())) {
			// Wraps the rank in an HTML font tag. For example, rank 3 becomes <font
			// color='#f8d800'>3</font>, while other players get just "3".
			return "<font color='#f8d800'>" + rank + "</font>";
		} else {
			return String.valueOf(rank);
		}
	}

	@Override
	public boolean isSelectable() {
		return true;
	}

	@Override
	public boolean showsProgress() {
		return true;
	}

}
